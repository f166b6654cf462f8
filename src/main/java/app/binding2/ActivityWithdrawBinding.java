/*
 * Binds the withdraw screen's views to a wallet view model, a title bar model, a withdraw config
 * and the hosting activity, and turns taps into withdraw actions. Setters store a variable, set
 * its bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and refreshes only the views tied to them. Taps go through ClickListener objects
 * carrying numeric source ids to onClick, which checks verification, channel, amount and account
 * state before launching the withdraw coroutine. Tapping the amount row builds the amount picker
 * on first use; tapping the record row opens the record screen.
 */
package app.binding2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import app.base.AppContext;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.common.model.TitleBarParams;
import app.binding.callback.ClickListener;
import app.money.NoOpUnitSupplier3;
import app.money.NoOpUnitSupplier4;
import app.money.StartLiveDetectionAction;
import app.money.WithdrawAmountSelectListener;
import app.money.WithdrawCoroutine;
import app.money.WithdrawViewModel2;
import app.order.timer.CommonAlertDialog;
import app.util.ActivityStack;
import app.util.UiUtils;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.money.WithdrawConfig;
import tech.telbebex.livechat.app.api.money.WithdrawRequest;
import tech.telbebex.livechat.app.api.other.AppConfig;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.app.AppData;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.money.WithdrawActivity;
import tech.telbebex.livechat.app.money.WithdrawRecordActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;

/**
 * Superclass fields activity, walletViewModel, viewModel and withdrawConfig are read here; the
 * activity is read only at click time, so changing it never refreshes a view.
 */
public class ActivityWithdrawBinding extends WithdrawBinding implements ClickListener.ClickHandler {

    /**
     * Maps the ids of views that have no binding expressions to their slots in the mapped view
     * array; filled in the static block at the end of the class.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout alipayLayout;
    public final TextView alipayIcon;
    public final View bankDivider;
    public final LinearLayout bankLayout;
    public final TextView bankIcon;
    public final LinearLayout wechatLayout;
    public final TextView wechatIcon;
    public final Button withdrawButton;
    public final TextView profitCoinText;
    public final LinearLayout amountLayout;
    public final TextView amountText;
    public final LinearLayout recordLayout;
    public final View amountDivider;
    public final LinearLayout channelLayout;
    public final TextView channelIcon;
    public final View channelDivider;
    // views
    public final LinearLayout rootLayout;
    public final NavCommonLayout navCommonLayout;
    /**
     * Final click listeners, created once in the constructor and attached only on a full rebind.
     */
    public final View.OnClickListener onWithdrawClick;
    public final View.OnClickListener onChannelSelectClick;
    public final View.OnClickListener onAlipayClick;
    public final View.OnClickListener onBankClick;
    public final View.OnClickListener onAmountClick;
    public final View.OnClickListener onWechatClick;
    public final View.OnClickListener onRecordClick;
    /**
     * Bit layout: 0x1 walletViewModel, 0x2 activity, 0x4 viewModel, 0x8 withdrawConfig, 0x10 full
     * rebind. The constructor's invalidateAll replaces the -1 start value with 0x10. Higher bits
     * are only ever set on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;

    /**
     * Asks the data binding runtime to map 20 views under root into an array, using sViewsWithIds
     * for the views found by id.
     */
    public ActivityWithdrawBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 20, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ActivityWithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 18 (R.id.tv_empty) and index 19 (R.id.verticalGuideH) come from sViewsWithIds and
        // go to the superclass; the 0 is the count of observed local fields, matching
        // onFieldChange always returning false.
        super(bindingComponent, root, 0, (TextView) bindings[18], (LinearLayout) bindings[19]);
        // Each mapped view has its tag cleared once it sits in its field, so the tag used to find
        // it is no longer on the view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navCommonLayout = (NavCommonLayout) bindings[1];
        this.navCommonLayout.setTag(null);
        this.alipayLayout = (LinearLayout) bindings[10];
        this.alipayLayout.setTag(null);
        this.alipayIcon = (TextView) bindings[11];
        this.alipayIcon.setTag(null);
        this.bankDivider = (View) bindings[12];
        this.bankDivider.setTag(null);
        this.bankLayout = (LinearLayout) bindings[13];
        this.bankLayout.setTag(null);
        this.bankIcon = (TextView) bindings[14];
        this.bankIcon.setTag(null);
        this.wechatLayout = (LinearLayout) bindings[15];
        this.wechatLayout.setTag(null);
        this.wechatIcon = (TextView) bindings[16];
        this.wechatIcon.setTag(null);
        this.withdrawButton = (Button) bindings[17];
        this.withdrawButton.setTag(null);
        this.profitCoinText = (TextView) bindings[2];
        this.profitCoinText.setTag(null);
        this.amountLayout = (LinearLayout) bindings[3];
        this.amountLayout.setTag(null);
        this.amountText = (TextView) bindings[4];
        this.amountText.setTag(null);
        this.recordLayout = (LinearLayout) bindings[5];
        this.recordLayout.setTag(null);
        this.amountDivider = (View) bindings[6];
        this.amountDivider.setTag(null);
        this.channelLayout = (LinearLayout) bindings[7];
        this.channelLayout.setTag(null);
        this.channelIcon = (TextView) bindings[8];
        this.channelIcon.setTag(null);
        this.channelDivider = (View) bindings[9];
        this.channelDivider.setTag(null);
        // Tagging the root with this binding lets the data binding runtime find the binding from
        // the root view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.onWithdrawClick = new ClickListener(this, 7);
        this.onChannelSelectClick = new ClickListener(this, 3);
        this.onAlipayClick = new ClickListener(this, 4);
        this.onBankClick = new ClickListener(this, 5);
        this.onAmountClick = new ClickListener(this, 1);
        this.onWechatClick = new ClickListener(this, 6);
        this.onRecordClick = new ClickListener(this, 2);
        // Sets the full-rebind bit so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Runs on the click of any listener built in the constructor; each case reads the activity
     * when the tap arrives and does nothing if it is still null, except the record case, which
     * needs no activity.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 7: {
                WithdrawActivity withdrawActivity2 = this.activity;
                if ((withdrawActivity2 != null ? 1 : 0) != 0) {
                    // The cast assumes the activity's view model is a WithdrawViewModel2; another
                    // type would throw ClassCastException here.
                    WithdrawViewModel2 model = (WithdrawViewModel2) withdrawActivity2.getViewModel();
                    // livers have to pass identity verification before withdrawing
                    if (model.getCurrentUser().isLiver()) {
                        // Verify state 1 only shows a toast and stops, so no dialog opens while
                        // that state holds.
                        if (model.getVerifyRequest().getState() == 1) {
                            UiUtils.showToast("\u6b63\u5728\u5ba1\u6838\u4e2d,\u8bf7\u7b49\u5f85...", 0, 2);
                            break;
                        }
                        // Any state other than 2, or either verify flag false, opens the detection
                        // dialog and stops the withdraw; only state 2 with both flags true lets a
                        // liver continue.
                        if (model.getVerifyRequest().getState() != 2 || !model.getVerifyRequest().getIdCardVerify()
                                || !model.getVerifyRequest().getSelfVerify()) {
                            CommonAlertDialog dialog = new CommonAlertDialog(withdrawActivity2);
                            dialog.setTitle("\u4e3b\u64ad\u534f\u8bae");
                            dialog.setMessage("\u8fd1\u671f\u53d1\u73b0\u5e02\u9762\u4e0a\u5f88\u591a\u4e0d\u6cd5\u5206\u5b50\uff0c\u76d7\u7528\u4e3b\u64ad\u8d26\u6237\uff0c\u53d8\u5411\u63d0\u53d6\u4e3b\u64ad\u6536\u76ca\u7684\u60c5\u51b5\uff0c\u6d89\u53ca\u5371\u5bb3\u5230\u4e3b\u64ad\u6743\u76ca\u3002\u8bf7\u5b8c\u6210\u4e3b\u64ad\u4eba\u8138\u8ba4\u8bc1\uff0c\u6838\u9a8c\u672c\u4eba\u3002\u8c22\u8c22\u914d\u5408\uff01");
                            // Confirm runs StartLiveDetectionAction; cancel gets a no-op supplier,
                            // so dismissing only closes the dialog.
                            dialog.setConfirmButton("\u5f00\u59cb\u68c0\u6d4b", StartLiveDetectionAction.INSTANCE);
                            dialog.cancel(NoOpUnitSupplier3.INSTANCE);
                            dialog.show();
                            break;
                        }
                    }
                    // the selected channel needs a bound account
                    int channel = model.getWithdrawRequest().getChannel();
                    // Channel 1 needs an Alipay profile entry, 2 a WeChat entry, 3 a bank entry;
                    // any other value, including 0 when nothing is chosen, shows a toast and
                    // stops.
                    if (channel != 1) {
                        if (channel != 2) {
                            if (channel != 3) {
                                UiUtils.showToast("\u8bf7\u9009\u62e9\u63d0\u73b0\u65b9\u5f0f", 0, 2);
                                break;
                            }
                            if (model.getWithdrawProfile().getWithdrawBank() == null) {
                                UiUtils.showToast("\u8bf7\u5148\u7ed1\u5b9a\u94f6\u884c\u5361", 0, 2);
                                break;
                            }
                        } else if (model.getWithdrawProfile().getWithdrawWechat() == null) {
                            UiUtils.showToast("\u8bf7\u5148\u7ed1\u5b9a\u5fae\u4fe1", 0, 2);
                            break;
                        }
                    } else if (model.getWithdrawProfile().getWithdrawAlipay() == null) {
                        UiUtils.showToast("\u8bf7\u5148\u7ed1\u5b9a\u652f\u4ed8\u5b9d", 0, 2);
                        break;
                    }
                    // Checks run in order and the first failure ends the tap: amount must be
                    // positive, then not above the current user's profit coins, e.g. amount 200
                    // with 150 profit coins shows a toast with 200 appended.
                    if (model.getWithdrawRequest().getAmount() <= 0) {
                        UiUtils.showToast("\u8bf7\u9009\u62e9\u63d0\u73b0\u91d1\u989d", 0, 2);
                        break;
                    }
                    if (model.getWithdrawRequest().getAmount() > model.getCurrentUser().getProfitCoin()) {
                        UiUtils.showToast("\u6536\u76ca\u4e0d\u8db3" + model.getWithdrawRequest().getAmount(), 0, 2);
                        break;
                    }
                    // This flag is read from the global AppData user, while the profit check above
                    // used the view model's user.
                    User currentUser = AppData.INSTANCE.getCurrentUser();
                    if (currentUser.getDisableWithdraw()) {
                        CommonAlertDialog dialog = new CommonAlertDialog(withdrawActivity2);
                        dialog.setTitle("\u63d0\u73b0\u63d0\u793a");
                        dialog.setMessage("\u5f53\u524d\u516c\u4f1a\u4e0d\u5141\u8bb8\u81ea\u4e3b\u63d0\u73b0\uff0c\u8bf7\u8054\u7cfb\u516c\u4f1a\u4f1a\u957f");
                        dialog.setConfirmButton("\u6211\u77e5\u9053\u4e86", NoOpUnitSupplier4.INSTANCE);
                        dialog.show();
                        break;
                    }
                    WithdrawRequest withdraw = model.getWithdrawRequest();
                    // Only reached after every check passes; the request object itself is handed
                    // to the coroutine, so later edits to it through the model are the same
                    // object.
                    model.launchWithLoading(false, new WithdrawCoroutine(model, withdraw));
                }
            }
            break;
            // The channel row and the three channel rows only forward a channel number to the
            // activity; the view model and icons change through the activity.
            case 3: {
                WithdrawActivity withdrawActivity6 = this.activity;
                if ((withdrawActivity6 != null ? 1 : 0) != 0)
                    withdrawActivity6.selectChannel(2);
            }
            break;
            case 4: {
                WithdrawActivity withdrawActivity4 = this.activity;
                if ((withdrawActivity4 != null ? 1 : 0) != 0)
                    withdrawActivity4.selectChannel(1);
            }
            break;
            case 5: {
                WithdrawActivity withdrawActivity5 = this.activity;
                if ((withdrawActivity5 != null ? 1 : 0) != 0)
                    withdrawActivity5.selectChannel(3);
            }
            break;
            case 1: {
                WithdrawActivity withdrawActivity1 = this.activity;
                if ((withdrawActivity1 != null ? 1 : 0) != 0) {
                    // the amount picker is built once from the configured amounts
                    if (withdrawActivity1.getOpvWithdraw() == null) {
                        WithdrawAmountSelectListener selectListener = new WithdrawAmountSelectListener(withdrawActivity1);
                        // The picker is stored on the activity with setOpvWithdraw, so later taps
                        // skip this block and reuse it with its first list of amounts, even if the
                        // config changes later.
                        PickerOptions pickerOptions = new PickerOptions(1);
                        pickerOptions.context = withdrawActivity1;
                        pickerOptions.optionsSelectListener = selectListener;
                        pickerOptions.textContentTitle = "\u8bf7\u9009\u62e9\u63d0\u73b0\u91d1\u989d";
                        // -16777216 is 0xFF000000 as a signed int, opaque black for the divider
                        // and centre text.
                        pickerOptions.dividerColor = -16777216;
                        pickerOptions.textColorCenter = -16777216;
                        pickerOptions.textSizeContent = 20;
                        OptionsPickerView<String> amountPicker = new OptionsPickerView<>(pickerOptions);
                        withdrawActivity1.setOpvWithdraw(amountPicker);
                        AppConfig appConfig = AppData.INSTANCE.getAppConfig();
                        Iterable withdrawAmounts = appConfig.getWithdrawConfig().getWithdrawAmounts();
                        // collectionSizeOrDefault gives the collection's size as starting
                        // capacity, or 10 when the iterable is not a Collection.
                        ArrayList<String> amountList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(withdrawAmounts, 10));
                        // intValue truncates, so a configured 50.9 appears as "50"; an empty
                        // amount list gives a picker with no rows.
                        for (Number number : (Iterable<Number>) withdrawAmounts) {
                            amountList.add(String.valueOf(number.intValue()));
                        }
                        // Only one column of options is set; the second and third columns are
                        // passed as null.
                        amountPicker.setPicker(amountList, null, null);
                    }
                    // Shows the picker, built now or earlier; the chosen row reaches
                    // WithdrawAmountSelectListener.
                    OptionsPickerView<String> opvWithdraw = withdrawActivity1.getOpvWithdraw();
                    opvWithdraw.show();
                }
            }
            break;
            case 6: {
                WithdrawActivity withdrawActivity3 = this.activity;
                if ((withdrawActivity3 != null ? 1 : 0) != 0)
                    withdrawActivity3.selectChannel(3);
            }
            break;
            // The record screen opens from the top activity when there is one, otherwise from the
            // application context with a warning logged.
            case 2: {
                Context context;
                if (ActivityStack.currentActivity != null) {
                    context = ActivityStack.currentActivity;
                } else {
                    context = AppContext.getContext();
                }
                if (ActivityStack.currentActivity == null) {
                    Timber.w("\u5f53\u524d\u6ca1\u6709activity, %s", new Object[]{WithdrawRecordActivity.class.getSimpleName()});
                }
                Intent intent = new Intent(context, WithdrawRecordActivity.class);
                // starting from the application context needs a new task
                if (ActivityStack.currentActivity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                Timber.d("start activity: %s", new Object[]{WithdrawRecordActivity.class.getSimpleName()});
            }
            break;
            default:
        }
    }

    /**
     * Recomputes views for the bits set since the last run; each group of views is updated only
     * when its mask matches, so unrelated setters cost nothing.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter called during this run marks
        // bits for the next run instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WithdrawViewModel2 walletViewModel = this.walletViewModel;
        TitleBarParams viewModel = this.viewModel;
        WithdrawConfig withdrawConfig = this.withdrawConfig;
        Drawable propBankImg = null;
        String propProfitCoinStr;
        boolean propAmountEmpty;
        Drawable propAlipayImg;
        Drawable propWechatImg;
        String stringAmountStr;
        Drawable propChannelInfoImg;
        // Mask 17 is 0x1 or 0x10: wallet view model changed or full rebind. A null model gives
        // channel 0 and amount 0, so every channel icon shows ic_pay_select and the amount text is
        // hidden.
        if ((dirtyFlags & 17L) != 0) {
            User currentUser;
            WithdrawRequest withdraw;
            if (walletViewModel != null) {
                currentUser = walletViewModel.getCurrentUser();
                withdraw = walletViewModel.getWithdrawRequest();
            } else {
                withdraw = null;
                currentUser = null;
            }
            propProfitCoinStr = currentUser != null ? currentUser.getProfitCoinStr() : null;
            int amount;
            int channel;
            if (withdraw != null) {
                amount = withdraw.getAmount();
                channel = withdraw.getChannel();
                stringAmountStr = withdraw.getAmountStr();
            } else {
                stringAmountStr = null;
                amount = 0;
                channel = 0;
            }
            // Example: channel 3 with amount 100 makes the bank icon use wallet_pay_select, the
            // alipay icon ic_pay_select, and keeps the amount text visible.
            propAmountEmpty = amount <= 0;
            boolean propAlipaySelect = channel == 1;
            boolean propBankSelect = channel == 3;
            boolean propWechatSelect = channel == 2;
            // These ORs change only the local copy of the flags; mDirtyFlags was already cleared
            // above.
            if ((dirtyFlags & 17L) != 0) {
                dirtyFlags |= propAlipaySelect ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 17L) != 0) {
                dirtyFlags |= propBankSelect ? 0x400L | 0x1000L : 0x200L | 0x800L;
            }
            if ((dirtyFlags & 17L) != 0) {
                dirtyFlags |= propWechatSelect ? 0x10000L : 0x8000L;
            }
            Context alipayContext = this.alipayIcon.getContext();
            propAlipayImg = propAlipaySelect ? AppCompatResources.getDrawable(alipayContext, R.drawable.wallet_pay_select) : AppCompatResources.getDrawable(alipayContext, R.drawable.ic_pay_select);
            Context bankContext = this.bankIcon.getContext();
            propBankImg = propBankSelect ? AppCompatResources.getDrawable(bankContext, R.drawable.wallet_pay_select) : AppCompatResources.getDrawable(bankContext, R.drawable.ic_pay_select);
            propWechatImg = propBankSelect ? AppCompatResources.getDrawable(this.wechatIcon.getContext(), R.drawable.wallet_pay_select) : AppCompatResources.getDrawable(this.wechatIcon.getContext(), R.drawable.ic_pay_select);
            // The channel row icon follows channel 2, the same channel the channel row's click
            // selects.
            propChannelInfoImg = propWechatSelect ? AppCompatResources.getDrawable(this.channelIcon.getContext(), R.drawable.wallet_pay_select) : AppCompatResources.getDrawable(this.channelIcon.getContext(), R.drawable.ic_pay_select);
        } else {
            // Null drawables and texts in this branch are never applied, since the views below are
            // set only under the same mask 17.
            propChannelInfoImg = null;
            propAlipayImg = null;
            stringAmountStr = null;
            propProfitCoinStr = null;
            propWechatImg = null;
            propAmountEmpty = false;
        }
        boolean wechatEnable;
        boolean alipayEnable;
        boolean bankDisabled;
        boolean alipayDisabled;
        boolean wechatDisabled;
        // Mask 24 is 0x8 or 0x10: config changed or full rebind. A null config counts every
        // channel as disabled, so all channel rows are hidden.
        if ((dirtyFlags & 24L) != 0) {
            boolean bankEnable;
            if (withdrawConfig != null) {
                wechatEnable = withdrawConfig.getWechatEnable();
                bankEnable = withdrawConfig.getBankEnable();
                alipayEnable = withdrawConfig.getAlipayEnable();
            } else {
                wechatEnable = false;
                bankEnable = false;
                alipayEnable = false;
            }
            if ((dirtyFlags & 128L) != 0) {
                dirtyFlags |= wechatEnable ? 0x40L : 0x20L;
            }
            wechatDisabled = !wechatEnable;
            bankDisabled = !bankEnable;
            alipayDisabled = !alipayEnable;
            if ((dirtyFlags & 24L) != 0) {
                dirtyFlags |= bankDisabled ? 0x100L | 0x100000L : 0x80L | 0x80000L;
            }
        } else {
            wechatEnable = false;
            alipayEnable = false;
            bankDisabled = false;
            wechatDisabled = false;
            alipayDisabled = false;
        }
        if ((dirtyFlags & 64L) != 0 && withdrawConfig != null) {
            alipayEnable = withdrawConfig.getAlipayEnable();
        }
        boolean bankOrAlipayDisabled;
        // bankOrAlipayDisabled feeds the WeChat row rule below.
        if ((dirtyFlags & 24L) != 0) {
            bankOrAlipayDisabled = bankDisabled ? true : alipayDisabled;
            if ((dirtyFlags & 24L) != 0) {
                dirtyFlags |= bankOrAlipayDisabled ? 0x40000L : 0x20000L;
            }
        } else {
            bankOrAlipayDisabled = false;
        }
        // bankLayout shows unless all channels are enabled, wechatLayout only when they are
        boolean bankLayoutGone = (dirtyFlags & 24L) != 0
                ? (bankDisabled ? true : ((dirtyFlags & 128L) == 0 || !wechatEnable ? false : alipayEnable))
                : false;
        // Example: all three channels enabled hides the bank row and shows the WeChat row; bank
        // enabled with Alipay disabled shows the bank row and hides the WeChat row.
        boolean wechatLayoutGone = (dirtyFlags & 24L) != 0 ? (!bankOrAlipayDisabled ? wechatDisabled : true) : false;
        // Mask 20 is 0x4 or 0x10: the title bar model changed or full rebind.
        if ((dirtyFlags & 20L) != 0) {
            CommonNavKt.bindCommonNav(this.navCommonLayout, viewModel);
        }
        // Only the full-rebind bit attaches listeners; they are final, so attaching them once is
        // enough.
        if ((dirtyFlags & 16L) != 0) {
            this.alipayLayout.setOnClickListener(this.onAlipayClick);
            this.bankLayout.setOnClickListener(this.onBankClick);
            this.wechatLayout.setOnClickListener(this.onWechatClick);
            this.withdrawButton.setOnClickListener(this.onWithdrawClick);
            this.amountLayout.setOnClickListener(this.onAmountClick);
            this.recordLayout.setOnClickListener(this.onRecordClick);
            this.channelLayout.setOnClickListener(this.onChannelSelectClick);
        }
        // The dividers and the channel row follow single channel flags: WeChat disabled hides the
        // amount divider and channel row, Alipay disabled hides the channel divider, bank disabled
        // hides the bank divider.
        if ((dirtyFlags & 24L) != 0) {
            ViewVisibility.setGone(this.alipayLayout, alipayDisabled);
            ViewVisibility.setGone(this.bankDivider, bankDisabled);
            ViewVisibility.setGone(this.bankLayout, bankLayoutGone);
            ViewVisibility.setGone(this.wechatLayout, wechatLayoutGone);
            ViewVisibility.setGone(this.amountDivider, wechatDisabled);
            ViewVisibility.setGone(this.channelLayout, wechatDisabled);
            ViewVisibility.setGone(this.channelDivider, alipayDisabled);
        }
        if ((dirtyFlags & 17L) != 0) {
            this.alipayIcon.setBackground(propAlipayImg);
            this.bankIcon.setBackground(propBankImg);
            this.wechatIcon.setBackground(propWechatImg);
            TextViewBindingAdapter.setText(this.profitCoinText, propProfitCoinStr);
            TextViewBindingAdapter.setText(this.amountText, stringAmountStr);
            // The amount text is hidden while the amount is zero or less, matching the amount
            // check done on withdraw.
            ViewVisibility.setGone(this.amountText, propAmountEmpty);
            this.channelIcon.setBackground(propChannelInfoImg);
        }
    }

    /**
     * Any bit, including the activity bit that executeBindings never reads, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigning 0x10 instead of ORing is enough, because every mask in executeBindings includes
     * 0x10 and so covers all bits it could replace.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Dispatches a generated variable id to its setter; the ids match the ones each setter passes
     * to notifyPropertyChanged. Returns false for an unknown id so the caller can tell it was not
     * handled, and a value of the wrong type throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setWalletViewModel((WithdrawViewModel2) variable);
        } else if (20 == variableId) {
            setActivity((WithdrawActivity) variable);
        } else if (12 == variableId) {
            setViewModel((TitleBarParams) variable);
        } else if (56 == variableId) {
            setWithdrawConfig((WithdrawConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, mark its bit under the lock, notify
     * listeners of that property id, then request a rebind.
     */
    @Override
    public void setViewModel(TitleBarParams viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is marked but no view depends on it; the stored activity is used when onClick runs.
     */
    @Override
    public void setActivity(WithdrawActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Marks 0x1, which refreshes the icons, profit text and amount text on the next run.
     */
    @Override
    public void setWalletViewModel(WithdrawViewModel2 walletViewModel) {
        this.walletViewModel = walletViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Marks 0x8, which recomputes which channel rows, dividers and the channel row are shown.
     */
    @Override
    public void setWithdrawConfig(WithdrawConfig withdrawConfig) {
        this.withdrawConfig = withdrawConfig;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Only the views without binding logic are looked up by id; the two slots here are the
        // ones passed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_empty, 18);
        sViewsWithIds.put(R.id.verticalGuideH, 19);
    }
}
