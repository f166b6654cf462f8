/*
 * Abstract data-binding base for a layout holding one text view, with a bindable click listener
 * and a bindable count for a concrete binding to render into that view.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BadgeBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView badgeText;
    // variables
    @Bindable
    public View.OnClickListener mClickListener;
    @Bindable
    public Integer mCount;

    @SuppressWarnings("ConstantConditions")
    public BadgeBinding(final Object bindingComponent, @NonNull final View root, final int localFieldCount
        , final TextView badgeText
    ) {
        super(bindingComponent, root, localFieldCount);
        // The base constructor runs first; the text view reference is then stored exactly as the
        // caller passed it.
        this.badgeText = badgeText;
    }
}
