/*
 * Connects a sign-in screen layout to a SignInActivity and a SignInViewModel with Android data
 * binding. Setting either variable ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, pushes form values, visibilities, colours and
 * backgrounds into the views, and on a full invalidation attaches the text watchers and click
 * listeners. Text typed into the EditTexts flows back through the InverseBindingListeners into the
 * form's signInRequest or signUpRequest. Every click goes through a ClickListener carrying a
 * numeric id to onClick, which calls into the activity, its view model and presenter, while the
 * included verify layout is rebound, invalidated and given the lifecycle owner alongside this
 * binding.
 */
package app.binding2

import tech.telbebex.livechat.app.R
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mob.secverify.SecVerify

import java.util.ArrayList
import java.util.Date

import app.util.ApkInfoReader as ApkInfoLoader
import app.user.auth.OneClickLoginCallback
import app.user.auth.SignInViewModel
import app.user.auth.SignUpCoroutine2
import app.binding.callback.ClickListener
import app.binding.callback.ClickListener.ClickHandler
import app.util.ActivityLauncher
import app.util.DeviceInfoUtils
import app.util.UiUtils

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.user.SignInRequest
import tech.telbebex.livechat.app.api.user.SignUpRequest
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.user.SignInActivity

/**
 * Binds the sign-in layout to a SignInActivity and a SignInViewModel. It owns the included
 * verify layout binding at slot 35 and dispatches every view click through onClick by a numeric id.
 */
class SignInBinding3 private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : SignInBinding2(
    component, view, 1,
    bindings[20] as ImageView, bindings[15] as Button, bindings[26] as Button, bindings[14] as EditText,
    bindings[24] as TextView, bindings[10] as EditText, bindings[13] as EditText, bindings[9] as EditText,
    bindings[22] as ImageView, bindings[0] as RelativeLayout, bindings[1] as RelativeLayout,
    bindings[35] as SignInActivityBinding
), ClickHandler {

    /**
     * Maps the inflated view tree into 36 slots, using includedLayouts so that slot 35 becomes the
     * included verify binding. It then hands the array to the private constructor, where the
     * superclass call and the init block cast each slot to its view type.
     */
    constructor(component: DataBindingComponent?, view: View) :
            this(component, view, ViewDataBinding.mapBindings(component, view, 36, includedLayouts, sparseViewIds))

    /**
     * Copies codeHint's text into the form's signInRequest.smsCode whenever the watcher fires. If
     * the form or its signInRequest is null the text is dropped, so typing before setSignInForm
     * changes nothing.
     */
    val smsCodeListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val key = TextViewBindingAdapter.getTextString(codeHint)
            val form = form
            if (form != null) {
                val loginRequest = form.signInRequest
                if (loginRequest != null) {
                    loginRequest.smsCode = key
                }
            }
        }
    }
    /**
     * Same pattern for nameInput, but it writes signUpRequest.nickname rather than a sign-in
     * field.
     */
    val nicknameListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val key = TextViewBindingAdapter.getTextString(nameInput)
            val form = form
            if (form != null) {
                val signupRequest = form.signUpRequest
                if (signupRequest != null) {
                    signupRequest.nickname = key
                }
            }
        }
    }
    /**
     * Writes passwordInput's text into signInRequest.password, and skips the write when the form
     * or the request is null.
     */
    val passwordListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val key = TextViewBindingAdapter.getTextString(passwordInput)
            val form = form
            if (form != null) {
                val loginRequest = form.signInRequest
                if (loginRequest != null) {
                    loginRequest.password = key
                }
            }
        }
    }
    /**
     * phoneInput here and usernameInput below both write signInRequest.username, so whichever
     * field changed last sets the value; executeBindings then writes that same username back into
     * both fields.
     */
    val usernameListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val key = TextViewBindingAdapter.getTextString(phoneInput)
            val form = form
            if (form != null) {
                val loginRequest = form.signInRequest
                if (loginRequest != null) {
                    loginRequest.username = key
                }
            }
        }
    }
    val phoneListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val key = TextViewBindingAdapter.getTextString(usernameInput)
            val form = form
            if (form != null) {
                val loginRequest = form.signInRequest
                if (loginRequest != null) {
                    loginRequest.username = key
                }
            }
        }
    }
    /**
     * Bit set of pending rebinds: 0x1 from onFieldChange, 0x2 from setSignInActivity, 0x4 from
     * setSignInForm and 0x8 from invalidateAll. Starting at -1 marks every bit dirty until init's
     * invalidateAll replaces it with 8. After construction, every read and write happens under
     * synchronized(this).
     */
    var dirtyFlags = -1L
    val sendSmsButton: Button
    val smsPanel: LinearLayout
    val nextButton: Button
    val passwordPanel: LinearLayout
    val agreementPanel: LinearLayout
    val avatarContainer: RelativeLayout
    val nicknameLabel: TextView
    val genderContainer: RelativeLayout
    val captchaLabel: TextView
    val captchaRefreshButton: ImageView
    val captchaPanel: LinearLayout
    val agreementCheckBox: RadioButton
    val smsCodeLabel: TextView
    val avatarImage: ImageView
    val nicknameValue: TextView
    val nicknameDivider: View
    val passwordValue: TextView
    val phoneValue: TextView
    val phoneDivider: View
    val agreementRow: LinearLayout
    val loginButton2: Button
    val registerButton2: Button
    val switchModeButton: Button
    val privacyRow: LinearLayout
    /**
     * Click listeners built in init. Each passes its numeric id to onClick, so what a click does
     * depends on that id and on which view executeBindings attaches the listener to, not on the
     * field name.
     */
    val passwordModeClick: View.OnClickListener
    val signUpClick: View.OnClickListener
    val nextStepClick: View.OnClickListener
    val submitLoginClick: View.OnClickListener
    val agreementToggleClick: View.OnClickListener
    val switchToLoginClick: View.OnClickListener
    val femaleProfileClick: View.OnClickListener
    val maleProfileClick: View.OnClickListener
    val quickLoginClick: View.OnClickListener
    val userAgreementClick: View.OnClickListener
    val femaleLabelClick: View.OnClickListener
    val requestCaptchaClick: View.OnClickListener
    val privacyPolicyClick: View.OnClickListener
    val switchToRegisterClick: View.OnClickListener
    val randomNicknameClick: View.OnClickListener

    init {
        // Clears the tags that mapBindings read during inflation. Afterwards the root view carries
        // this binding under the dataBinding id, so the binding can be found from the view.
        loginButton.setTag(null)
        registerButton.setTag(null)
        signUpButton.setTag(null)
        codeHint.setTag(null)
        nameInput.setTag(null)
        passwordInput.setTag(null)
        phoneInput.setTag(null)
        usernameInput.setTag(null)
        phoneRow.setTag(null)
        rootLayout.setTag(null)
        sendSmsButton = bindings[11] as Button
        sendSmsButton.setTag(null)
        smsPanel = bindings[12] as LinearLayout
        smsPanel.setTag(null)
        nextButton = bindings[16] as Button
        nextButton.setTag(null)
        passwordPanel = bindings[17] as LinearLayout
        passwordPanel.setTag(null)
        agreementPanel = bindings[18] as LinearLayout
        agreementPanel.setTag(null)
        avatarContainer = bindings[19] as RelativeLayout
        avatarContainer.setTag(null)
        nicknameLabel = bindings[2] as TextView
        nicknameLabel.setTag(null)
        genderContainer = bindings[21] as RelativeLayout
        genderContainer.setTag(null)
        captchaLabel = bindings[23] as TextView
        captchaLabel.setTag(null)
        captchaRefreshButton = bindings[25] as ImageView
        captchaRefreshButton.setTag(null)
        captchaPanel = bindings[27] as LinearLayout
        captchaPanel.setTag(null)
        agreementCheckBox = bindings[28] as RadioButton
        agreementCheckBox.setTag(null)
        smsCodeLabel = bindings[29] as TextView
        smsCodeLabel.setTag(null)
        avatarImage = bindings[3] as ImageView
        avatarImage.setTag(null)
        nicknameValue = bindings[30] as TextView
        nicknameValue.setTag(null)
        nicknameDivider = bindings[31] as View
        nicknameDivider.setTag(null)
        passwordValue = bindings[32] as TextView
        passwordValue.setTag(null)
        phoneValue = bindings[33] as TextView
        phoneValue.setTag(null)
        phoneDivider = bindings[34] as View
        phoneDivider.setTag(null)
        agreementRow = bindings[4] as LinearLayout
        agreementRow.setTag(null)
        loginButton2 = bindings[5] as Button
        loginButton2.setTag(null)
        registerButton2 = bindings[6] as Button
        registerButton2.setTag(null)
        switchModeButton = bindings[7] as Button
        switchModeButton.setTag(null)
        privacyRow = bindings[8] as LinearLayout
        privacyRow.setTag(null)
        codeRow.setTag(null)
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // The second ClickListener argument selects the branch in onClick; renumbering an id
        // reroutes the click. For example, id 4 reaches the branch that switches the form to
        // password sign-in.
        passwordModeClick = ClickListener(this, 4)
        signUpClick = ClickListener(this, 12)
        nextStepClick = ClickListener(this, 7)
        submitLoginClick = ClickListener(this, 5)
        agreementToggleClick = ClickListener(this, 13)
        switchToLoginClick = ClickListener(this, 1)
        femaleProfileClick = ClickListener(this, 9)
        maleProfileClick = ClickListener(this, 8)
        quickLoginClick = ClickListener(this, 2)
        userAgreementClick = ClickListener(this, 14)
        femaleLabelClick = ClickListener(this, 10)
        requestCaptchaClick = ClickListener(this, 6)
        privacyPolicyClick = ClickListener(this, 15)
        switchToRegisterClick = ClickListener(this, 3)
        randomNicknameClick = ClickListener(this, 11)
        // Runs last, so the listeners above already exist when the first executeBindings attaches
        // them. It sets dirtyFlags to 8 and schedules a rebind.
        invalidateAll()
    }

    /**
     * Dispatches clicks by the id given to each ClickListener. Every branch reads the activity
     * once and does nothing when no activity is bound, so clicks made before setSignInActivity are
     * ignored.
     */
    override fun onClick(id: Int, view: View) {
        when (id) {
            1 -> {
                val activity = activity
                if (activity != null) {
                    activity.switchToLoginMode()
                }
            }
            2 -> {
                val activity = activity
                if (activity != null) {
                    // Quick login requires the agreement flag that id 13 toggles; without it, only
                    // a toast is shown.
                    if (!activity.agreementChecked) {
                        UiUtils.showToastWithDefaultDuration("请同意用户协议和隐私协议")
                    } else {
                        // When appConfig has an enabled mobConfig, the sign-in request is reset to
                        // type 4, with mobVerify cleared and password and smsCode emptied.
                        // SecVerify pre-verification then starts with caching off, and
                        // OneClickLoginCallback receives the result. Without an enabled mobConfig,
                        // the click falls back to register mode. A null appConfig throws at !!.
                        val appConfig = AppData.appConfig!!
                        if (appConfig.mobConfig != null && AppData.appConfig!!.mobConfig!!.enable) {
                            val appConfig2 = AppData.appConfig!!
                            if (appConfig2.mobConfig != null) {
                                val appConfig3 = AppData.appConfig!!
                                if (appConfig3.mobConfig!!.enable) {
                                    activity.viewModel().signInRequest.mobVerify = null
                                    activity.viewModel().signInRequest.password = ""
                                    activity.viewModel().signInRequest.smsCode = ""
                                    activity.viewModel().signInRequest.type = 4
                                    SecVerify.setUseCache(false)
                                    SecVerify.preVerify(OneClickLoginCallback(activity))
                                }
                            }
                        } else {
                            activity.switchToRegisterMode()
                        }
                    }
                }
            }
            3 -> {
                val activity = activity
                if (activity != null) {
                    activity.switchToRegisterMode()
                }
            }
            4 -> {
                val activity = activity
                if (activity != null) {
                    // Switches the request to type 1 and resets the flags that drive visibility.
                    // Because canSignIn has just been set to false, bgRelativeLayout's background
                    // is set to -1, which as an ARGB int is opaque white.
                    activity.viewModel().signInRequest.type = 1
                    activity.viewModel().canSignIn = false
                    activity.viewModel().loggingIn = true
                    activity.viewModel().codeSent = false
                    activity.viewModel().initialized = false
                    if (!activity.viewModel().canSignIn) {
                        (activity.findViewById<View>(R.id.bgRelativeLayout) as RelativeLayout).setBackgroundColor(-1)
                    }
                    // Passing the same view model back through setSignInForm is how the new flag
                    // values reach the views: it ORs 0x4 and requests a rebind.
                    activity.presenter().setSignInForm(activity.viewModel())
                }
            }
            5 -> {
                val activity = activity
                if (activity != null) {
                    activity.submitLogin()
                }
            }
            6 -> {
                val activity = activity
                if (activity != null) {
                    // Requires a non-empty username of exactly 11 characters; anything else, such
                    // as 10 digits, falls through to the toast below. While the activity's
                    // countDownTimer is non-null, the click returns without reloading the captcha.
                    val username = activity.viewModel().signInRequest.username
                    if (!username.isNullOrEmpty() && activity.viewModel().signInRequest.username.length == 11) {
                        if (activity.countDownTimer != null) {
                            return
                        }
                        val target = activity.presenter().verifyLayout.ivSign
                        // The URL carries the device id, which becomes the text null when
                        // deviceInfo is null, and the current time in milliseconds. Each request
                        // therefore has a distinct URL, so Glide, which keys its cache by URL,
                        // loads a fresh image into the verify layout's ivSign.
                        val url = ApiProvider.baseUrl + "/captcha/get?deviceId=" + activity.viewModel().deviceInfo?.id + "&t=" + Date().getTime()
                        Glide.with(activity).load(url).apply(RequestOptions().error(R.drawable.default_avatar).placeholder(R.drawable.default_avatar)).into(target)
                        activity.viewModel().initAvatars()
                        activity.viewModel().agreed = true
                        activity.viewModel().indexes.clear()
                        // Re-setting the form marks bit 0x4 so the visibility and colour changes
                        // from the reset tiles are rendered.
                        activity.presenter().setSignInForm(activity.viewModel())
                        return
                    }
                    UiUtils.showToastWithDefaultDuration("请输入手机号码")
                }
            }
            7 -> {
                val activity = activity
                if (activity != null) {
                    // Ids 5 and 7 both end in submitLogin; executeBindings attaches 5 to
                    // sendSmsButton and 7 to nextButton.
                    activity.submitLogin()
                }
            }
            8 -> {
                val activity = activity
                if (activity != null) {
                    // randomizeProfile gets false for id 8, from agreementPanel, and true for ids
                    // 9 and 10, from phoneRow and captchaLabel.
                    activity.randomizeProfile(false)
                }
            }
            9 -> {
                val activity = activity
                if (activity != null) {
                    activity.randomizeProfile(true)
                }
            }
            10 -> {
                val activity = activity
                if (activity != null) {
                    activity.randomizeProfile(true)
                }
            }
            11 -> {
                val activity = activity
                if (activity != null) {
                    // Math.random() is in [0, 1), so the truncated index stays in 0..size-1. For
                    // example, size 5 and 0.99 give 4.95, so index 4. An empty tags list throws
                    // on index 0, and a null one throws at !!.
                    val currentIndex = Math.random() * activity.viewModel().tags!!.size
                    activity.viewModel().signUpRequest.nickname = activity.viewModel().tags!![currentIndex.toInt()]
                    activity.presenter().setSignInForm(activity.viewModel())
                }
            }
            12 -> {
                val activity = activity
                if (activity != null) {
                    // Checks run in order: a null or blank nickname is rejected first, then one
                    // for which User.containsNumber is true. Only a nickname that passes both
                    // reaches the sign-up call.
                    val nickname = activity.viewModel().signUpRequest.nickname
                    if (nickname == null || nickname.isBlank()) {
                        UiUtils.showToastWithDefaultDuration("请选择昵称")
                    } else if (User.containsNumber(activity.viewModel().signUpRequest.nickname)) {
                        UiUtils.showToastWithDefaultDuration("昵称不允许包含数字")
                    } else {
                        // The sign-up type copies the current sign-in type, for example 4 after
                        // the quick-login path or 1 after the password-mode click.
                        activity.viewModel().signUpRequest.type = activity.viewModel().signInRequest.type
                        // The avatar source follows the selected gender: verifyCode when isGirl,
                        // phoneNumber otherwise.
                        if (activity.viewModel().signUpRequest.isGirl()) {
                            activity.viewModel().signUpRequest.avatar = activity.viewModel().verifyCode
                        } else {
                            activity.viewModel().signUpRequest.avatar = activity.viewModel().phoneNumber
                        }
                        // Before submitting, the request is filled with location, device, install
                        // and APK information and with the push channel id from AppData.
                        val apkInfo = ApkInfoLoader.getApkInfo(activity)
                        activity.viewModel().signUpRequest.locationInfo = activity.locationInfo
                        activity.viewModel().signUpRequest.deviceInfo = DeviceInfoUtils.buildDeviceInfo(activity)
                        activity.viewModel().signUpRequest.installInfo = apkInfo.installInfo
                        activity.viewModel().signUpRequest.apkInfo = apkInfo
                        activity.viewModel().signUpRequest.baiduPushChannelId = AppData.baiduPushChannelId
                        val viewModel = activity.viewModel()
                        val signUpRequest = activity.viewModel().signUpRequest
                        // launchWithLoading receives a block that runs SignUpCoroutine2 on the
                        // view model with the request filled above.
                        viewModel.launchWithLoading(block = { viewModel.SignUpCoroutine2(signUpRequest) })
                    }
                }
            }
            13 -> {
                val activity = activity
                if (activity != null) {
                    // Toggles the agreement flag, then passes the same activity to
                    // setSignInActivity. That ORs 0x2, so the next executeBindings updates the
                    // check box and hands the activity to the verify layout.
                    activity.agreementChecked = !activity.agreementChecked
                    activity.presenter().setSignInActivity(activity)
                }
            }
            14 -> {
                val activity = activity
                if (activity != null) {
                    // Opens a web view on the URL from appConfig; a null appConfig throws at !!.
                    // Id 15 below does the same with privacyUrl.
                    ActivityLauncher.startWebView(AppData.appConfig!!.agreementUrl, "用户协议")
                }
            }
            15 -> {
                val activity = activity
                if (activity != null) {
                    ActivityLauncher.startWebView(AppData.appConfig!!.privacyUrl, "隐私协议")
                }
            }
        }
    }

    /**
     * Copies and clears dirtyFlags under the lock, so a setter that runs during binding marks new
     * bits and triggers another pass instead of being lost. Each block below runs only for its
     * bits: 0xc (form or full) for values, 0x8 for listeners and 0xa (activity or full) for the
     * check box. For example, after setSignInForm alone the flags are 0x4, so the value block runs
     * and the other two are skipped.
     */
    override fun executeBindings() {
        var dataFlags = 0L
        synchronized(this) {
            dataFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val activity = activity
        val form = form
        val isAgreed: Boolean
        // isAgreed stays false unless an activity bit is set and an activity is bound, so binding
        // a null activity unchecks the box on the next pass.
        if (dataFlags and 0xaL != 0L && activity != null) {
            isAgreed = activity.agreementChecked
        } else {
            isAgreed = false
        }
        var imageUrl: String? = null
        var femaleImageUrl: String? = null
        var marker: String? = null
        var smsCode: String? = null
        var password: String? = null
        var username: String? = null
        var nickname: String? = null
        var drawable: Drawable? = null
        var drawable2: Drawable? = null
        var smsPanelVisible = false
        var passwordPanelVisible = false
        var nicknameLabelVisible = false
        var captchaPanelVisible = false
        var avatarImageVisible = false
        var agreementRowVisible = false
        var privacyRowVisible = false
        var codeRowVisible = false
        var colorInt = 0
        var colorInt2 = 0
        var colorInt3 = 0
        var colorInt4 = 0
        var colorInt5 = 0
        var colorInt6 = 0
        // With a null form, every flag stays false. Each negated visibility value below is then
        // true, the bound texts are null, and the drawables follow the not-girl case.
        if (dataFlags and 0xcL != 0L) {
            var codeSent = false
            var canSignInOrCodeSent = false
            var canSignIn = false
            var loggingInOrCodeSent = false
            var loggingInOrCodeSent2 = false
            var initialized = false
            var loggingIn = false
            var signUpRequest: SignUpRequest? = null
            var signInRequest: SignInRequest? = null
            if (form != null) {
                codeSent = form.codeSent
                // Combined flags feed setGone below: canSignIn or codeSent for captchaPanel, and
                // loggingIn or codeSent for nicknameLabel and codeRow.
                canSignInOrCodeSent = form.canSignIn || codeSent
                canSignIn = form.canSignIn
                imageUrl = form.phoneNumber
                if (form.loggingIn) {
                    // marker becomes nicknameLabel's text and depends only on loggingIn.
                    marker = "密码登录"
                } else {
                    marker = "验证码登录"
                }
                loggingInOrCodeSent = form.loggingIn || form.codeSent
                loggingInOrCodeSent2 = form.loggingIn || form.codeSent
                initialized = form.initialized
                signUpRequest = form.signUpRequest
                signInRequest = form.signInRequest
                loggingIn = form.loggingIn
                femaleImageUrl = form.verifyCode
            }
            if (codeSent) {
                dataFlags = dataFlags or 0x20L or 0x80L or 0x200L or 0x800L or 0x2000L or 0x8000L
            } else {
                dataFlags = dataFlags or 0x10L or 0x40L or 0x100L or 0x400L or 0x1000L or 0x4000L
            }
            // Highlighted while the code has been sent, greyed out otherwise.
            colorInt = ViewDataBinding.getColorFromResource(nicknameDivider, if (codeSent) tech.telbebex.livechat.app.R.color.colorPrimary else R.color.white)
            colorInt2 = ViewDataBinding.getColorFromResource(passwordValue, if (codeSent) tech.telbebex.livechat.app.R.color.colorPrimary else R.color.white)
            colorInt3 = ViewDataBinding.getColorFromResource(nicknameValue, if (codeSent) tech.telbebex.livechat.app.R.color.colorPrimary else R.color.white)
            colorInt4 = ViewDataBinding.getColorFromResource(phoneDivider, if (codeSent) tech.telbebex.livechat.app.R.color.colorPrimary else R.color.white)
            colorInt5 = ViewDataBinding.getColorFromResource(phoneValue, if (codeSent) tech.telbebex.livechat.app.R.color.colorPrimary else R.color.white)
            colorInt6 = ViewDataBinding.getColorFromResource(smsCodeLabel, if (codeSent) tech.telbebex.livechat.app.R.color.colorPrimary else R.color.white)
            // Each visibility value is the negation of its form value before it reaches
            // ViewVisibility.setGone. For example, codeSent true gives smsPanelVisible false.
            smsPanelVisible = !codeSent
            captchaPanelVisible = !canSignInOrCodeSent
            avatarImageVisible = !canSignIn
            nicknameLabelVisible = !loggingInOrCodeSent
            codeRowVisible = !loggingInOrCodeSent2
            passwordPanelVisible = !initialized
            agreementRowVisible = !canSignIn
            privacyRowVisible = !loggingIn
            var isGirl = false
            if (signUpRequest != null) {
                nickname = signUpRequest.nickname
                isGirl = signUpRequest.isGirl()
            }
            dataFlags = dataFlags or (if (isGirl) 0x20000L else 0x10000L)
            if (signInRequest != null) {
                password = signInRequest.password
                smsCode = signInRequest.smsCode
                username = signInRequest.username
            }
            // isGirl picks the backgrounds of both containers: true gives genderContainer the
            // selected drawable and avatarContainer the plain one, and false gives the reverse.
            if (isGirl) {
                drawable = AppCompatResources.getDrawable(genderContainer.context, R.drawable.bg_sign_in_item_selected)
            } else {
                drawable = AppCompatResources.getDrawable(genderContainer.context, R.drawable.bg_sign_in_item)
            }
            val notGirl = !isGirl
            dataFlags = dataFlags or (if (notGirl) 0x80000L else 0x40000L)
            if (notGirl) {
                drawable2 = AppCompatResources.getDrawable(avatarContainer.context, R.drawable.bg_sign_in_item_selected)
            } else {
                drawable2 = AppCompatResources.getDrawable(avatarContainer.context, R.drawable.bg_sign_in_item)
            }
        }
        // Uses the same bit test as the computation above, so views are written only when their
        // values were recomputed; otherwise the null and zero defaults would blank them.
        if (dataFlags and 0xcL != 0L) {
            // loginButton gets the form's phoneNumber, first as an image URI and then through
            // ImageBinder.loadCircleImage; a null value clears the URI instead of being parsed.
            if (imageUrl == null) {
                loginButton.setImageURI(null)
            } else {
                loginButton.setImageURI(Uri.parse(imageUrl))
            }
            ImageBinder.loadCircleImage(loginButton, imageUrl, null)
            TextViewBindingAdapter.setText(codeHint, smsCode)
            TextViewBindingAdapter.setText(nameInput, nickname)
            TextViewBindingAdapter.setText(passwordInput, password)
            TextViewBindingAdapter.setText(phoneInput, username)
            // Both username fields show the same signInRequest.username.
            TextViewBindingAdapter.setText(usernameInput, username)
            ImageBinder.loadCircleImage(phoneRow, femaleImageUrl, null)
            ViewVisibility.setGone(smsPanel, smsPanelVisible)
            ViewVisibility.setGone(passwordPanel, passwordPanelVisible)
            avatarContainer.background = drawable2
            TextViewBindingAdapter.setText(nicknameLabel, marker)
            ViewVisibility.setGone(nicknameLabel, nicknameLabelVisible)
            genderContainer.background = drawable
            ViewVisibility.setGone(captchaPanel, captchaPanelVisible)
            smsCodeLabel.setTextColor(colorInt6)
            ViewVisibility.setGone(avatarImage, avatarImageVisible)
            nicknameValue.setTextColor(colorInt3)
            nicknameDivider.background = ColorDrawable(colorInt)
            passwordValue.setTextColor(colorInt2)
            phoneValue.setTextColor(colorInt5)
            phoneDivider.background = ColorDrawable(colorInt4)
            ViewVisibility.setGone(agreementRow, agreementRowVisible)
            ViewVisibility.setGone(privacyRow, privacyRowVisible)
            ViewVisibility.setGone(codeRow, codeRowVisible)
            // The included verify layout receives the same form object, so its bindings follow
            // this form.
            verifyLayout.setViewModel(form)
        }
        // Listeners and text watchers are attached only on a full invalidation, because their
        // objects are created once in init and never replaced.
        if (dataFlags and 8L != 0L) {
            registerButton.setOnClickListener(requestCaptchaClick)
            signUpButton.setOnClickListener(signUpClick)
            TextViewBindingAdapter.setTextWatcher(codeHint, null, null, null, smsCodeListener)
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, nicknameListener)
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordListener)
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, usernameListener)
            // Each text watcher connects an EditText to its InverseBindingListener, which is how
            // typed text returns to the form.
            TextViewBindingAdapter.setTextWatcher(usernameInput, null, null, null, phoneListener)
            phoneRow.setOnClickListener(femaleProfileClick)
            sendSmsButton.setOnClickListener(submitLoginClick)
            nextButton.setOnClickListener(nextStepClick)
            agreementPanel.setOnClickListener(maleProfileClick)
            captchaLabel.setOnClickListener(femaleLabelClick)
            captchaRefreshButton.setOnClickListener(randomNicknameClick)
            agreementCheckBox.setOnClickListener(agreementToggleClick)
            nicknameValue.setOnClickListener(userAgreementClick)
            phoneValue.setOnClickListener(privacyPolicyClick)
            loginButton2.setOnClickListener(quickLoginClick)
            registerButton2.setOnClickListener(switchToRegisterClick)
            switchModeButton.setOnClickListener(passwordModeClick)
            codeRow.setOnClickListener(switchToLoginClick)
        }
        if (dataFlags and 0xaL != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreementCheckBox, isAgreed)
            verifyLayout.setActivity(activity)
        }

        // The included binding runs its own pending bindings after this one has handed it the form
        // and activity.
        executeBindingsOn(verifyLayout)
    }

    /**
     * Reports pending work if this binding has dirty bits or the included verify layout reports
     * pending bindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        return if (verifyLayout.hasPendingBindings()) true else false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns 8 instead of ORing. Bit 8 alone passes the 0xc, 0x8 and 0xa tests, so any
            // other bits would add nothing.
            this.dirtyFlags = 8L
        }
        verifyLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Handles only field id 0 of local field 0, marking bit 0x1 and returning true; any other
     * combination returns false without marking anything.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 0x1L
            return true
        }
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwards the owner so the included layout uses the same lifecycle as this binding.
        verifyLayout.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Variable id 20 sets the activity and 51 sets the form; any other id returns false. The casts
     * throw if a value of another type is passed.
     */
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        if (20 == variableId) {
            setSignInActivity(obj as SignInActivity?)
        } else {
            if (51 != variableId) {
                return false
            }
            setSignInForm(obj as SignInViewModel?)
        }
        return true
    }

    override fun setSignInActivity(activity: SignInActivity?) {
        // The field is assigned before the bit is set, so the rebind requested here reads the new
        // activity. notifyPropertyChanged(20) reports the change to observers of this binding.
        this.activity = activity
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setSignInForm(form: SignInViewModel?) {
        // Same order as for the activity, with bit 0x4 and property id 51. Callers in onClick rely
        // on this to re-render after changing the view model in place.
        this.form = form
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    companion object {
        /**
         * Its 36 entries match the slot count passed to mapBindings in the constructor.
         */
        private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(36)
        private val sparseViewIds: SparseIntArray? = null

        init {
            // Binding index 35 holds the included fragment_verify layout.
            includedLayouts.setIncludes(0, arrayOf("fragment_verify"), intArrayOf(35), intArrayOf(R.layout.fragment_verify))
        }
    }
}
