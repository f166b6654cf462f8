package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.R;

public abstract class InputBinding extends ViewDataBinding {


    public final EditText inputText;
    public final View dividerView;


    /**
     * Inflates input_layout detached from any parent, so the caller places the root view. The
     * binding exposes only the text field and the divider.
     */
    public static InputBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.input_layout, null, false, DataBindingUtil.getDefaultComponent());
    }



    public InputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText inputText
        , View dividerView
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
        this.dividerView = dividerView;
    }

}
