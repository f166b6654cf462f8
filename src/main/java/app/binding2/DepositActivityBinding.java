/*
 * An abstract binding for the deposit screen: it holds the tab layout and pager views plus three
 * bound variables, and leaves the setters to a concrete subclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.money.DepositActivity;
import app.money.DepositViewModel;
import tech.telbebex.livechat.app.widget.AutoHeightViewPager;
import tech.telbebex.livechat.app.widget.EnhanceTabLayout;

public abstract class DepositActivityBinding extends ViewDataBinding {
    public final EnhanceTabLayout tabLayout;
    public final AutoHeightViewPager vpDeposit;
    public DepositActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EnhanceTabLayout tabLayout, AutoHeightViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.vpDeposit = viewPager;
    }
    /**
     * The field named viewModel holds a TitleBarParams and presenter holds a DepositViewModel.
     * Each setter below takes the type of its own field.
     */
    public TitleBarParams viewModel;
    public DepositViewModel presenter;
    public DepositActivity activity;

    public abstract void setViewModel(TitleBarParams viewModel);
    public abstract void setActivity(DepositActivity activity);
    public abstract void setPresenter(DepositViewModel presenter);
}
