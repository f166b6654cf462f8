/*
 * Binds the sign-up screen's views to three variables: a SignUpActivity, a TitleBarParams and a
 * SignUpViewModel. The setters record which variable changed in mDirtyFlags and request a rebind.
 * executeBindings() then takes and clears the flags and writes only the affected groups of values
 * into the views; it attaches click listeners and text watchers only on a pass that carries the
 * initial bit. Each click listener is a ClickListener holding a number that routes back into
 * onClick, which reads this.activity and its view model to open pickers, toggle the agreement
 * flag, request an SMS code, start one-pass pre-verification or submit the registration. Four
 * inverse listeners copy edited text back into the view model's SignUpRequest.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;

import com.mob.secverify.SecVerify;

import app.util.ApkInfoReader;
import app.user.auth.PreVerifyCallback;
import app.user.auth.SignUpCoroutine;
import app.user.auth.SignUpSmsCoroutineKt;
import app.user.auth.SignUpViewModel;
import app.base2.BaseViewModel;
import app.common.model.TitleBarParams;
import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import app.util.DeviceInfoUtils;
import app.util.UiUtils;

import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.ApkInfo;
import tech.telbebex.livechat.app.api.other.AppConfig;
import tech.telbebex.livechat.app.api.other.MobConfig;
import tech.telbebex.livechat.app.api.user.SignUpRequest;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.app.AppData;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.user.SignUpActivity;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Inherits the view fields passed to the superclass constructor and the activity, viewModel and
 * profile variables from SignUpBinding. Implementing ClickHandler lets every ClickListener created
 * here call back into onClick with its number.
 */
public class SignUpBinding2 extends SignUpBinding implements ClickListener.ClickHandler {

    // Dirty bits: 1 activity, 2 viewModel, 4 profile, 8 initial binding
    public long mDirtyFlags = -1L;

    /**
     * Maps view ids that carry no binding expression to slots 26 to 31 of the 32-slot array that
     * mapBindings fills, so the constructor can pass those views to the superclass.
     */
    public static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.nav_back, 26);
        idIndexMap.put(R.id.send_sms_icon, 27);
        idIndexMap.put(R.id.one_pass_layout, 28);
        idIndexMap.put(R.id.password_icon, 29);
        idIndexMap.put(R.id.eye_close, 30);
        idIndexMap.put(R.id.eye_open, 31);
    }

    /**
     * Views held only by this class rather than by SignUpBinding; the constructor takes each one
     * from its mapBindings slot and clears its tag.
     */
    public final TextView tipText, genderText, backButton,
        errorText, agreementLink, privacyLink;
    public final ImageView closeIcon, eyeIcon, clearIcon;
    public final Button submitButton2;
    public final LinearLayout onePassLayout, phoneLayout, passwordLayout;

    /**
     * One listener for each onClick case from 1 to 15. The constructor assigns the numbers, and
     * executeBindings() attaches the listeners to views only when the initial bit is dirty.
     */
    public final View.OnClickListener backClickListener, agreementClickListener,
        sendSmsClickListener, clearPhoneClickListener, closeClickListener,
        submitClickListener, privacyClickListener, clearClickListener,
        eyeClickListener, onePassClickListener, registerClickListener,
        loginClickListener, onePassToggleListener, checkboxClickListener,
        verifyClickListener;

    @Override
    public final void onClick(int viewId, View v) {
        // Every case reads this.activity again and does nothing when it is null, for example
        // before setActivity has been called.
        SignUpActivity activity;
        switch (viewId) {
            // Reached from privacyLink: opens the privacy-agreement URL from the app config in a
            // web view titled with the privacy-agreement label.
            case 15:
                activity = this.activity;
                if (activity != null) {
                    AppConfig appConfig = AppData.INSTANCE.getAppConfig();
                    ActivityLauncher.startWebView(appConfig.getPrivacyUrl(), "隐私协议");
                    return;
                }
                return;
            // Reached from agreementLink: opens the user-agreement URL from the app config in the
            // same way.
            case 14:
                activity = this.activity;
                if (activity != null) {
                    AppConfig appConfig2 = AppData.INSTANCE.getAppConfig();
                    ActivityLauncher.startWebView(appConfig2.getAgreementUrl(), "用户协议");
                    return;
                }
                return;
            // Reached from genderToggle. It flips the activity's agreement flag, then calls
            // setActivity again so bit 1 is set and the next pass rewrites genderToggle's checked
            // state from that flag.
            case 13:
                activity = this.activity;
                if (activity != null) {
                    activity.locationReady = !activity.locationReady;
                    activity.getBinding().setActivity(activity);
                    return;
                }
                return;
            // Reached from getCodeButton. Three guards run in order, and each one stops with a
            // toast: the agreement flag toggled by case 13, request.canSubmit() (whose toast shows
            // request.error()), and a nickname that User.Companion.containsNumber rejects.
            case 12:
                activity = this.activity;
                if (activity != null) {
                    if (!activity.locationReady) {
                        UiUtils.showToastWithDefaultDuration("同意用户协议和隐私协议才能注册", 0, 2);
                        return;
                    }
                    if (!activity.getViewModel().request.canSubmit()) {
                        UiUtils.showToastWithDefaultDuration(activity.getViewModel().request.error(), 0, 2);
                        return;
                    }
                    if (User.Companion.containsNumber(activity.getViewModel().request.getNickname())) {
                        UiUtils.showToastWithDefaultDuration("昵称不允许包含数字", 0, 2);
                        return;
                    }
                    // The request is filled with location, device, install and APK info and the
                    // push channel id only after every guard passes. This happens before
                    // SignUpCoroutine is built, so the coroutine receives the request already
                    // carrying these values.
                    final ApkInfo apkInfo = ApkInfoReader.getApkInfo(activity);
                    activity.getViewModel().request.setLocationInfo(activity.locationInfo);
                    activity.getViewModel().request.setDeviceInfo(DeviceInfoUtils.buildDeviceInfo(activity));
                    activity.getViewModel().request.setInstallInfo(apkInfo.getInstallInfo());
                    activity.getViewModel().request.setApkInfo(apkInfo);
                    activity.getViewModel().request.setBaiduPushChannelId(AppData.INSTANCE.getBaiduPushChannelId());
                    SignUpViewModel profile = activity.getViewModel();
                    SignUpRequest request = activity.getViewModel().request;
                    profile.launchWithLoading(false, new SignUpCoroutine(profile, request));
                    // These logs run after the launch call and read the same request fields that
                    // were filled in above.
                    Timber.d("installInfo:%s", new Object[]{activity.getViewModel().request.getInstallInfo()});
                    Timber.d("deviceInfo:%s", new Object[]{String.valueOf(activity.getViewModel().request.getDeviceInfo())});
                    Timber.d("locationInfo:%s", new Object[]{String.valueOf(activity.getViewModel().request.getLocationInfo())});
                    return;
                }
                return;
            // Case 11 comes from clearIcon and case 10 from birthdayText; both open the city
            // picker.
            case 11:
                activity = this.activity;
                if (activity != null) {
                    activity.showCityPicker();
                    return;
                }
                return;
            case 10:
                activity = this.activity;
                if (activity != null) {
                    activity.showCityPicker();
                    return;
                }
                return;
            // Case 9 comes from eyeIcon and case 8 from nicknameText; both open the birthday
            // picker.
            case 9:
                activity = this.activity;
                if (activity != null) {
                    activity.showBirthdayPicker();
                    return;
                }
                return;
            case 8:
                activity = this.activity;
                if (activity != null) {
                    activity.showBirthdayPicker();
                    return;
                }
                return;
            // Cases 7, 6 and 5 come from closeIcon, backButton and genderText.
            case 7:
                activity = this.activity;
                if (activity != null) {
                    activity.showSexMenu();
                    return;
                }
                return;
            case 6:
                activity = this.activity;
                if (activity != null) {
                    activity.showSexMenu();
                    return;
                }
                return;
            case 5:
                activity = this.activity;
                if (activity != null) {
                    activity.showSexMenu();
                    return;
                }
                return;
            // Reached from cityText, turning one-pass mode off on the activity; case 1 from
            // heightText turns it on.
            case 4:
                activity = this.activity;
                if (activity != null) {
                    activity.updateOnePass(false);
                    return;
                }
                return;
            // Reached from submitButton2.
            case 3:
                activity = this.activity;
                if (activity != null) {
                    AppConfig appConfig3 = AppData.INSTANCE.getAppConfig();
                    // One-pass pre-verify runs only when a mob config exists and is enabled.
                    // Otherwise the click does nothing. executeBindings() hides phoneLayout under the same
                    // condition.
                    if (appConfig3.getMobConfig() != null) {
                        AppConfig appConfig4 = AppData.INSTANCE.getAppConfig();
                        MobConfig mobConfig = appConfig4.getMobConfig();
                        if (mobConfig.getEnable()) {
                            // The SecVerify cache is turned off before each pre-verify call, and
                            // the callback is given the activity.
                            SecVerify.setUseCache(false);
                            SecVerify.preVerify(new PreVerifyCallback(activity));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Reached from submitButton. The phone must be exactly 11 characters long. For
            // example, a 10-character entry shows the enter-phone toast, and so do an empty or
            // null phone.
            case 2:
                SignUpActivity signUpActivity = this.activity;
                if (signUpActivity != null) {
                    String phone = signUpActivity.getViewModel().request.getPhone();
                    if (phone != null && phone.length() != 0 && signUpActivity.getViewModel().request.getPhone().length() == 11) {
                        // While the activity's countDownTimer is non-null, clicks return with no
                        // toast and no request.
                        if (signUpActivity.countDownTimer != null) {
                            return;
                        }
                        SignUpViewModel smsViewModel = signUpActivity.getViewModel();
                        // The SMS send runs through launchWithLoading with false, the same call
                        // that case 12 uses for registration.
                        smsViewModel.launchWithLoading(false, c -> SignUpSmsCoroutineKt.sendSmsCode(smsViewModel, c));
                        return;
                    }
                    UiUtils.showToastWithDefaultDuration("请输入手机号码", 0, 2);
                    return;
                }
                return;
            case 1:
                activity = this.activity;
                if (activity != null) {
                    activity.updateOnePass(true);
                    return;
                }
                return;
            default:
                return;
        }
    }
    /**
     * Reads phoneEdit and stores the text as the sms code. executeBindings() writes getSmsCode() back into
     * phoneEdit. When profile or its request is null, the text is dropped.
     */
    public androidx.databinding.InverseBindingListener smsCodeChangeListener; {
        // Created in an instance initializer, so the field is set after the superclass constructor
        // returns and before the constructor body below runs.
        this.smsCodeChangeListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(phoneEdit);
                SignUpViewModel signUpViewModel = profile;
                if (signUpViewModel != null) {
                    SignUpRequest request = signUpViewModel.request;
                    if (request != null) {
                        request.setSmsCode(text);
                    }
                }
            }
        };
    }
    /**
     * Reads passwordEdit and stores the text as the nickname, the same field executeBindings() writes back into
     * passwordEdit.
     */
    public androidx.databinding.InverseBindingListener nicknameChangeListener; {
        this.nicknameChangeListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(passwordEdit);
                SignUpViewModel signUpViewModel = profile;
                if (signUpViewModel != null) {
                    SignUpRequest request = signUpViewModel.request;
                    if (request != null) {
                        request.setNickname(text);
                    }
                }
            }
        };
    }
    /**
     * Reads codeEdit and stores the text as the password, matching what executeBindings() writes into codeEdit.
     */
    public androidx.databinding.InverseBindingListener passwordChangeListener; {
        this.passwordChangeListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(codeEdit);
                SignUpViewModel signUpViewModel = profile;
                if (signUpViewModel != null) {
                    SignUpRequest request = signUpViewModel.request;
                    if (request != null) {
                        request.setPassword(text);
                    }
                }
            }
        };
    }
    /**
     * Reads inviteEdit and stores the text as the phone, matching what executeBindings() writes into inviteEdit.
     */
    public androidx.databinding.InverseBindingListener phoneChangeListener; {
        this.phoneChangeListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(inviteEdit);
                SignUpViewModel signUpViewModel = profile;
                if (signUpViewModel != null) {
                    SignUpRequest request = signUpViewModel.request;
                    if (request != null) {
                        request.setPhone(text);
                    }
                }
            }
        };
    }

    /**
     * Maps up to 32 views of the inflated layout into an array in one pass; the private
     * constructor casts each slot by its index.
     */
    public SignUpBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 32, null, idIndexMap));
    }

    // Receives the views mapped once by ViewDataBinding.mapBindings
    private SignUpBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Each cast must match the type of the view at its slot, or a ClassCastException is
        // thrown. Slot 0 is agreementLayout, the root, and slots 26 to 31 come from idIndexMap.
        super(bindingComponent, view, 0,
                (Button) objArr[7],
                (Button) objArr[22],
                (EditText) objArr[6],
                (EditText) objArr[12],
                (EditText) objArr[13],
                (EditText) objArr[3],
                (LinearLayout) objArr[0],
                (NavCommonLayout) objArr[1],
                (ToggleButton) objArr[23],
                (TextView) objArr[17],
                (TextView) objArr[19],
                (TextView) objArr[5],
                (TextView) objArr[11],
                (View) objArr[30],
                (View) objArr[31],
                (View) objArr[27],
                (View) objArr[28],
                (View) objArr[29],
                (View) objArr[26]
        );
        // Tags on mapped views are cleared once they have been located, and the root view is then
        // tagged with this binding.
        submitButton.setTag(null);
        getCodeButton.setTag(null);
        phoneEdit.setTag(null);
        passwordEdit.setTag(null);
        codeEdit.setTag(null);
        inviteEdit.setTag(null);
        agreementLayout.setTag(null);
        tipText = (TextView) objArr[10];
        tipText.setTag(null);
        genderText = (TextView) objArr[14];
        genderText.setTag(null);
        backButton = (TextView) objArr[15];
        backButton.setTag(null);
        closeIcon = (ImageView) objArr[16];
        closeIcon.setTag(null);
        eyeIcon = (ImageView) objArr[18];
        eyeIcon.setTag(null);
        onePassLayout = (LinearLayout) objArr[2];
        onePassLayout.setTag(null);
        clearIcon = (ImageView) objArr[20];
        clearIcon.setTag(null);
        errorText = (TextView) objArr[21];
        errorText.setTag(null);
        agreementLink = (TextView) objArr[24];
        agreementLink.setTag(null);
        privacyLink = (TextView)objArr[25];
        privacyLink.setTag(null);
        phoneLayout = (LinearLayout) objArr[4];
        phoneLayout.setTag(null);
        passwordLayout = (LinearLayout)objArr[8];
        passwordLayout.setTag(null);
        submitButton2 = (Button) objArr[9];
        submitButton2.setTag(null);
        navLayout.setTag(null);
        genderToggle.setTag(null);
        nicknameText.setTag(null);
        birthdayText.setTag(null);
        heightText.setTag(null);
        cityText.setTag(null);
        // Storing this binding under the library's dataBinding tag lets the data binding library
        // find this instance from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each number here must match a case in onClick. Sex menu opens for 5, 6 and 7, the
        // birthday picker for 8 and 9, and the city picker for 10 and 11.
        backClickListener = new ClickListener(this, 6);
        agreementClickListener = new ClickListener(this, 14);
        sendSmsClickListener = new ClickListener(this, 2);
        clearPhoneClickListener = new ClickListener(this, 10);
        closeClickListener = new ClickListener(this, 7);
        submitClickListener = new ClickListener(this, 3);
        privacyClickListener = new ClickListener(this, 15);
        clearClickListener = new ClickListener(this, 11);
        eyeClickListener = new ClickListener(this, 8);
        onePassClickListener = new ClickListener(this, 4);
        registerClickListener = new ClickListener(this, 12);
        loginClickListener = new ClickListener(this, 5);
        onePassToggleListener = new ClickListener(this, 1);
        checkboxClickListener = new ClickListener(this, 13);
        verifyClickListener = new ClickListener(this, 9);
        // Sets the initial bit and schedules the first executeBindings() pass, which is the pass
        // that attaches every listener and watcher.
        invalidateAll();
    }

    // Marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the starting value of -1 with only the initial bit. Every mask in executeBindings()
            // includes bit 8, so the next pass still applies every group.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // Whether any bindings are still pending
    @Override
    public boolean hasPendingBindings() {
        // True for any set bit, including the starting value -1 before invalidateAll() has run.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    // Sets a binding variable by its id
    @Override
    public boolean setVariable(int i, Object obj) {
        // Ids 20, 12 and 51 are the same ids the setters pass to notifyPropertyChanged. Any other
        // id returns false and changes nothing, and an object of the wrong type for a known id
        // throws ClassCastException.
        boolean dataBinding = true;
        if (20 == i) {
            setActivity((SignUpActivity) obj);
        } else if (12 == i) {
            setViewModel((TitleBarParams) obj);
        } else if (51 != i) {
            dataBinding = false;
        } else {
            setProfile((SignUpViewModel) obj);
        }
        return dataBinding;
    }

    @Override
    public void setViewModel( TitleBarParams titleBarParams) {
        // The field is assigned before the bit is set, so the pass that clears the bit already
        // sees the new value. The lock is the same one executeBindings() takes.
        this.viewModel = titleBarParams;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActivity( SignUpActivity signUpActivity) {
        // Bit 1 reaches only the genderToggle checked state, plus the initial group when bit 8 is
        // also set.
        this.activity = signUpActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setProfile( SignUpViewModel signUpViewModel) {
        // Bit 4 drives every text and visibility value in executeBindings(); the title bar and the
        // checkbox are not affected.
        this.profile = signUpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    // No observable fields are bound
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The superclass constructor was given 0 observed fields, so no field change can arrive
        // that would call for a rebind.
        return false;
    }

    // Applies the dirty values to the views
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // A setter that runs after the flags are cleared sets a new bit, which gets its own pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SignUpActivity signUpActivity = activity;
        TitleBarParams titleBarParams = this.viewModel;
        SignUpViewModel signUpViewModel = this.profile;
        // 9 is activity (1) plus initial (8). For example, right after invalidateAll() the flags are 8, and 8
        // & 9 = 8, so this group runs. After only setProfile the flags are 4, and 4 & 9 = 0, so it
        // is skipped.
        long activityDirty = dirtyFlags & 9;
        boolean locationReady = activityDirty != 0L && signUpActivity != null ? signUpActivity.locationReady : false;
        // 10 is viewModel (2) plus initial (8), and 12 is profile (4) plus initial (8). For
        // example, flags of 6 after setViewModel and setProfile give viewModelDirty 2 and
        // profileDirty 4, while activityDirty is 6 & 9 = 0.
        long viewModelDirty = dirtyFlags & 10;
        long profileDirty = dirtyFlags & 12;
        String smsCode;
        String tip;
        String nickname;
        String error;
        String phone;
        String password;
        String genderStr;
        String birthdayStr;
        String cityStr;
        boolean tipVisible;
        boolean tipHidden;
        boolean errorEmpty;
        boolean secVerifyHidden;
        boolean onePass;
        boolean onePassHidden;
        if (profileDirty != 0L) {
            SignUpRequest request;
            boolean secVerifyEnable;
            if (signUpViewModel != null) {
                // A tip made only of whitespace counts as blank, so tipVisible is false for it.
                tipVisible = !StringsKt.isBlank(signUpViewModel.tip);
                tip = signUpViewModel.tip;
                request = signUpViewModel.request;
                // Null mob config and a disabled mob config both count as disabled. onClick
                // case 3 uses the same rule.
                if (AppData.INSTANCE.getAppConfig().getMobConfig() == null || !AppData.INSTANCE.getAppConfig().getMobConfig().getEnable()) {
                    secVerifyEnable = false;
                } else {
                    secVerifyEnable = true;
                }
            } else {
                request = null;
                tip = null;
                tipVisible = false;
                secVerifyEnable = false;
            }
            tipHidden = !tipVisible;
            secVerifyHidden = !secVerifyEnable;
            // A null request leaves every text value null and onePass false.
            if (request != null) {
                nickname = request.getNickname();
                error = request.error();
                phone = request.getPhone();
                password = request.getPassword();
                genderStr = request.getGenderStr();
                birthdayStr = request.getBirthdayStr();
                cityStr = request.getCityStr();
                onePass = request.getOnePass();
                smsCode = request.getSmsCode();
            } else {
                smsCode = null;
                nickname = null;
                error = null;
                phone = null;
                password = null;
                genderStr = null;
                birthdayStr = null;
                cityStr = null;
                onePass = false;
            }
            // True only for a non-null empty string; a null error gives false, the same as a
            // non-empty message.
            errorEmpty = error != null && error.isEmpty();
            onePassHidden = !onePass;
        } else {
            // These defaults are never written to views, because the block that writes them checks
            // profileDirty as well.
            smsCode = null;
            tip = null;
            nickname = null;
            error = null;
            phone = null;
            password = null;
            genderStr = null;
            birthdayStr = null;
            cityStr = null;
            onePass = false;
            tipVisible = false;
            tipHidden = false;
            errorEmpty = false;
            secVerifyHidden = false;
            onePassHidden = false;
        }
        // Runs only on a pass carrying bit 8, so listeners and watchers are attached once for each
        // invalidateAll() call, and setter calls alone never re-attach them. Wiring by onClick
        // case: submitButton 2, getCodeButton 12, genderText 5, backButton 6, closeIcon 7, eyeIcon
        // 9, clearIcon 11, agreementLink 14, privacyLink 15, submitButton2 3, genderToggle 13,
        // nicknameText 8, birthdayText 10, heightText 1, cityText 4.
        if ((dirtyFlags & 8) != 0) {
            submitButton.setOnClickListener(this.sendSmsClickListener);
            getCodeButton.setOnClickListener(this.registerClickListener);
            // Each edit's watcher is the inverse listener that reads that same edit, so typing
            // updates the request field that the profile block writes back into that edit.
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, this.smsCodeChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, this.nicknameChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, this.passwordChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.inviteEdit, null, null, null, this.phoneChangeListener);
            genderText.setOnClickListener(this.loginClickListener);
            backButton.setOnClickListener(this.backClickListener);
            closeIcon.setOnClickListener(this.closeClickListener);
            eyeIcon.setOnClickListener(this.verifyClickListener);
            clearIcon.setOnClickListener(this.clearClickListener);
            agreementLink.setOnClickListener(this.agreementClickListener);
            privacyLink.setOnClickListener(this.privacyClickListener);
            submitButton2.setOnClickListener(this.submitClickListener);
            genderToggle.setOnClickListener(this.checkboxClickListener);
            nicknameText.setOnClickListener(this.eyeClickListener);
            birthdayText.setOnClickListener(this.clearPhoneClickListener);
            heightText.setOnClickListener(this.onePassToggleListener);
            cityText.setOnClickListener(this.onePassClickListener);
        }
        if (profileDirty != 0L) {
            // Writing request values into the edits can fire the watchers attached above, which
            // copy the same text back into the request.
            TextViewBindingAdapter.setText(this.phoneEdit, smsCode);
            TextViewBindingAdapter.setText(this.passwordEdit, nickname);
            TextViewBindingAdapter.setText(this.codeEdit, password);
            TextViewBindingAdapter.setText(this.inviteEdit, phone);
            TextViewBindingAdapter.setText(this.tipText, tip);
            // The tip view gets tipHidden, while submitButton2 below gets tipVisible. Both come
            // from whether signUpViewModel.tip passes StringsKt.isBlank.
            ViewVisibility.setGone(this.tipText, tipHidden);
            TextViewBindingAdapter.setText(this.genderText, genderStr);
            // onePassLayout receives onePass and passwordLayout receives its negation, so the two
            // always get opposite flags.
            ViewVisibility.setGone(this.onePassLayout, onePass);
            TextViewBindingAdapter.setText(this.errorText, error);
            ViewVisibility.setGone(this.errorText, errorEmpty);
            ViewVisibility.setGone(this.phoneLayout, secVerifyHidden);
            ViewVisibility.setGone(this.passwordLayout, onePassHidden);
            ViewVisibility.setGone(this.submitButton2, tipVisible);
            // nicknameText shows the birthday string and birthdayText shows the city string;
            // heightText and cityText get no text from this binding.
            TextViewBindingAdapter.setText(this.nicknameText, birthdayStr);
            TextViewBindingAdapter.setText(this.birthdayText, cityStr);
        }
        if (viewModelDirty != 0L) {
            // Runs on the initial pass as well as after setViewModel, so titleBarParams may still
            // be null here.
            CommonNavKt.bindCommonNav(navLayout, titleBarParams);
        }
        if (activityDirty != 0L) {
            // Shows activity.locationReady, the flag that case 13 toggles and case 12 requires; a
            // null activity unchecks the toggle.
            CompoundButtonBindingAdapter.setChecked(genderToggle, locationReady);
        }
    }
}
