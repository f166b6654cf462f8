/*
 * Runs the sign-in and sign-up screen: it asks for permissions, starts a Baidu location fix,
 * registers a receiver for WeChat login codes and binds the form to SignInViewModel. User actions
 * (password submit, SMS request, one-tap phone verification, QQ and WeChat login) all end in
 * view-model calls. Their results come back as one-shot Response objects, and onChanged dispatches
 * them by protocol number. Mode switches and handlers change the view model's flags (canSignIn,
 * loggingIn, codeSent, initialized) and then call setSignInForm again so the layout re-reads them.
 * The location fix, device info and APK info gathered here are attached to the request only when
 * submitLogin runs.
 */
package tech.telbebex.livechat.app.user

import tech.telbebex.livechat.app.BR
import android.Manifest
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.mob.MobSDK
import com.mob.secverify.SecVerify
import com.tencent.tauth.Tencent

import app.util.ApkInfoReader
import app.user.auth.NoOpAction as AccountLockedCancelAction
import app.user.auth.NoOpAction as KeFuDialogConfirmAction
import app.user.auth.MobVerifyCallback
import app.user.auth.NoOpAction as NotRegisteredCancelAction
import app.user.auth.NoOpAction as PasswordWrongCancelAction
import app.user.auth.QueryProfilesCoroutine
import app.user.auth.SignInCodeTimer
import app.user.auth.SignInCustomerServiceAction
import app.user.auth.SignInFinishAction
import app.user.auth.SignInRetryAction
import app.user.auth.SignInRetryInlinedAction
import app.user.auth.SignInViewModel
import app.user.auth.WeChatSignInFlow
import app.base2.BaseActivity
import app.callback.StringCallback
import app.common.model.BindingListAdapter
import app.common.model.QqLoginListener
import app.binding2.TextBinding2 as DialogDepositKefuBinding
import app.binding2.SignInBinding2
import app.order.timer.CommonAlertDialog
import app.order.timer.DialogState
import app.util.ActivityLauncher
import app.util.ActivityStack
import app.util.DeviceInfoUtils
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.LocationUtils
import app.util.PermissionBuilder
import app.util.StringUtils
import app.util.UiUtils

import androidx.lifecycle.Observer
import app.ui.util.LogSink
import com.imuxuan.floatingview.FloatingView

import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.ApkInfo
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.LocationInfo
import tech.telbebex.livechat.app.api.other.MobConfig
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.app.MyApp
import timber.log.Timber

class SignInActivity : BaseActivity<SignInViewModel, SignInBinding2>(), StringCallback {

    /**
     * Created in initViews and stopped either after the first fix with a city or in onDestroy.
     */
    lateinit var locationClient: LocationClient
    /**
     * The same instance is filled by the location listener and attached to the request in
     * submitLogin, so a sign-in sent before any fix arrives carries it unfilled.
     */
    val locationInfo: LocationInfo = LocationInfo()
    /**
     * Length of the SMS code countdown; handleSmsResponse sets it back to 60 before each new
     * timer.
     */
    var countdownSeconds: Long = 60
    /**
     * A non-null value means a countdown exists, and handleSmsResponse starts no second one.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Must be true before a type 5 request may be submitted.
     */
    var agreementChecked: Boolean = false
    lateinit var wechatBroadcastReceiver: WeChatReceiver
    lateinit var qqUiListener: QqLoginListener
    /**
     * Holds the customer-service dialog from handleSmsResponse so that onMessage can dismiss it
     * after a WeChat ID is copied.
     */
    var dialog: CommonAlertDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_in
    }

    override fun getViewModelClass(): Class<SignInViewModel> {
        return SignInViewModel::class.java
    }

    fun viewModel() = viewModel
    fun presenter() = binding

    override fun initViews() {
        val permissionBuilder = PermissionBuilder(this)
        permissionBuilder.setMessage("APP授权提示")
        permissionBuilder.setOptionalPermissions(listOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE))
        // Declining the permission prompt runs SignInFinishAction with this activity.
        permissionBuilder.setOnCancel(SignInFinishAction(this))
        permissionBuilder.requestPermissions()

        DialogState.enabled = false

        // lazily created singleton; its floating view is removed on the main thread
        FloatingView.get().remove()

        // Requires the app config to be loaded before this screen opens; a null config throws
        // here. The Mob SDK is set up only when a Mob config exists and is enabled.
        val mobConfig: MobConfig? = AppData.appConfig!!.mobConfig
        if (mobConfig != null && mobConfig.enable) {
            MobSDK.init(this, mobConfig.appKey, mobConfig.appSecret)
        }

        LogSink.setFullScreenStatusBar(this, true)

        qqUiListener = QqLoginListener()
        wechatBroadcastReceiver = WeChatReceiver()
        // Registered once, till onDestroy: WeChat's answer comes while this screen is paused.
        val filter = IntentFilter()
        filter.addAction("WeChatSignIn")
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED lets only this app's own broadcasts reach it.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(wechatBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(wechatBroadcastReceiver, filter)
        locationClient = LocationUtils.createLocationClient(this, object : BDAbstractLocationListener() {

            override fun onReceiveLocation(location: BDLocation?) {
                // Fixes with no city are ignored and the client keeps running, so only a fix with
                // a city is stored.
                if (location == null || location.city == null || location.city.isNullOrBlank()) {
                    return
                }
                locationInfo.longitude = location.longitude
                locationInfo.latitude = location.latitude
                locationInfo.provinceOfGPS = location.province
                locationInfo.cityOfGPS = location.city
                locationInfo.addrStr = location.addrStr
                // Persists the fix as JSON under "location" and then stops, so one good fix per
                // screen is used.
                MyApp.prefs.edit().putString("location", JsonUtils.toJson(locationInfo)).apply()
                locationClient.stop()
            }
        })
        locationClient.start()

        binding.passwordInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Action id 2 is EditorInfo.IME_ACTION_GO. Returning submitLogin's result consumes
                // the key only when the request was actually sent.
                return if (actionId == 2) submitLogin() else false
            }
        })
        // Loads profile options behind the loading indicator as soon as the screen opens.
        viewModel.launchWithLoading(block = { viewModel.QueryProfilesCoroutine() })
        viewModel.deviceInfo = DeviceInfoUtils.buildDeviceInfo(this)
        binding.setSignInActivity(this)
        binding.setSignInForm(viewModel)
        // Receives each one-shot result; response.protocol says which request it answers and
        // response.data holds the inner server response.
        viewModel.oneShotResultLiveData.observe(this, object : DialogProvider() {

            override fun onChanged(any: Any?) {
                val response: Response<*> = any as Response<*>
                when (response.protocol) {
                    1 -> {
                        val signInResponse = response.data as Response<User>
                        if (signInResponse.isSuccess) {
                            ActivityLauncher.startMain()
                            finish()
                        } else if (signInResponse.code == 5) {
                            viewModel.signUpRequest.phone = signInResponse.data!!.mobile
                            viewModel.signUpRequest.type = viewModel.signInRequest.type
                            viewModel.canSignIn = false
                            viewModel.loggingIn = false
                            viewModel.codeSent = false
                            viewModel.initialized = true
                            binding.setSignInForm(viewModel)
                        } else if (signInResponse.code == -7) {
                            val alertDialog = CommonAlertDialog(this@SignInActivity)
                            alertDialog.setTitle("提示")
                            alertDialog.setMessage("尚未注册")
                            alertDialog.setConfirmButton("去注册", SignInRetryAction(this))
                            alertDialog.setCancelButton(action = NotRegisteredCancelAction)
                            alertDialog.show()
                        } else if (signInResponse.code in -4..-1) {
                            var message = "密码错误,请重试或者使用短信验证码登录"
                            if (signInResponse.code == -4) {
                                message = "密码错误,请使用短信验证码登录"
                            }
                            val passwordWrongAlertDialog = CommonAlertDialog(this@SignInActivity)
                            passwordWrongAlertDialog.setTitle("密码错误")
                            passwordWrongAlertDialog.setMessage(message)
                            passwordWrongAlertDialog.setConfirmButton("验证码登录", SignInRetryInlinedAction(this, message))
                            passwordWrongAlertDialog.setCancelButton(action = PasswordWrongCancelAction)
                            passwordWrongAlertDialog.show()
                        } else {
                            // Every other failing code, including -5, -6 and unlisted ones, shows
                            // a lockout: -5 names the device and the rest name the IP. If the
                            // WeChat list is empty, the ID is blank.
                            var message = "密码错误次数太多,ip已锁定,请联系客服。客服微信号：${AppData.appConfig!!.keFuWeChats.firstOrNull() ?: ""}"
                            if (signInResponse.code == -5) {
                                message = "密码错误次数太多,设备已锁定,请联系客服。客服微信号：${AppData.appConfig!!.keFuWeChats.firstOrNull() ?: ""}"
                            }
                            val passwordWrongAlertDialog = CommonAlertDialog(this@SignInActivity)
                            passwordWrongAlertDialog.setTitle("密码错误")
                            passwordWrongAlertDialog.setMessage(message)
                            passwordWrongAlertDialog.setConfirmButton("复制微信号", SignInCustomerServiceAction(this, message))
                            passwordWrongAlertDialog.setCancelButton(action = AccountLockedCancelAction)
                            passwordWrongAlertDialog.show()
                        }
                    }
                    // Protocol 2 answers an SMS code request.
                    2 -> {
                        val smsResponse = response.data as Response<Any>
                        handleSmsResponse(this@SignInActivity, smsResponse)
                    }
                    3 -> {
                        val registerResponse = response.data as Response<Any>
                        if (registerResponse.isSuccess) {
                            UiUtils.showToastWithDefaultDuration("注册成功")
                            // The INSTALLED flag is persisted once registration succeeds. The
                            // whole activity stack is finished before Main starts, and return
                            // skips the reset below.
                            MyApp.prefs.edit().putBoolean("INSTALLED", true).apply()
                            Timber.d("apkInfo: ${ApkInfoReader.apkInfo} 已使用")
                            ActivityStack.finishActivities(true)
                            ActivityLauncher.startMain()
                            finish()
                            return
                        }
                        // A failed registration clears every credential (QQ, WeChat, Mob verify,
                        // username, password, SMS code), so the next attempt starts from an empty
                        // form before the server's message is shown.
                        viewModel.signInRequest.qqUser = null
                        viewModel.signInRequest.weChatUser = null
                        viewModel.signInRequest.mobVerify = null
                        viewModel.signInRequest.username = ""
                        viewModel.signInRequest.password = ""
                        viewModel.signInRequest.smsCode = ""
                        binding.setSignInForm(viewModel)
                        UiUtils.showToastWithDefaultDuration(registerResponse.message)
                    }
                    // Protocol 4 only re-binds the form to the current view-model state.
                    4 -> {
                        binding.setSignInForm(viewModel)
                    }
                }
            }
        })
    }

    /**
     * Code -1 shows the server message. Code -2 shows the customer-service dialog, but only when
     * WeChat IDs are configured. Any other response, including success and failures with other
     * codes, starts the resend countdown unless one already exists.
     */
    fun handleSmsResponse(activity: SignInActivity, smsResponse: Response<*>) {
        if (!smsResponse.isSuccess && smsResponse.code == -1) {
            UiUtils.showToastWithDefaultDuration(smsResponse.message)
        } else if (!smsResponse.isSuccess && smsResponse.code == -2) {
            val appConfig = AppData.appConfig
            if (!appConfig!!.keFuWeChats.isEmpty()) {
                val textBinding2 = DialogDepositKefuBinding.inflate(LayoutInflater.from(activity))
                textBinding2.setText("短信验证码发送失败，请添加客服微信获取短信验证码")
                textBinding2.recyclerView.layoutManager = LinearLayoutManager(activity)
                // Each configured WeChat ID becomes one list row; the activity is passed to every
                // row as its binding variable.
                textBinding2.recyclerView.adapter = BindingListAdapter<String>(AppData.appConfig!!.keFuWeChats, R.layout.item_deposit_wechat, BR.kefuVxData, BR.activity, activity)
                val alertDialog = CommonAlertDialog(activity)
                alertDialog.setTitle("温馨提示")
                alertDialog.setCustomView(textBinding2.root)
                // Caps the dialog height so a long ID list scrolls instead of growing the dialog.
                alertDialog.heightLimited = true
                alertDialog.setConfirmButton("我知道了", KeFuDialogConfirmAction)
                alertDialog.show()
                activity.dialog = alertDialog
            }
        } else if (activity.countDownTimer == null) {
            activity.countdownSeconds = 60
            // 60 seconds × 1000 gives a 60 000 ms timer that ticks every 1000 ms.
            activity.countDownTimer = SignInCodeTimer(activity, activity.countdownSeconds * 1000, 1000)
            activity.countDownTimer!!.start()
        }
    }

    fun verifyMobile(activity: SignInActivity) {
        // Starts Mob one-tap phone verification; MobVerifyCallback receives the outcome for this
        // activity.
        SecVerify.verify(MobVerifyCallback(activity))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of the QQ login screen
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener)
        }
        // super is called for every request code, the QQ one included.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the client only if it is still running, since a good fix has already stopped it.
        if (locationClient.isStarted) {
            locationClient.stop()
        }
        unregisterReceiver(wechatBroadcastReceiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back from any intermediate state (logging in, code sent, sign-up form) returns
                // to the login form and consumes the key; only from the plain login form does back
                // act normally.
                if (viewModel.loggingIn || viewModel.codeSent || viewModel.initialized) {
                    switchToLoginMode()
                    true
                } else {
                    super.onKeyDown(keyCode, event)
                }
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    /**
     * Resets to request type 4 with every progress flag cleared, and restores the login background
     * that register mode replaces with white.
     */
    fun switchToLoginMode() {
        KeyboardUtils.hideKeyboard(this)
        viewModel.signInRequest.type = 4
        viewModel.canSignIn = true
        viewModel.loggingIn = false
        viewModel.codeSent = false
        viewModel.initialized = false
        if (viewModel.canSignIn) {
            val bgRelativeLayout = findViewById<View>(R.id.bgRelativeLayout) as RelativeLayout
            bgRelativeLayout.setBackgroundDrawable(UiUtils.getDrawable2(R.drawable.bg_sign_in))
        }
        binding.setSignInForm(viewModel)
    }

    /**
     * Register mode sets codeSent, so a later back press returns to login mode rather than closing
     * the screen.
     */
    fun switchToRegisterMode() {
        viewModel.signInRequest.type = 5
        viewModel.canSignIn = false
        viewModel.loggingIn = false
        viewModel.codeSent = true
        viewModel.initialized = false
        if (!viewModel.canSignIn) {
            val bgRelativeLayout = findViewById<View>(R.id.bgRelativeLayout) as RelativeLayout
            bgRelativeLayout.setBackgroundColor(Color.WHITE)
        }
        binding.setSignInForm(viewModel)
    }

    /**
     * Type 1 needs both username and password, and type 5 needs the agreement box. When a check
     * fails the method shows a toast and returns false without sending.
     */
    fun submitLogin(): Boolean {
        if (viewModel.signInRequest.type == 1) {
            if (StringUtils.isEmpty(viewModel.signInRequest.username)) {
                UiUtils.showToastWithDefaultDuration("请输入手机号或账号ID")
                return false
            }
            if (StringUtils.isEmpty(viewModel.signInRequest.password)) {
                UiUtils.showToastWithDefaultDuration("请输入密码")
                return false
            }
        }
        if (viewModel.signInRequest.type == 5 && !agreementChecked) {
            UiUtils.showToastWithDefaultDuration("请同意用户协议和隐私协议")
            return false
        }
        // Fresh device, APK, install and push channel data are gathered at submit time rather than
        // reused from initViews.
        val apkInfo: ApkInfo = ApkInfoReader.getApkInfo()
        viewModel.signInRequest.locationInfo = locationInfo
        viewModel.signInRequest.deviceInfo = DeviceInfoUtils.buildDeviceInfo(this)
        viewModel.signInRequest.installInfo = apkInfo.installInfo
        viewModel.signInRequest.apkInfo = apkInfo
        viewModel.signInRequest.baiduPushChannelId = AppData.baiduPushChannelId
        viewModel.signIn()
        return true
    }

    /**
     * Positions are 1-based and at most four slots can be selected. With four selected, tapping an
     * unselected slot does nothing, while tapping a selected one still removes it. Example:
     * indexes [1,2,3,5], tap 4 → ignored; tap 2 → removed and its highlight alpha drops from 50 to
     * 0.
     */
    fun toggleItemSelection(position: Int) {
        if (!(viewModel.indexes.size == 4 && !viewModel.avatarSlots[position - 1].selected)) {
            if (!viewModel.avatarSlots[position - 1].selected) {
                viewModel.indexes.add(position)
                viewModel.avatarSlots[position - 1] = SignInViewModel.AvatarItem(true, Color.argb(50, 255, 107, 107))
            } else {
                viewModel.indexes.remove(position)
                viewModel.avatarSlots[position - 1] = SignInViewModel.AvatarItem(false, Color.argb(0, 255, 107, 107))
            }
            binding.setSignInForm(viewModel)
        }
    }

    fun randomizeProfile(male: Boolean) {
        KeyboardUtils.hideKeyboard(this)
        if (male) {
            viewModel.signUpRequest.gender = 1
            // Picks a random index in 0..size-1: with 5 options and Math.random() = 0.93, 0.93 × 5
            // = 4.65 truncates to 4. The male branch writes verifyCode from options, and the
            // female branch writes phoneNumber from hints.
            val verifyCode = viewModel.options!![(Math.random() * viewModel.options!!.size).toInt()]
            viewModel.verifyCode = verifyCode
        } else {
            viewModel.signUpRequest.gender = 2
            val verifyCode = viewModel.hints!![(Math.random() * viewModel.hints!!.size).toInt()]
            viewModel.phoneNumber = verifyCode
        }
        binding.setSignInForm(viewModel)
    }

    /**
     * StringCallback entry that receives a WeChat ID: it closes the customer-service dialog if one
     * is stored, puts the ID on the clipboard and tells the user to contact support in WeChat.
     */
    override fun onMessage(wechat: String) {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.text = wechat
        UiUtils.showToastWithDefaultDuration("微信号已复制，请打开微信联系客服")
    }

    /**
     * Lets the anonymous result observer in initViews reach the activity through activity.
     */
    abstract inner class DialogProvider : Observer<Any> {
        val activity get() = this@SignInActivity
    }

    inner class WeChatReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // An empty or missing code is logged and dropped. A valid code runs the WeChat sign-in
            // flow behind the loading indicator.
            val weChatCode: String? = intent.getStringExtra("WeChatCode")
            if (weChatCode.isNullOrEmpty()) {
                Timber.w("无效code")
                return
            }
            viewModel.launchWithLoading(block = { WeChatSignInFlow.run(viewModel, weChatCode!!) })
        }
    }
}
