/*
 * Binds the withdrawal account form. The payout channel in the view model's WithdrawBindRequest
 * decides the labels, hints and which rows are shown. Two text fields write edits back into that
 * request through inverse-binding listeners. Three click listeners send ids 1 to 3 to onClick(),
 * for the bank picker, the image upload and submit; each acts through the bound activity and its
 * WithdrawBindViewModel. Setters OR bits into dirtyFlags and request a rebind. executeBindings()
 * takes the bits under lock and updates only the affected groups, while listener wiring happens
 * only on a full rebind.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.base2.BaseActivity;
import app.binding.callback.ClickListener;
import app.common.model.TitleBarParams;
import app.money.BankSelectListener;
import app.money.BindWithdrawFunction;
import app.money.CropImageCallback;
import app.money.WithdrawBindViewModel;
import app.util.KeyboardUtils;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import kotlin.text.StringsKt;
import app.util.UiUtils;
import tech.telbebex.livechat.app.api.money.WithdrawBindRequest;
import tech.telbebex.livechat.app.api.other.AppConfig;
import tech.telbebex.livechat.app.app.AppData;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.money.WithdrawBindActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.internal.Intrinsics;

public class WithdrawBindBinding2 extends WithdrawBindBinding implements ClickListener.ClickHandler {

    /**
     * Maps four view ids to array slots 16 to 19, so mapBindings() finds those views by id instead
     * of by tag. The superclass receives them at those indices.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 means viewModel was set, 2 activity, 4 presenter, and 8 a full rebind. executeBindings() never
     * reads bit 2; the activity is read only when a click arrives.
     */
    public long dirtyFlags = -1L;


    public final LinearLayout bankPicker;
    public final TextView name;
    public final TextView uploadTip;
    public final View divider3;
    public final ImageView qrcodeView;
    public final TextView qrcodeHint;
    public final LinearLayout root;
    public final Button submitName;
    public final LinearLayout accountLayout;
    public final NavCommonLayout navLayout;
    public final TextView accountLabel;
    public final LinearLayout channelLayout;
    public final TextView accountText;
    public final TextView channelText;
    /**
     * Click listeners with ids 3 (submit button), 1 (bank picker row) and 2 (image view). The id
     * selects the branch in onClick().
     */
    public final View.OnClickListener submitClickListener;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener uploadQrListener;


    static {
        sViewsWithIds.put(R.id.ll_bank, 16);
        sViewsWithIds.put(R.id.v_divider_bind, 17);
        sViewsWithIds.put(R.id.v_line_b, 18);
        sViewsWithIds.put(R.id.ll_submit, 19);
    }

    public WithdrawBindBinding2(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view) {
        // Twenty slots: indices 0 to 15 come from tagged views, and 16 to 19 come from
        // sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20, null, sViewsWithIds));
    }

    private WithdrawBindBinding2(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The superclass takes the two edit texts at indices 7 and 9 plus the id-mapped views 16
        // to 19. The remaining indices are unpacked below.
        super(dataBindingComponent, view, 0, (EditText) array[7], (EditText) array[9], (LinearLayout) array[16], (LinearLayout) array[19], (View) array[17], (View) array[18]);

        this.nameInput.setTag(null);
        this.accountInput.setTag(null);
        this.root = (LinearLayout) array[0];
        this.root.setTag(null);
        this.navLayout = (NavCommonLayout) array[1];
        this.navLayout.setTag(null);
        this.accountLabel = (TextView) array[10];
        this.accountLabel.setTag(null);
        this.qrcodeView = (ImageView) array[11];
        this.qrcodeView.setTag(null);
        this.qrcodeHint = (TextView) array[12];
        this.qrcodeHint.setTag(null);
        this.submitName = (Button) array[13];
        this.submitName.setTag(null);
        this.channelLayout = (LinearLayout) array[14];
        this.channelLayout.setTag(null);
        this.accountLayout = (LinearLayout) array[15];
        this.accountLayout.setTag(null);
        this.bankPicker = (LinearLayout) array[2];
        this.bankPicker.setTag(null);
        this.name = (TextView) array[3];
        this.name.setTag(null);
        this.uploadTip = (TextView) array[4];
        this.uploadTip.setTag(null);
        this.divider3 = (View) array[5];
        this.divider3.setTag(null);
        this.accountText = (TextView) array[6];
        this.accountText.setTag(null);
        this.channelText = (TextView) array[8];
        this.channelText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.submitClickListener = new ClickListener(this, 3);
        this.mCallback6 = new ClickListener(this, 1);
        this.uploadQrListener = new ClickListener(this, 2);
        // Instance field initializers run before the constructor body. That means the three click
        // listeners, accountListener and nameListener all exist before this first rebind, whose
        // bit 8 wires them up.
        this.invalidateAll();
    }



    @Override
    public final void onClick(final int id, final View view) {
        switch (id) {
            default: {
                return;
            }
            // Submit: getCanSubmit() on the request decides the outcome. If false, the request's
            // getError() text is shown as a toast. If true, BindWithdrawFunction is started
            // through launchWithLoading(false, ...). Nothing happens without a bound activity.
            case 3: {
                final BaseActivity activity = this.activity;
                final boolean missing = activity == null;
                if (!missing) {
                    final boolean canSubmit = ((WithdrawBindViewModel) activity.getViewModel()).getWithdrawRequest().getCanSubmit();
                    if (!canSubmit) {
                        final String error = ((WithdrawBindViewModel) activity.getViewModel()).getWithdrawRequest().getError();
                        UiUtils.showToastWithDefaultDuration(error, 0, 2);
                    } else {
                        final WithdrawBindViewModel withdrawBindViewModel = (WithdrawBindViewModel) activity.getViewModel();
                        if (withdrawBindViewModel == null) {
                            throw null;
                        }
                        withdrawBindViewModel.launchWithLoading(false, new BindWithdrawFunction(withdrawBindViewModel));
                    }
                    return;
                }
                return;
            }
            // Image upload: a null or empty token from the view model shows a short waiting toast
            // instead of opening the picker. Uploads therefore start only once a token is present.
            case 2: {
                final WithdrawBindActivity activity2 = this.activity;
                final boolean missing2 = activity2 == null;
                if (!missing2) {
                    final String token = ((WithdrawBindViewModel) activity2.getViewModel()).getToken();
                    boolean empty;
                    if (token == null) {
                        empty = true;
                    } else {
                        empty = token.length() == 0;
                    }
                    if (!empty) {
                        // Opens the album in multiple-choice mode with a camera entry and two
                        // columns. The selection is handed to a CropImageCallback built with the
                        // activity.
                        final ImageMultipleWrapper selection = Album.image(activity2).multipleChoice();
                        selection.camera(true);
                        selection.columnCount(2);
                        selection.onResult(new CropImageCallback(activity2));
                        selection.start();
                    } else {
                        UiUtils.showToastWithDefaultDuration("请稍等", 0, 2);
                    }
                    return;
                }
                return;
            }
            // Bank picker: hides the soft keyboard, then shows the picker stored on the activity,
            // creating it first if the activity has none.
            case 1: {
                final WithdrawBindActivity activity3 = this.activity;
                if (activity3 != null) {
                    if (activity3 == null) {
                        throw null;
                    }
                    KeyboardUtils.hideKeyboard(activity3);
                    // the bank picker is built on first use and kept on the activity
                    if (activity3.getOpvBank() == null) {
                        final BankSelectListener bankSelectListener = new BankSelectListener(activity3);
                        final PickerOptions builder = new PickerOptions(1);
                        builder.context = activity3;
                        builder.optionsSelectListener = bankSelectListener;
                        builder.textContentTitle = "请选择银行";
                        builder.dividerColor = -16777216;
                        builder.textColorCenter = -16777216;
                        builder.textSizeContent = 20;
                        final OptionsPickerView<String> picker = new OptionsPickerView<>(builder);
                        Intrinsics.checkNotNullExpressionValue(picker, "OptionsPickerBuilder(thi\u2026ntentTextSize(20).build()");
                        activity3.setOpvBank(picker);
                        // The bank list is read from AppConfig's withdraw config only when the
                        // picker is first built. A later visit reuses the stored picker and its
                        // list as they were then.
                        final AppConfig appConfig = AppData.INSTANCE.getAppConfig();
                        Intrinsics.checkNotNull(appConfig);
                        picker.setPicker(appConfig.getWithdrawConfig().getWithdrawBanks(), null, null);
                    }
                    final OptionsPickerView<String> opvBank = activity3.getOpvBank();
                    if (opvBank == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("opvBank");
                        throw null;
                    }
                    opvBank.show();
                }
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

        WithdrawBindViewModel withdrawBindViewModel = this.viewModel;
        TitleBarParams presenter = this.presenter;
        // 9 is bits 1 and 8. A new view model or a full rebind recomputes every request-derived
        // value below.
        long mask = dirtyFlags & 9L;
        String accountHint;
        String nameHint;
        boolean showChannelLayout;
        boolean showAccountLayout;
        boolean hasBank;
        boolean showBankPicker;
        String name;
        String nameLabel;
        String bank;
        String uploadHint;
        String account;
        String accountLabelText;
        String qrcodeTitle;
        String qrcode;
        boolean noBank;

        if (mask != 0L) {
            WithdrawBindRequest withdrawRequest;
            if (withdrawBindViewModel != null) {
                // Channel 1 and channel 2 each select their own set of six strings. Any other
                // value, including 0 and 3, falls to the default set.
                final int channel1 = withdrawBindViewModel.getWithdrawRequest().getChannel();
                switch (channel1) {
                    default: {
                        accountLabelText = "银行卡号";
                        break;
                    }
                    case 2: {
                        accountLabelText = "微信号";
                        break;
                    }
                    case 1: {
                        accountLabelText = "支付宝账号";
                        break;
                    }
                }
                final int channel2 = withdrawBindViewModel.getWithdrawRequest().getChannel();
                switch (channel2) {
                    default: {
                        uploadHint = "请上传与真实姓名以及银行卡号一致的银行卡正面照";
                        break;
                    }
                    case 2: {
                        uploadHint = "请上传与真实姓名以及微信号一致的微信收款码";
                        break;
                    }
                    case 1: {
                        uploadHint = "请上传与真实姓名以及支付账号一致的支付宝收款码";
                        break;
                    }
                }
                withdrawRequest = withdrawBindViewModel.getWithdrawRequest();
                final int channel3 = withdrawRequest.getChannel();
                switch (channel3) {
                    default: {
                        nameLabel = "真实姓名";
                        break;
                    }
                    case 2: {
                        nameLabel = "微信姓名";
                        break;
                    }
                    case 1: {
                        nameLabel = "支付宝姓名";
                        break;
                    }
                }
                final int channel4 = withdrawBindViewModel.getWithdrawRequest().getChannel();
                switch (channel4) {
                    default: {
                        accountHint = "请输入银行卡号";
                        break;
                    }
                    case 2: {
                        accountHint = "请输入微信号";
                        break;
                    }
                    case 1: {
                        accountHint = "请输入支付宝账号";
                        break;
                    }
                }
                final int channel5 = withdrawBindViewModel.getWithdrawRequest().getChannel();
                switch (channel5) {
                    default: {
                        qrcodeTitle = "银行卡正面照";
                        break;
                    }
                    case 2: {
                        qrcodeTitle = "微信收款码";
                        break;
                    }
                    case 1: {
                        qrcodeTitle = "支付宝收款码";
                        break;
                    }
                }
                final int channel6 = withdrawBindViewModel.getWithdrawRequest().getChannel();
                switch (channel6) {
                    default: {
                        nameHint = "必须与开户姓名一致";
                        break;
                    }
                    case 2: {
                        nameHint = "请输入微信绑定的真实姓名";
                        break;
                    }
                    case 1: {
                        nameHint = "请输入支付宝绑定的真实姓名";
                        break;
                    }
                }
            } else {
                // Without a view model, all strings stay null and channel becomes 0 just below.
                nameHint = null;
                accountHint = null;
                qrcodeTitle = null;
                accountLabelText = null;
                uploadHint = null;
                withdrawRequest = null;
                nameLabel = null;
            }
            int channel;
            if (withdrawRequest != null) {
                name = withdrawRequest.getName();
                account = withdrawRequest.getAccount();
                qrcode = withdrawRequest.getQrcode();
                channel = withdrawRequest.getChannel();
                bank = withdrawRequest.getBank();
            } else {
                channel = 0;
                bank = null;
                name = null;
                account = null;
                qrcode = null;
            }
            // These three flags are passed to ViewVisibility.setGone. For channel 2,
            // showChannelLayout is false and the other two are true. For channel 1, only
            // showAccountLayout is false. For channel 3, only showBankPicker is false. For channel
            // 0, all three are true.
            showChannelLayout = channel != 2;
            showAccountLayout = channel != 1;
            showBankPicker = channel != 3;
            // A null, empty or whitespace-only bank counts as no bank. hasBank and noBank are
            // passed to setGone in opposite directions, for the upload tip and the bank text.
            hasBank = bank != null && !StringsKt.isBlank(bank);
            noBank = !hasBank;
        } else {
            // These defaults never reach the views, because the view writes below are guarded by
            // the same mask.
            nameHint = null;
            showBankPicker = false;
            showChannelLayout = false;
            name = null;
            showAccountLayout = false;
            hasBank = false;
            accountHint = null;
            qrcode = null;
            qrcodeTitle = null;
            account = null;
            uploadHint = null;
            bank = null;
            nameLabel = null;
            accountLabelText = null;
            noBank = false;
        }

        // 12 is bits 4 and 8, so the title bar follows presenter changes and full rebinds only.
        long l2 = dirtyFlags & 0xCL;
        if (mask != 0L) {
            // nameInput is paired with the account: it gets accountHint and account here and
            // writes edits back through accountListener. accountInput is paired with the name in
            // the same way, through nameListener.
            this.nameInput.setHint(accountHint);
            TextViewBindingAdapter.setText(this.nameInput, account);
            this.accountInput.setHint(nameHint);
            TextViewBindingAdapter.setText(this.accountInput, name);
            TextViewBindingAdapter.setText(this.accountLabel, qrcodeTitle);
            ImageView qrView = this.qrcodeView;
            // Loads the qrcode value into the image view, passing ic_image_placeholder as the
            // placeholder drawable.
            ImageAdapters.loadImage(qrView, qrcode, AppCompatResources.getDrawable(qrView.getContext(), R.drawable.ic_image_placeholder));
            TextViewBindingAdapter.setText(this.qrcodeHint, uploadHint);
            ViewVisibility.setGone(this.channelLayout, showChannelLayout);
            ViewVisibility.setGone(this.accountLayout, showAccountLayout);
            ViewVisibility.setGone(this.bankPicker, showBankPicker);
            TextViewBindingAdapter.setText(this.name, bank);
            ViewVisibility.setGone(this.name, noBank);
            ViewVisibility.setGone(this.uploadTip, hasBank);
            // divider3 gets the same flag as the bank picker row, so both follow channel 3
            // together.
            ViewVisibility.setGone(this.divider3, showBankPicker);
            TextViewBindingAdapter.setText(this.accountText, accountLabelText);
            TextViewBindingAdapter.setText(this.channelText, nameLabel);
        }
        // Bit 8 only: text watchers and click listeners are attached once per invalidateAll(), not
        // on every view-model change.
        if ((dirtyFlags & 0x8L) != 0L) {
            // The first three watcher arguments are null, so only the inverse-binding listener is
            // installed. Every text change then calls accountListener or nameListener.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.accountListener);
            TextViewBindingAdapter.setTextWatcher(this.accountInput, null, null, null, this.nameListener);
            this.qrcodeView.setOnClickListener(this.uploadQrListener);
            this.submitName.setOnClickListener(this.submitClickListener);
            this.bankPicker.setOnClickListener(this.mCallback6);
        }
        if (l2 != 0L) {
            CommonNavKt.bindCommonNav(this.navLayout, presenter);
        }

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object o) {
        // 54, 20 and 12 are the Data Binding variable ids for viewModel, activity and presenter.
        // Any other id returns false.
        if (54 == variableId) {
            this.setViewModel((WithdrawBindViewModel) o);
        } else if (20 == variableId) {
            this.setActivity((WithdrawBindActivity) o);
        } else {
            if (12 != variableId) {
                return false;
            }
            this.setPresenter((TitleBarParams) o);
        }
        return true;
    }

    @Override
    public void setPresenter(final TitleBarParams presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 4 is picked up only by the 0xC mask, so a new presenter rebinds the title bar
            // and nothing else.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActivity(final WithdrawBindActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final WithdrawBindViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 makes the next pass reread the new view model's request and rewrite every
            // request-derived view.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 8. Bit 8 is included in both the 9 and 0xC masks, so
            // every group is rewritten and the listeners are reattached.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // The local field count passed to the superclass is 0 and no observable is registered, so
        // every change notification is ignored.
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }



    /**
     * Inverse-binding listener for nameInput. It copies the field's text into the request's
     * account on each change. Nothing is stored while no view model or request is bound.
     */
    public androidx.databinding.InverseBindingListener accountListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextViewBindingAdapter.getTextString(nameInput);
            final WithdrawBindViewModel withdrawBindViewModel = viewModel;
            final boolean hasViewModel = withdrawBindViewModel != null;
            if (hasViewModel) {
                final WithdrawBindRequest withdrawRequest = withdrawBindViewModel.getWithdrawRequest();
                final boolean hasRequest = withdrawRequest != null;
                if (hasRequest) {
                    withdrawRequest.setAccount(text);
                }
            }
        }

    };

    /**
     * Inverse-binding listener for accountInput. It copies the field's text into the request's
     * name on each change, with the same null checks as accountListener.
     */
    public androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextViewBindingAdapter.getTextString(accountInput);
            final WithdrawBindViewModel withdrawBindViewModel = viewModel;
            final boolean hasViewModel = withdrawBindViewModel != null;
            if (hasViewModel) {
                final WithdrawBindRequest withdrawRequest = withdrawBindViewModel.getWithdrawRequest();
                final boolean hasRequest = withdrawRequest != null;
                if (hasRequest) {
                    withdrawRequest.setName(text);
                }
            }
        }

    };

}
