/*
 * Binds the deposit screen: a title bar, the balance label, the current user's coin text, and up
 * to three payment buttons whose visibility follows the deposit config. Data arrives through three
 * variables, activity, viewModel (title bar params) and presenter (a DepositViewModel), each with
 * its own dirty bit. executeBindings refreshes the title bar or the presenter-driven views only
 * when their bit or the full-rebind bit is set. A button press calls startPay on whatever activity
 * is set at that moment, so changing the activity needs no rebind.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.binding.callback.ClickListener;
import app.money.DepositViewModel;

import tech.telbebex.livechat.app.api.money.DepositConfig;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.app.AppData;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.money.DepositActivity;
import tech.telbebex.livechat.app.widget.AutoHeightViewPager;
import tech.telbebex.livechat.app.widget.EnhanceTabLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DepositBinding2 extends DepositActivityBinding implements ClickListener.ClickHandler {
    /**
     * Views found by resource id rather than binding tag: the tab layout goes to slot 7 and the
     * pager to slot 8, the two views handed to the superclass.
     */
    public static final SparseIntArray sIdMap = new SparseIntArray();

    static {
        sIdMap.put(R.id.tab_deposit_category, 7);
        sIdMap.put(R.id.vp_deposit, 8);
    }

    /**
     * Starts at -1 until invalidateAll; bits are 0x1 activity, 0x2 viewModel, 0x4 presenter and
     * 0x8 full rebind.
     */
    public long dirtyFlags = -1L;
    public final Button mboundView4;
    public final Button mboundView5;
    public final Button mboundView6;
    public final TextView mboundView9;
    /**
     * Carry ids 1, 2 and 3 and are attached to mboundView4, mboundView5 and mboundView6 in that
     * order.
     */
    public final View.OnClickListener mCallback36;
    public final View.OnClickListener mCallback37;
    public final View.OnClickListener mCallback38;
    public final NavCommonLayout navCommon;
    public final TextView textCurrency;
    public final RelativeLayout view;

    public DepositBinding2(final DataBindingComponent dataBindingComponent, final View view) {
        // Nine slots: 0 to 6 come from binding tags, 7 and 8 from sIdMap.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, sIdMap));
    }

    private DepositBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0, (EnhanceTabLayout) bindings[7], (AutoHeightViewPager) bindings[8]);
        this.view = (RelativeLayout) bindings[0];
        this.view.setTag(null);
        this.navCommon = (NavCommonLayout) bindings[1];
        this.navCommon.setTag(null);
        this.textCurrency = (TextView) bindings[2];
        this.textCurrency.setTag(null);
        this.mboundView9 = (TextView) bindings[3];
        this.mboundView9.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        // Uses the constructor's root view parameter, which shadows the view field.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback38 = new ClickListener(this, 3);
        this.mCallback36 = new ClickListener(this, 1);
        this.mCallback37 = new ClickListener(this, 2);
        this.invalidateAll();
    }

    // The callback id is the pay type passed to the activity
    @Override
    public final void onClick(final int callbackId, final View view) {
        // Without an activity the click is dropped. Example: mboundView5 carries id 2, so pressing
        // it calls startPay(2).
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId == 3) {
                    final DepositActivity activity = this.activity;
                    if (activity != null) {
                        activity.startPay(3);
                    }
                }
            }
            else {
                final DepositActivity activity = this.activity;
                if (activity != null) {
                    activity.startPay(2);
                }
            }
        }
        else {
            final DepositActivity activity = this.activity;
            if (activity != null) {
                activity.startPay(1);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TitleBarParams viewModel = this.viewModel;
        final DepositViewModel presenter = this.presenter;
        // 0xA combines the viewModel bit with the full-rebind bit, and 0xC combines the presenter
        // bit with it.
        final long viewModelDirty = 0xAL & dirtyFlags;
        final long presenterDirty = 0xCL & dirtyFlags;
        String balanceLabel = null;
        String buyCoinStr = null;
        boolean hideAlipay = false;
        boolean hideWechat = false;
        boolean hideKeFuDeposit = false;
        if (presenterDirty != 0L) {
            final User currentUser;
            final DepositConfig depositConfig;
            if (presenter != null) {
                balanceLabel = presenter.getBalanceLabel();
                // The coin text comes from the app-wide current user but is read only when a
                // presenter is set; with no presenter both the label and the coin text bind as
                // null.
                currentUser = AppData.INSTANCE.getCurrentUser();
                depositConfig = presenter.getDepositConfig();
            }
            else {
                depositConfig = null;
                currentUser = null;
            }
            if (currentUser != null) {
                buyCoinStr = currentUser.getBuyCoinStr();
            }
            boolean enableAlipay = false;
            boolean enableKeFuDeposit;
            boolean enableWechat;
            // A missing config leaves all three flags false, so every payment button is hidden.
            // Example: alipay true, wechat false and kefu true hide only mboundView5.
            if (depositConfig != null) {
                enableAlipay = depositConfig.getEnableAlipay();
                enableKeFuDeposit = depositConfig.getEnableKeFuDeposit();
                enableWechat = depositConfig.getEnableWechat();
            }
            else {
                enableWechat = false;
                enableKeFuDeposit = false;
            }
            hideAlipay = !enableAlipay;
            hideKeFuDeposit = !enableKeFuDeposit;
            hideWechat = !enableWechat;
        }
        if (viewModelDirty != 0L) {
            BindingAdapterHelper.setTitleBar(this.navCommon, viewModel);
        }
        if (presenterDirty != 0L) {
            TextViewBindingAdapter.setText(this.textCurrency, balanceLabel);
            TextViewBindingAdapter.setText(this.mboundView9, buyCoinStr);
            BindingAdapterUtil.setGone(this.mboundView4, hideAlipay);
            BindingAdapterUtil.setGone(this.mboundView5, hideWechat);
            BindingAdapterUtil.setGone(this.mboundView6, hideKeFuDeposit);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers through
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.mboundView4.setOnClickListener(this.mCallback36);
            this.mboundView5.setOnClickListener(this.mCallback37);
            this.mboundView6.setOnClickListener(this.mCallback38);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits with 0x8, which passes both the 0xA and 0xC masks, so every
            // block runs.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Ids 20, 12 and 54 select the activity, viewModel and presenter setters; any other id
        // returns false.
        if (20 == variableId) {
            this.setActivity((DepositActivity) variable);
        }
        else if (12 == variableId) {
            this.setViewModel((TitleBarParams) variable);
        }
        else {
            if (54 != variableId) {
                return false;
            }
            this.setPresenter((DepositViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(final TitleBarParams viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActivity(DepositActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Sets bit 0x1, which no block in executeBindings checks, so the requested rebind changes
        // no view.
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setPresenter(DepositViewModel viewModel) {
        this.presenter = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false: with zero local fields, nothing observable is tracked.
        return false;
    }
}
