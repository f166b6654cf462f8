/*
 * Abstract binding for a layout with one RecyclerView and a text variable. inflate creates it from
 * R.layout.dialog_deposit_kefu, and a subclass implements setText.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TextBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public String text;

    public TextBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates with no parent and without attaching, using the default binding component. The
     * result type is inferred from the return type, so the layout must produce a TextBinding2
     * subclass.
     */
    public static TextBinding2 inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_deposit_kefu, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setText(String text);
}
