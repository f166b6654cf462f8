/*
 * Holds the five views of a profile layout together with its activity variable, and provides a
 * static inflate method that builds the binding. Subclasses decide through setActivity how the
 * activity is used.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.me.UserProfileActivity;

public abstract class UserProfileBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RelativeLayout navLayout;
    @NonNull
    public final RelativeLayout titleBar;
    public UserProfileActivity activity;

    /**
     * The parameter order is not the field order. For example, the third argument becomes
     * backButton and the fifth becomes navLayout.
     */
    public UserProfileBinding2(Object bindingComponent, View root, int localFieldCount, RelativeLayout titleBar, LinearLayout contentLayout, ImageView backButton, LinearLayout footerLayout, RelativeLayout navLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.footerLayout = footerLayout;
        this.navLayout = navLayout;
    }

    @NonNull
    public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates dialog_vip with no parent and without attaching it, using the default binding
        // component. If that layout's binding is not a UserProfileBinding2, the cast throws
        // ClassCastException.
        return (UserProfileBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setActivity(@Nullable UserProfileActivity userProfileActivity);
}
