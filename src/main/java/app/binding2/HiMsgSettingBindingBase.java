/*
 * Abstract binding that keeps the home page's tab layout, pager, group-message bar, top bar and
 * two background views as final fields, and declares a setter for the fragment.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.call.home.HomeFragment2;
import tech.telbebex.livechat.app.widget.EnhanceTabLayout;

/**
 * Base for the home page with the group-message bar: tabs, pager, top bar views and the fragment.
 */
public abstract class HiMsgSettingBindingBase extends ViewDataBinding {

    /**
     * All six views are set once in the constructor and never reassigned, so callers can keep
     * references to them for the binding's lifetime.
     */
    public final EnhanceTabLayout etlHome;
    public final LinearLayout groupMsg;
    public final LinearLayout llTopNav;
    public final View topBg;
    public final View vBg;
    public final ViewPager vpHome;

    public HomeFragment2 mFragment;

    public HiMsgSettingBindingBase(Object _bindingComponent, View _root, int _localFieldCount, EnhanceTabLayout etlHome,
            LinearLayout groupMsg, LinearLayout llTopNav, View topBg, View vBg, ViewPager vpHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etlHome = etlHome;
        this.groupMsg = groupMsg;
        this.llTopNav = llTopNav;
        this.topBg = topBg;
        this.vBg = vBg;
        this.vpHome = vpHome;
    }

    /**
     * Subclasses implement this; assigning mFragment directly schedules no rebind.
     */
    public abstract void setFragment(HomeFragment2 fragment);
}
