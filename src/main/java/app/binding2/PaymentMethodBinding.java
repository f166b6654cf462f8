/*
 * Abstract binding that keeps an icon and five LinearLayout items and offers a static inflate for
 * its layout; the two bindable values sit in public fields and are changed through setters that a
 * subclass implements.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.call.home.HomeFragment;
import app.call.home.PartyInfo;
import tech.telbebex.livechat.app.R;

/**
 * Binding base for R.layout.dialog_sayhi. channel holds a HomeFragment and method a
 * PartyInfo, and both may be null.
 */
public abstract class PaymentMethodBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout firstItem;
    @NonNull
    public final LinearLayout secondItem;
    @NonNull
    public final LinearLayout thirdItem;
    @NonNull
    public final LinearLayout fourthItem;
    @NonNull
    public final LinearLayout fifthItem;
    @Nullable
    @Bindable
    public HomeFragment channel;
    @Nullable
    @Bindable
    public PartyInfo method;
    /**
     * The five items are stored in parameter order, first to fifth, so a subclass must pass them
     * in that order; none are null-checked.
     */
    public PaymentMethodBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , ImageView icon, LinearLayout firstItem, LinearLayout secondItem, LinearLayout thirdItem, LinearLayout fourthItem, LinearLayout fifthItem) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
    }
    public abstract void setChannel(@Nullable HomeFragment channel);
    public abstract void setMethod(@Nullable PartyInfo method);
    /**
     * Inflates with no parent and without attaching, using the default DataBindingComponent, so
     * the caller must attach the binding's root view itself.
     */
    @NonNull
    public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return (PaymentMethodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sayhi, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
