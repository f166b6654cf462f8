/*
 * Abstract binding holding the tab layout, indicator view, title text and ViewPager of a tabbed
 * pager screen; ChatUserBinding3 is the subclass that fills it.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import tech.telbebex.livechat.app.widget.EnhanceTabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

    // views
    public final EnhanceTabLayout tabLayout;
    public final View indicatorView;
    public final TextView titleText;
    public final ViewPager viewPager;

    /**
     * The parameter order differs from the field order, with titleText before indicatorView, so
     * callers must pass the views in that order.
     */
    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, EnhanceTabLayout tabLayout, TextView titleText, View indicatorView, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);

        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }
}
