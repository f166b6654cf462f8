/*
 * Abstract data-binding base for a tabbed page. A concrete subclass passes in an EnhanceTabLayout,
 * a content view and a ViewPager, and implements setUser for the bindable User.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.widget.EnhanceTabLayout;

public abstract class TabUserBinding extends ViewDataBinding {

    @NonNull public final EnhanceTabLayout tabLayout;

    @NonNull public final View contentView;

    @NonNull public final ViewPager viewPager;

    /**
     * This field is public so subclasses can read it in executeBindings. Their setUser assigns it
     * and then requests a rebind.
     */
    @Bindable
    public User user;

    public TabUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EnhanceTabLayout tabLayout
        , View contentView
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.contentView = contentView;
        this.viewPager = viewPager;
    }

    public abstract void setUser(User user);

}
