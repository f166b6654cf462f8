/*
 * Abstract data-binding base for a screen with a tab layout over a view pager, plus a bindable
 * TitleBarParams whose setter a concrete binding implements.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.widget.EnhanceTabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final EnhanceTabLayout tabLayout;
    @NonNull
    public final ViewPager vpBill;
    // variables
    @Bindable
    public TitleBarParams viewModel;

    @SuppressWarnings("ConstantConditions")
    public TabLayoutBinding(final Object bindingComponent, @NonNull final View root, final int localFieldCount
        , final EnhanceTabLayout tabLayout
        , final ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        // The constructor's viewPager argument is stored in the field vpBill.
        this.vpBill = viewPager;
    }

    /**
     * The setter is abstract, so a concrete binding decides which views the title-bar params
     * drive.
     */
    public abstract void setViewModel(@Nullable final TitleBarParams viewModel);
}
