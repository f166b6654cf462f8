/*
 * Binds the withdraw-method screen. Four setters store the activity, title params, withdraw config
 * and withdraw profile, and executeBindings recomputes only the groups whose dirty bits are set.
 * The config decides which of three method rows and dividers show, and the profile fills three
 * account texts and toggles the matching prompt views. The title params feed the nav bar. Row
 * clicks reach onClick through ClickListener ids, and onClick opens the bind screen only when the
 * activity's withdraw profile lacks that method.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.adapter.BindingAdapters;
import app.common.model.TitleBarParams;
import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import app.util.StringUtils;
import tech.telbebex.livechat.app.api.money.WithdrawConfig;
import tech.telbebex.livechat.app.api.money.WithdrawProfile;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.money.WalletActivity;

public class WalletBinding extends WithdrawBinding2 implements ClickListener.ClickHandler {

    /**
     * Shown only when the config enables WeChat; its click is id 1, which checks the WeChat
     * withdraw profile.
     */
    public final LinearLayout layoutAlipay;
    /**
     * Shown only when the config enables Alipay; its click is id 2, which checks the Alipay
     * withdraw profile.
     */
    public final LinearLayout layoutAlipayAccount;
    /**
     * Exactly one of this view and textAlipay is visible, chosen by whether the profile's Alipay
     * account is empty.
     */
    public final LinearLayout layoutAlipayInfo;
    /**
     * Shown only when the config enables bank; its click is id 3, which checks the bank withdraw
     * profile.
     */
    public final LinearLayout layoutBank;
    public final LinearLayout layoutRoot;
    /**
     * Hidden whenever the profile's bank account is set, so exactly one of this view and textBank
     * is visible.
     */
    public final LinearLayout layoutWechat;
    /**
     * Exactly one of this view and textWechat is visible, chosen by whether the profile's WeChat
     * account is empty.
     */
    public final LinearLayout layoutWechatAccount;
    public final NavCommonLayout navLayout;
    public final View.OnClickListener bankClickListener;
    public final View dividerAlipay;
    public final View dividerBank;
    public final View dividerWechat;
    public final View.OnClickListener wechatLayoutClickListener;
    public final View.OnClickListener wechatClickListener;
    /**
     * Dirty bits: 1 activity, 2 viewModel, 4 config, 8 profile, 16 full rebind. Bit 1 drives no
     * view, because onClick reads activity at click time.
     */
    public long mDirtyFlags;
    public final TextView textAlipay;
    public final TextView textBank;
    public final TextView textWechat;

    public WalletBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots, all found from binding tags with no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, null));
    }

    private WalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The -1 is replaced at once by the 16 that invalidateAll sets at the end of the
        // constructor.
        mDirtyFlags = -1;
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
        this.layoutBank = (LinearLayout) bindings[10];
        this.layoutBank.setTag(null);
        this.textBank = (TextView) bindings[11];
        this.textBank.setTag(null);
        this.layoutWechat = (LinearLayout) bindings[12];
        this.layoutWechat.setTag(null);
        this.dividerBank = (View) bindings[13];
        this.dividerBank.setTag(null);
        this.layoutAlipay = (LinearLayout) bindings[2];
        this.layoutAlipay.setTag(null);
        this.textWechat = (TextView) bindings[3];
        this.textWechat.setTag(null);
        this.layoutWechatAccount = (LinearLayout) bindings[4];
        this.layoutWechatAccount.setTag(null);
        this.dividerWechat = (View) bindings[5];
        this.dividerWechat.setTag(null);
        this.layoutAlipayAccount = (LinearLayout) bindings[6];
        this.layoutAlipayAccount.setTag(null);
        this.textAlipay = (TextView) bindings[7];
        this.textAlipay.setTag(null);
        this.layoutAlipayInfo = (LinearLayout) bindings[8];
        this.layoutAlipayInfo.setTag(null);
        this.dividerAlipay = (View) bindings[9];
        this.dividerAlipay.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The number is the id handed back to onClick. That id, not the field name, picks the
        // branch.
        this.bankClickListener = new ClickListener(this, 2);
        this.wechatClickListener = new ClickListener(this, 3);
        this.wechatLayoutClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter that runs during this pass
        // sets a new bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final TitleBarParams viewModel = this.viewModel;
        final WithdrawConfig config = this.config;
        final WithdrawProfile profile = this.profile;
        boolean bankDisabled = false;
        boolean wechatDisabled = false;
        boolean alipayDisabled = false;
        String profileWechatAcct = null;
        String profileAlipayAcct = null;
        String profileBankAcct = null;
        boolean wechatAcctEmpty = false;
        boolean alipayAcctEmpty = false;
        boolean bankAcctEmpty = false;
        boolean wechatAcctSet = false;
        boolean alipayAcctSet = false;
        boolean bankAcctSet = false;

        // Mask 0x14 means the config bit or a full rebind. A null config counts every method as
        // disabled, so all three rows and their dividers are hidden.
        if ((dirtyFlags & 0x14L) != 0) {
            final boolean bankEnable = (config != null) ? config.getBankEnable() : false;
            final boolean wechatEnable = (config != null) ? config.getWechatEnable() : false;
            final boolean alipayEnable = (config != null) ? config.getAlipayEnable() : false;
            bankDisabled = !bankEnable;
            wechatDisabled = !wechatEnable;
            alipayDisabled = !alipayEnable;
        }

        // Mask 0x18 means the profile bit or a full rebind. Example: with a bank account "abc" and
        // WeChat and Alipay accounts that StringUtils.isEmpty reports as empty, textBank shows
        // "abc" and layoutWechat is hidden. textWechat and textAlipay are hidden, and
        // layoutWechatAccount and layoutAlipayInfo show.
        if ((dirtyFlags & 0x18L) != 0) {
            if (profile != null) {
                profileWechatAcct = profile.getWechatAccount();
                profileAlipayAcct = profile.getAlipayAccount();
                profileBankAcct = profile.getBankAccount();
            }
            wechatAcctEmpty = StringUtils.isEmpty(profileWechatAcct);
            alipayAcctEmpty = StringUtils.isEmpty(profileAlipayAcct);
            bankAcctEmpty = StringUtils.isEmpty(profileBankAcct);
            alipayAcctSet = !alipayAcctEmpty;
            bankAcctSet = !bankAcctEmpty;
            wechatAcctSet = !wechatAcctEmpty;
        }

        // Mask 0x12 means the viewModel bit or a full rebind; the nav bar is the only view fed by
        // the TitleBarParams.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapterHelper.setTitleBarParams(this.navLayout, viewModel);
        }

        // The listeners never change, so they are attached only on a full rebind. Example:
        // setConfig alone leaves flags at 4, and 4 & 0x10 = 0, so this branch is skipped while 4 &
        // 0x14 reruns the visibility branch.
        if ((dirtyFlags & 0x10L) != 0) {
            this.layoutBank.setOnClickListener(this.wechatClickListener);
            this.layoutAlipay.setOnClickListener(this.wechatLayoutClickListener);
            this.layoutAlipayAccount.setOnClickListener(this.bankClickListener);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // Each row is toggled together with its divider, so a disabled method leaves no lone
            // divider.
            BindingAdapterUtil.setGone(this.layoutBank, bankDisabled);
            BindingAdapterUtil.setGone(this.dividerBank, bankDisabled);
            BindingAdapterUtil.setGone(this.layoutAlipay, wechatDisabled);
            BindingAdapterUtil.setGone(this.dividerWechat, wechatDisabled);
            BindingAdapterUtil.setGone(this.layoutAlipayAccount, alipayDisabled);
            BindingAdapterUtil.setGone(this.dividerAlipay, alipayDisabled);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setText(this.textBank, profileBankAcct);
            BindingAdapterUtil.setGone(this.textBank, bankAcctEmpty);
            BindingAdapterUtil.setGone(this.layoutWechat, bankAcctSet);
            BindingAdapters.setText(this.textWechat, profileWechatAcct);
            BindingAdapterUtil.setGone(this.textWechat, wechatAcctEmpty);
            BindingAdapterUtil.setGone(this.layoutWechatAccount, wechatAcctSet);
            BindingAdapters.setText(this.textAlipay, profileAlipayAcct);
            BindingAdapterUtil.setGone(this.textAlipay, alipayAcctEmpty);
            BindingAdapterUtil.setGone(this.layoutAlipayInfo, alipayAcctSet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, and a value of the wrong type makes the setter's cast
        // throw.
        if (20 == variableId) {
            setActivity((WalletActivity) variable);
        } else if (12 == variableId) {
            setViewModel((TitleBarParams) variable);
        } else if (56 == variableId) {
            setConfig((WithdrawConfig) variable);
        } else if (57 == variableId) {
            setProfile((WithdrawProfile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(WalletActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setConfig(WithdrawConfig Config) {
        this.config = Config;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setProfile(WithdrawProfile Profile) {
        this.profile = Profile;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TitleBarParams ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            case 1:
                if (activity != null) {
                    if (activity.getViewModel().getWithdrawProfile().getWithdrawWechat() == null) {
                        ActivityLauncher.startWithdrawBind(2);
                    }
                }
                break;
            case 2:
                if (activity != null) {
                    if (activity.getViewModel().getWithdrawProfile().getWithdrawAlipay() == null) {
                        ActivityLauncher.startWithdrawBind(1);
                    }
                }
                break;
            case 3:
                if (activity != null) {
                    if (activity.getViewModel().getWithdrawProfile().getWithdrawBank() == null) {
                        ActivityLauncher.startWithdrawBind(3);
                    }
                }
                break;
        }
    }
}
