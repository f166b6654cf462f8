/*
 * Abstract binding that keeps a title TextView and two nullable bindable values, detail of type
 * CallBaseActivity and item of type CallViewModel, each with an abstract setter that a subclass
 * implements.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.call.CallBaseActivity;
import app.call.CallViewModel;

public abstract class TextItemBinding extends ViewDataBinding {
    @Nullable
    @Bindable
    public CallBaseActivity detail;
    @Nullable
    @Bindable
    public CallViewModel item;
    @NonNull
    public final TextView titleText;
    /**
     * titleText is stored as given; localFieldCount passes through to ViewDataBinding.
     */
    public TextItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
    public abstract void setItem(@Nullable CallViewModel item);
    public abstract void setDetail(@Nullable CallBaseActivity detail);
}
