/*
 * Abstract data binding base for a RecordBill row: it holds the @Bindable bill and a label
 * TextView, which the constructor receives from a subclass and keeps.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.money.RecordBill;

public abstract class RecordBillBinding extends ViewDataBinding {
    @Bindable
    public RecordBill bill;
    @NonNull
    public final TextView labelText;

    public RecordBillBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }
}
