/*
 * Binds a multi-step verification form held in a VerifyViewModel. executeBindings copies
 * userInfo.verifyState and the fields of userInfo.verifyRequest into the views, and four
 * InverseBindingListeners write edited text and the toggle state back into verifyRequest. Seven
 * ClickListeners route clicks into onClick, which picks photos through the activity and opens the
 * protocol page or an example dialog. On the step button, onClick validates the current state and
 * then either advances verifyState or, at state 3, submits through VerifySaveAction. Setters and
 * invalidateAll record bits in mDirtyFlags and request a rebind, and each bind pass consumes those
 * bits under the object lock.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.base2.BaseActivity;
import app.base2.BaseViewModel;
import app.binding.callback.ClickListener;
import app.common.model.TitleBarParams;
import app.order.timer.CommonAlertDialog;
import app.social.NoOpAction;
import app.social.VerifySaveAction;
import app.social.VerifyViewModel;
import app.util.ActivityLauncher;
import app.util.UiUtils;
import kotlin.text.StringsKt;
import app.binding.adapter.BindingAdapters;
import tech.telbebex.livechat.app.api.liver.VerifyRequest;
import tech.telbebex.livechat.app.api.other.AppConfig;
import tech.telbebex.livechat.app.app.AppData;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.social.VerifyActivity;

/**
 * codeInput, agreeToggle and noneToggle, along with the mUserInfo, mActivity and mVerifyInfo
 * fields read here, are inherited from VerifyActivityBinding.
 */
public class VerifyActivityBinding2 extends VerifyActivityBinding
    implements ClickListener.ClickHandler  {

    /**
     * Runs when codeInput's text changes and stores that text as verifyRequest's wechatId. Both
     * userInfo and its verifyRequest must be non-null, or the edit is dropped. No dirty bit is
     * set, so the view is not rebound with the value it already shows.
     */
    public InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userInfo.verifyRequest.wechatId
            String callbackArg_0 = BindingAdapters.getTextValue(codeInput);
            // localize variables for thread safety
            // userInfo.verifyRequest
            VerifyRequest userInfoVerifyRequest = null;
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo
            VerifyViewModel userInfo = VerifyActivityBinding2.this.mUserInfo;
            // userInfo.verifyRequest != null
            boolean userInfoVerifyRequestJavaLangObjectNull = false;



            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoVerifyRequest = userInfo.verifyRequest;

                userInfoVerifyRequestJavaLangObjectNull = (userInfoVerifyRequest) != (null);
                if (userInfoVerifyRequestJavaLangObjectNull) {




                    userInfoVerifyRequest.setWechatId(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * The same write-back, from realnameEdit into realname, with the same two null guards.
     */
    public InverseBindingListener realnameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userInfo.verifyRequest.realname
            String callbackArg_0 = BindingAdapters.getTextValue(realnameEdit);
            // localize variables for thread safety
            // userInfo.verifyRequest
            VerifyRequest userInfoVerifyRequest = null;
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo
            VerifyViewModel userInfo = VerifyActivityBinding2.this.mUserInfo;
            // userInfo.verifyRequest != null
            boolean userInfoVerifyRequestJavaLangObjectNull = false;



            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoVerifyRequest = userInfo.verifyRequest;

                userInfoVerifyRequestJavaLangObjectNull = (userInfoVerifyRequest) != (null);
                if (userInfoVerifyRequestJavaLangObjectNull) {




                    userInfoVerifyRequest.setRealname(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * The same write-back, from idcardEdit into idcard.
     */
    public InverseBindingListener idcardEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userInfo.verifyRequest.idcard
            String callbackArg_0 = BindingAdapters.getTextValue(idcardEdit);
            // localize variables for thread safety
            // userInfo.verifyRequest
            VerifyRequest userInfoVerifyRequest = null;
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo
            VerifyViewModel userInfo = VerifyActivityBinding2.this.mUserInfo;
            // userInfo.verifyRequest != null
            boolean userInfoVerifyRequestJavaLangObjectNull = false;



            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoVerifyRequest = userInfo.verifyRequest;

                userInfoVerifyRequestJavaLangObjectNull = (userInfoVerifyRequest) != (null);
                if (userInfoVerifyRequestJavaLangObjectNull) {




                    userInfoVerifyRequest.setIdcard(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Runs when noneToggle's checked state changes and stores it as showWechatId, guarded the same
     * way as the text listeners.
     */
    public InverseBindingListener noneToggleAndroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userInfo.verifyRequest.showWechatId
            boolean callbackArg_0 = noneToggle.isChecked();
            // localize variables for thread safety
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo.verifyRequest != null
            boolean userInfoVerifyRequestJavaLangObjectNull = false;
            // userInfo.verifyRequest
            VerifyRequest userInfoVerifyRequest = null;
            // userInfo
            VerifyViewModel userInfo = VerifyActivityBinding2.this.mUserInfo;



            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoVerifyRequest = userInfo.verifyRequest;

                userInfoVerifyRequestJavaLangObjectNull = (userInfoVerifyRequest) != (null);
                if (userInfoVerifyRequestJavaLangObjectNull) {




                    userInfoVerifyRequest.setShowWechatId(((boolean) callbackArg_0));
                }
            }
        }
    };
    /**
     * Bits: 0x1 is userInfo, 0x2 is activity, 0x4 is verifyInfo and 0x8 is a full rebind. Bits
     * from 0x10 upward are added only to the local copy inside executeBindings. The constructor's
     * invalidateAll replaces the initial -1 with 0x8.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final NavCommonLayout navLayout;
    public final TextView titleText;
    public final ImageView frontPhotoView;
    public final ImageView backPhotoView;
    public final LinearLayout idPhotoLayout;
    public final TextView nextStepText;
    public final Button nextStepButton;
    public final Button submitButton;
    public final View stepIndicator;
    public final Button prevButton;
    public final LinearLayout wechatLayout;
    public final ImageView photoView;
    public final LinearLayout agreementLayout;
    public final EditText realnameEdit;
    public final EditText idcardEdit;
    /**
     * Click handlers by source id: 1 photoView, 2 titleText, 3 frontPhotoView, 4 backPhotoView, 5
     * nextStepText, 6 agreeToggle and 7 nextStepButton. The number given to each ClickListener
     * selects the case in onClick.
     */
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;

    public VerifyActivityBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps 19 views with no id table, so each view is known only by its slot in the bindings
        // array. Slots 14, 17 and 15 (codeInput, agreeToggle and noneToggle) go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, null));
    }
    private VerifyActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[14]
            , (android.widget.ToggleButton) bindings[17]
            , (android.widget.ToggleButton) bindings[15]
            );
        // Clearing each view's tag removes the layout tags that mapBindings has already read. The
        // root instead gets this binding under the dataBinding tag, so the binding can be found
        // from the view.
        this.codeInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[10];
        this.titleText.setTag(null);
        this.frontPhotoView = (android.widget.ImageView) bindings[11];
        this.frontPhotoView.setTag(null);
        this.backPhotoView = (android.widget.ImageView) bindings[12];
        this.backPhotoView.setTag(null);
        this.idPhotoLayout = (android.widget.LinearLayout) bindings[13];
        this.idPhotoLayout.setTag(null);
        this.nextStepText = (android.widget.TextView) bindings[16];
        this.nextStepText.setTag(null);
        this.nextStepButton = (android.widget.Button) bindings[18];
        this.nextStepButton.setTag(null);
        this.submitButton = (android.widget.Button) bindings[2];
        this.submitButton.setTag(null);
        this.stepIndicator = (android.view.View) bindings[3];
        this.stepIndicator.setTag(null);
        this.prevButton = (android.widget.Button) bindings[4];
        this.prevButton.setTag(null);
        this.wechatLayout = (android.widget.LinearLayout) bindings[5];
        this.wechatLayout.setTag(null);
        this.photoView = (android.widget.ImageView) bindings[6];
        this.photoView.setTag(null);
        this.agreementLayout = (android.widget.LinearLayout) bindings[7];
        this.agreementLayout.setTag(null);
        this.realnameEdit = (android.widget.EditText) bindings[8];
        this.realnameEdit.setTag(null);
        this.idcardEdit = (android.widget.EditText) bindings[9];
        this.idcardEdit.setTag(null);
        this.agreeToggle.setTag(null);
        this.noneToggle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        mCallback6 = new ClickListener(this, 6);
        mCallback2 = new ClickListener(this, 2);
        mCallback7 = new ClickListener(this, 7);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        // invalidateAll comes last, so the first bind pass finds every callback field already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because it lies inside all three masks that executeBindings
                // tests (0x9, 0xc and 0x8). One full pass therefore updates every view and
                // attaches every listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54, 20 and 12 are the variable ids for userInfo, activity and verifyInfo. An unknown id
        // returns false and changes nothing.
        if (54 == variableId) {
            setUserInfo((VerifyViewModel) variable);
        }
        else if (20 == variableId) {
            setActivity((VerifyActivity) variable);
        }
        else if (12 == variableId) {
            setVerifyInfo((TitleBarParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(VerifyViewModel UserInfo) {
        // The new view model is stored before its bit is set, so the pass that the request
        // schedules reads it.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setActivity(VerifyActivity Activity) {
        // Only bit 0x2 is set, and no mask in executeBindings includes it, so a new activity
        // updates no view. onClick reads mActivity when a click happens.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setVerifyInfo(TitleBarParams VerifyInfo) {
        // Bit 0x4 falls inside mask 0xc, so the next pass rebinds only the nav layout from these
        // title bar params.
        this.mVerifyInfo = VerifyInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changing fields on the view model does not refresh
        // any view. Callers must call setUserInfo again, as onClick case 7 does.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter called while this pass runs
            // sets fresh bits and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // userInfo
        VerifyViewModel userInfo = mUserInfo;
        // verifyInfo
        TitleBarParams verifyInfo = mVerifyInfo;
        // Mask 0x9 means userInfo changed or a full rebind. The same test gates the block below
        // that pushes values into the views.
        long userInfoDirtyFlags = dirtyFlags & 0x9L;
        // userInfo.verifyState == 3 ? submit text : next text
        java.lang.String nextStepButtonText;
        // userInfo.verifyRequest.idPhoto2
        java.lang.String userInfoVerifyRequestIdPhoto2;
        int submitButtonTextColor;
        int prevButtonTextColor;
        Drawable submitButtonBackground;
        // userInfo.verifyRequest.realname
        java.lang.String userInfoVerifyRequestRealname;
        // userInfo.verifyRequest.idcard
        java.lang.String userInfoVerifyRequestIdcard;
        Drawable prevButtonBackground;
        // userInfo.verifyRequest.idPhoto1
        java.lang.String userInfoVerifyRequestIdPhoto1;
        // userInfo.verifyRequest.wechatId
        java.lang.String userInfoVerifyRequestWechatId;
        // userInfo.verifyState != 1
        boolean userInfoVerifyState1;
        // userInfo.loading
        boolean userInfoLoading;
        // userInfo.verifyRequest.showWechatId
        boolean showWechatIdPositive;
        // userInfo.verifyRequest.photo
        java.lang.String userInfoVerifyRequestPhoto;
        Drawable stepIndicatorBackground;
        // userInfo.verifyState != 2
        boolean userInfoVerifyState23;
        // userInfo.verifyState != 3
        boolean userInfoVerifyState3;

        // When userInfo is null, the state reads as 0, so every != test is true and both >= tests
        // are false. All three conditional layouts then get true, both buttons get the disabled
        // drawable and gray text, and nextStepButton's text is null.
        if (userInfoDirtyFlags != 0L) {
            // userInfo.verifyState
            int userInfoVerifyState;
            // userInfo.verifyRequest
            VerifyRequest userInfoVerifyRequest;
            if (userInfo != null) {
                userInfoVerifyState = userInfo.verifyState;
                userInfoLoading = userInfo.loading;
                // The button text depends only on whether the state equals 3.
                nextStepButtonText = userInfoVerifyState == 3 ? "\u540c\u610f\u534f\u8bae\u5e76\u7533\u8bf7\u5165\u9a7b" : "\u4e0b\u4e00\u6b65";
                userInfoVerifyRequest = userInfo.verifyRequest;
            } else {
                userInfoVerifyRequest = null;
                userInfoVerifyState = 0;
                userInfoLoading = false;
                nextStepButtonText = null;
            }
            // userInfo.verifyState >= 2
            boolean userInfoVerifyState2 = userInfoVerifyState >= 2;
            // Worked example at state 2: >= 2 is true and >= 3 is false, so the submit button and
            // step indicator take their primary and done resources while the prev button stays
            // disabled. agreementLayout gets false, and idPhotoLayout and wechatLayout get true.
            userInfoVerifyState1 = userInfoVerifyState != 1;
            userInfoVerifyState23 = userInfoVerifyState != 2;
            userInfoVerifyState3 = userInfoVerifyState != 3;
            // userInfo.verifyState >= 3
            boolean userInfoVerifyState10 = userInfoVerifyState >= 3;
            if (userInfoDirtyFlags != 0L) {
                if (userInfoVerifyState2) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                if (userInfoVerifyState10) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            // A null verifyRequest leaves every text and photo value null and showWechatId false.
            // The edit texts are then set to null, and the photo loads receive null together with
            // their placeholder drawable.
            if (userInfoVerifyRequest != null) {
                // read userInfo.verifyRequest.showWechatId
                showWechatIdPositive = userInfoVerifyRequest.getShowWechatId();
                // read userInfo.verifyRequest.realname
                userInfoVerifyRequestRealname = userInfoVerifyRequest.getRealname();
                // read userInfo.verifyRequest.idPhoto2
                userInfoVerifyRequestIdPhoto2 = userInfoVerifyRequest.getIdPhoto2();
                // read userInfo.verifyRequest.wechatId
                userInfoVerifyRequestWechatId = userInfoVerifyRequest.getWechatId();
                // read userInfo.verifyRequest.photo
                userInfoVerifyRequestPhoto = userInfoVerifyRequest.getPhoto();
                // read userInfo.verifyRequest.idcard
                userInfoVerifyRequestIdcard = userInfoVerifyRequest.getIdcard();
                // read userInfo.verifyRequest.idPhoto1
                userInfoVerifyRequestIdPhoto1 = userInfoVerifyRequest.getIdPhoto1();
            } else {
                userInfoVerifyRequestWechatId = null;
                userInfoVerifyRequestIdPhoto1 = null;
                userInfoVerifyRequestRealname = null;
                userInfoVerifyRequestIdPhoto2 = null;
                showWechatIdPositive = false;
                userInfoVerifyRequestPhoto = null;
                userInfoVerifyRequestIdcard = null;
            }
            Button button = submitButton;
            submitButtonTextColor = userInfoVerifyState2 ? getColorFromResource(button, R.color.white) : getColorFromResource(button, R.color.color_666666);
            stepIndicatorBackground = AppCompatResources.getDrawable(stepIndicator.getContext(), userInfoVerifyState2 ? R.drawable.bg_step_done : R.drawable.bg_step_todo);
            Context context = submitButton.getContext();
            submitButtonBackground = userInfoVerifyState2 ? AppCompatResources.getDrawable(context, R.drawable.bg_button_primary) : AppCompatResources.getDrawable(context, R.drawable.bg_button_disabled);
            // The prev button switches at state 3 and above, one step later than the submit button
            // and the step indicator.
            if (userInfoVerifyState10) {
                prevButtonBackground = AppCompatResources.getDrawable(prevButton.getContext(), R.drawable.bg_button_primary);
            } else {
                prevButtonBackground = AppCompatResources.getDrawable(prevButton.getContext(), R.drawable.bg_button_disabled);
            }
            prevButtonTextColor = getColorFromResource(prevButton, userInfoVerifyState10 ? R.color.white : R.color.color_666666);
        } else {
            // Reached only when 0x9 is clear. These defaults satisfy definite assignment and are
            // never applied, because the view block below tests the same mask.
            userInfoVerifyState1 = false;
            submitButtonTextColor = 0;
            userInfoVerifyState23 = false;
            stepIndicatorBackground = null;
            prevButtonBackground = null;
            prevButtonTextColor = 0;
            userInfoVerifyRequestWechatId = null;
            userInfoVerifyRequestIdPhoto1 = null;
            userInfoVerifyState3 = false;
            submitButtonBackground = null;
            userInfoVerifyRequestIdPhoto2 = null;
            userInfoVerifyRequestPhoto = null;
            nextStepButtonText = null;
            showWechatIdPositive = false;
            userInfoLoading = false;
            userInfoVerifyRequestRealname = null;
            userInfoVerifyRequestIdcard = null;
        }
        long verifyInfoDirtyFlags = dirtyFlags & 0xcL;
        if ((dirtyFlags & 0x9L) != 0L) {
            // codeInput shows verifyRequest's wechatId, the same field its inverse listener
            // writes, so an edit and the next rebind agree.
            BindingAdapters.setText(this.codeInput, userInfoVerifyRequestWechatId);
            ImageView frontPhoto = this.frontPhotoView;
            // Each photo load passes a placeholder drawable resolved from the view's own context.
            // The two ID images share one placeholder, and photoView uses another.
            ImageLoadKt.loadRoundImage(frontPhoto, userInfoVerifyRequestIdPhoto1, AppCompatResources.getDrawable(frontPhoto.getContext(), R.drawable.ic_id_card_placeholder));
            ImageView backPhoto = this.backPhotoView;
            ImageLoadKt.loadRoundImage(backPhoto, userInfoVerifyRequestIdPhoto2, AppCompatResources.getDrawable(backPhoto.getContext(), R.drawable.ic_id_card_placeholder));
            // Each of the three layouts is tied to one state: idPhotoLayout to 3, wechatLayout to
            // 1 and agreementLayout to 2. Each gets false at its own state and true at every other
            // state.
            VisibilityAdapter.bindGone(this.idPhotoLayout, userInfoVerifyState3);
            BindingAdapters.setText(this.nextStepButton, nextStepButtonText);
            this.submitButton.setBackground(submitButtonBackground);
            this.submitButton.setTextColor(submitButtonTextColor);
            this.stepIndicator.setBackground(stepIndicatorBackground);
            this.prevButton.setBackground(prevButtonBackground);
            this.prevButton.setTextColor(prevButtonTextColor);
            VisibilityAdapter.bindGone(this.wechatLayout, userInfoVerifyState1);
            ImageView photo = this.photoView;
            ImageLoadKt.loadRoundImage(photo, userInfoVerifyRequestPhoto, AppCompatResources.getDrawable(photo.getContext(), R.drawable.ic_add_photo));
            VisibilityAdapter.bindGone(this.agreementLayout, userInfoVerifyState23);
            BindingAdapters.setText(this.realnameEdit, userInfoVerifyRequestRealname);
            BindingAdapters.setText(this.idcardEdit, userInfoVerifyRequestIdcard);
            // agreeToggle shows userInfo.loading. This is the same flag that onClick case 6
            // flips and that step 3 requires before moving on.
            BindingAdapters.setChecked(this.agreeToggle, userInfoLoading);
            // noneToggle shows showWechatId, the field its checked-change listener writes back.
            BindingAdapters.setChecked(this.noneToggle, showWechatIdPositive);
        }
        // The listener objects are final, so they are attached only on full rebinds; a change to
        // userInfo alone leaves them in place.
        if ((dirtyFlags & 0x8L) != 0) {
            // bindTextWatcher receives only the inverse listener, so each text edit flows back
            // through the matching listener field above.
            BindingAdapters.bindTextWatcher(this.codeInput, null, null, null, codeInputandroidTextAttrChanged);
            this.titleText.setOnClickListener(mCallback2);
            this.frontPhotoView.setOnClickListener(mCallback3);
            this.backPhotoView.setOnClickListener(mCallback4);
            this.nextStepText.setOnClickListener(mCallback5);
            this.nextStepButton.setOnClickListener(mCallback7);
            this.photoView.setOnClickListener(mCallback1);
            BindingAdapters.bindTextWatcher(this.realnameEdit, null, null, null, realnameEditandroidTextAttrChanged);
            BindingAdapters.bindTextWatcher(this.idcardEdit, null, null, null, idcardEditandroidTextAttrChanged);
            this.agreeToggle.setOnClickListener(mCallback6);
            // noneToggle gets a checked-change listener, while agreeToggle gets a click listener.
            // That click path changes loading, not a field of verifyRequest.
            BindingAdapters.bindCheckedChange(this.noneToggle, null, noneToggleAndroidCheckedAttrChanged);
        }
        // Mask 0xc means verifyInfo changed or a full rebind, and the nav layout is the only view
        // it drives.
        if (verifyInfoDirtyFlags != 0L) {
            CommonNavKt.bindCommonNav(this.navLayout, verifyInfo);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Each case copies the fields it needs into locals and does nothing when a required one is
        // null.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // activity
                VerifyActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // open the liver protocol page
                    AppConfig appConfig = AppData.INSTANCE.getAppConfig();
                    // This case and case 6 open the same page with the same title string, reading
                    // the URL from the app-wide config at click time.
                    ActivityLauncher.startWebView(appConfig.getLiverProtocolUrl(), "\u4e3b\u64ad\u534f\u8bae");
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                VerifyActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Numbers 1, 2 and 3 passed to pickPhoto tell apart the three photo views: 1
                    // is photoView here, and 2 and 3 are the front and back ID images in cases 3
                    // and 4.
                    activity.pickPhoto(1);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // userInfo
                VerifyViewModel userInfo = mUserInfo;
                // activity
                BaseActivity activity = mActivity;
                // activity != null && userInfo != null
                boolean activityJavaLangObjectNullJavaLangObjectNull = false;


                // loading is read from the binding's userInfo but written, flipped, into the
                // activity's view model. The ToggleButton flips its own checked state on click,
                // and no rebind is requested here.
                activityJavaLangObjectNullJavaLangObjectNull = ((activity) != (null)) && ((userInfo) != (null));
                if (activityJavaLangObjectNullJavaLangObjectNull) {


                    // read userInfo.loading
                    boolean userInfoLoading = userInfo.loading;
                    ((VerifyViewModel) activity.getViewModel()).loading = !userInfoLoading;
                    // the protocol page opens the first time the toggle is switched on
                    if (((VerifyViewModel) activity.getViewModel()).protocolOpenCount == 0
                            && ((VerifyViewModel) activity.getViewModel()).loading) {
                        // Example: with a count of 0 and loading just turned true, the page opens
                        // and the count becomes 1. Switching off and on again then skips the page,
                        // because the count is no longer 0.
                        AppConfig appConfig = AppData.INSTANCE.getAppConfig();
                        ActivityLauncher.startWebView(appConfig.getLiverProtocolUrl(), "\u4e3b\u64ad\u534f\u8bae");
                        ((VerifyViewModel) activity.getViewModel()).protocolOpenCount++;
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                VerifyActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // show the ID upload example dialog
                    ViewDataBinding binding = LayoutBinding.inflate(LayoutInflater.from(activity));
                    // The dialog uses the inflated example layout as its custom view and is marked
                    // cancelable. Its confirm button runs NoOpAction, so closing it changes no
                    // state.
                    CommonAlertDialog dialog = new CommonAlertDialog(activity);
                    dialog.setTitle("\u8bc1\u4ef6\u4e0a\u4f20\u793a\u4f8b");
                    View root = binding.getRoot();
                    dialog.setCustomView(root);
                    dialog.cancelable = true;
                    dialog.setConfirmButton("\u786e\u5b9a", NoOpAction.INSTANCE);
                    dialog.show();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // activity
                BaseActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // The checks read the activity's view model, not mUserInfo, while the views show
                // mUserInfo. The advance path at the end of this case binds userInfo to that view
                // model.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // validate the current step
                    boolean stepValid;
                    // Step checks by verifyState: state 1 needs a non-blank photo. State 2 needs
                    // realname, idcard, idPhoto1 and idPhoto2 in that order, stopping at the first
                    // blank one with its toast. State 3 needs loading to be true and then a
                    // non-blank wechatId. Any other state passes.
                    if (((VerifyViewModel) activity.getViewModel()).verifyState == 1) {
                        String photo = ((VerifyViewModel) activity.getViewModel()).verifyRequest.getPhoto();
                        if (photo != null && !StringsKt.isBlank(photo)) {
                            stepValid = true;
                        } else {
                            UiUtils.showToast("\u8bf7\u4e0a\u4f20\u81ea\u62cd\u7167", 0, 2);
                            stepValid = false;
                        }
                    } else if (((VerifyViewModel) activity.getViewModel()).verifyState == 2) {
                        String realname = ((VerifyViewModel) activity.getViewModel()).verifyRequest.getRealname();
                        if (realname == null || StringsKt.isBlank(realname)) {
                            UiUtils.showToast("\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d", 0, 2);
                            stepValid = false;
                        } else {
                            String idcard = ((VerifyViewModel) activity.getViewModel()).verifyRequest.getIdcard();
                            if (idcard == null || StringsKt.isBlank(idcard)) {
                                UiUtils.showToast("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7", 0, 2);
                                stepValid = false;
                            } else {
                                String idPhoto1 = ((VerifyViewModel) activity.getViewModel()).verifyRequest.getIdPhoto1();
                                if (idPhoto1 == null || StringsKt.isBlank(idPhoto1)) {
                                    UiUtils.showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762\u7167\u7247", 0, 2);
                                    stepValid = false;
                                } else {
                                    String idPhoto2 = ((VerifyViewModel) activity.getViewModel()).verifyRequest.getIdPhoto2();
                                    if (idPhoto2 != null && !StringsKt.isBlank(idPhoto2)) {
                                        stepValid = true;
                                    } else {
                                        UiUtils.showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u80cc\u9762\u7167\u7247", 0, 2);
                                        stepValid = false;
                                    }
                                }
                            }
                        }
                    } else if (((VerifyViewModel) activity.getViewModel()).verifyState != 3) {
                        stepValid = true;
                    } else if (!((VerifyViewModel) activity.getViewModel()).loading) {
                        UiUtils.showToast("\u8bf7\u9605\u8bfb\u540c\u610f\u4e3b\u64ad\u534f\u8bae", 0, 2);
                        stepValid = false;
                    } else {
                        String wechatId = ((VerifyViewModel) activity.getViewModel()).verifyRequest.getWechatId();
                        if (wechatId != null && !StringsKt.isBlank(wechatId)) {
                            stepValid = true;
                        } else {
                            UiUtils.showToast("\u8bf7\u8f93\u5165\u5fae\u4fe1\u53f7", 0, 2);
                            stepValid = false;
                        }
                    }
                    // A failed check has already shown its toast, so the click ends here without
                    // changing the step.
                    if (!stepValid) {
                        break;
                    }
                    // last step: check the whole request and submit it
                    if (((VerifyViewModel) activity.getViewModel()).verifyState == 3) {
                        VerifyRequest verifyRequest = ((VerifyViewModel) activity.getViewModel()).verifyRequest;
                        if (verifyRequest.getState() == 1) {
                            UiUtils.showToast("\u5ba1\u6838\u671f\u95f4\u6750\u6599\u4e0d\u5141\u8bb8\u4fee\u6539", 0, 2);
                            break;
                        }
                        // A request in state 2 is stopped only when getIdCardVerify and
                        // getSelfVerify are both true; with either one false, the checks continue.
                        if (verifyRequest.getState() == 2 && verifyRequest.getIdCardVerify() && verifyRequest.getSelfVerify()) {
                            UiUtils.showToast("\u60a8\u5df2\u8ba4\u8bc1\u6210\u529f\uff0c\u6750\u6599\u4e0d\u7528\u4fee\u6539", 0, 2);
                            break;
                        }
                        // These checks use length, so a whitespace-only value passes here, unlike
                        // in the step checks above.
                        if (verifyRequest.getPhoto().length() == 0) {
                            UiUtils.showToast("\u8bf7\u4e0a\u4f20\u81ea\u62cd\u7167", 0, 2);
                            break;
                        }
                        if (((VerifyViewModel) activity.getViewModel()).verifyRequest.getRealname().length() == 0) {
                            UiUtils.showToast("\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d", 0, 2);
                            break;
                        }
                        if (((VerifyViewModel) activity.getViewModel()).verifyRequest.getIdcard().length() == 0) {
                            UiUtils.showToast("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7", 0, 2);
                            break;
                        }
                        // Both ID photos must be non-empty before wechatId and loading are looked
                        // at; otherwise the toast after this block runs.
                        if (verifyRequest.getIdPhoto1().length() != 0 && verifyRequest.getIdPhoto2().length() != 0) {
                            if (verifyRequest.getWechatId().length() == 0) {
                                UiUtils.showToast("\u8bf7\u586b\u5199\u5fae\u4fe1\u53f7", 0, 2);
                                break;
                            }
                            if (!((VerifyViewModel) activity.getViewModel()).loading) {
                                UiUtils.showToast("\u8bf7\u9605\u8bfb\u540c\u610f\u4e3b\u64ad\u534f\u8bae", 0, 2);
                                break;
                            }
                            // Sets the request state to 1, then runs VerifySaveAction on the view
                            // model through launchWithLoading. The step counter is not advanced on
                            // this path.
                            verifyRequest.setState(1);
                            VerifyViewModel viewModel = (VerifyViewModel) activity.getViewModel();
                            viewModel.launchWithLoading(true, new VerifySaveAction(viewModel));
                            break;
                        }
                        // Reached when either ID photo is empty.
                        UiUtils.showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u7167\u7247", 0, 2);
                        break;
                    }
                    ((VerifyActivityBinding) activity.getBinding()).setUserInfo((VerifyViewModel) activity.getViewModel());
                    ((VerifyViewModel) activity.getViewModel()).verifyState++;
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                VerifyActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Number 2 marks the front ID image, matching frontPhotoView's callback.
                    activity.pickPhoto(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                VerifyActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.pickPhoto(3);
                }
                break;
            }
        }
    }
}
