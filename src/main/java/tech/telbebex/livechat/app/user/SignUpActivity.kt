/*
 * Runs the sign-up screen: it asks for optional permissions, starts the Mob SDK when the app
 * config enables it, and starts a Baidu location client that saves the first location it gets with
 * a city name. Each keystroke, picker choice or popup choice writes into the view model's profile
 * and then rebinds it, so the layout reflects the current state. Results come back through
 * oneShotResultLiveData, keyed by protocol: one for sign-up and one for sending the SMS code. A
 * successful code send starts a 60-second countdown, which onPause cancels. A failure with code -2
 * opens a dialog listing customer-service WeChat accounts, and onMessage copies the chosen account
 * to the clipboard.
 */
package tech.telbebex.livechat.app.user

import android.Manifest
import android.content.ClipboardManager
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ApkInfoReader
import app.base2.BaseActivity
import app.callback.StringCallback
import app.common.model.BindingListAdapter
import app.common.model.TitleBarParams
import app.binding2.TextBinding2 as DialogDepositKefuBinding
import app.binding2.SignUpBinding
import app.user.auth.BirthdaySelectListener
import app.user.auth.FinishActivityAction
import app.user.auth.PhoneVerifyCallback
import app.user.auth.ProvinceCitySelectListener
import app.user.auth.SignUpCountDownTimer
import app.user.auth.SignUpViewListener
import app.user.auth.SignUpViewModel
import app.util.ActivityLauncher
import app.util.ActivityStack
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.LocationUtils
import app.util.PermissionBuilder
import app.util.RegionData
import app.util.UiUtils
import app.order.timer.CommonAlertDialog
import app.order.timer.FocusBackgroundListener
import app.order.timer.SexSelectPopup
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import tech.telbebex.livechat.app.R
import com.mob.MobSDK
import com.mob.secverify.SecVerify
import java.util.Calendar
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.LocationInfo
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.app.MyApp
import timber.log.Timber

class SignUpActivity : BaseActivity<SignUpViewModel, SignUpBinding>(), StringCallback {

  /**
   * Assigned in initViews, and onDestroy reads it, so initViews must run before the activity is
   * destroyed.
   */
  lateinit var locationClient: LocationClient
  @JvmField var locationReady = false
  /**
   * Null until the customer-service dialog has been shown; kept so onMessage can close it.
   */
  private var kefuDialog: CommonAlertDialog? = null
  /**
   * Filled by the location callback and stored as JSON in prefs under "location".
   */
  @JvmField val locationInfo = LocationInfo()

  override fun getLayoutId() = R.layout.activity_sign_up

  override fun getViewModelClass() = SignUpViewModel::class.java

  override fun initViews() {
    // Every permission is listed as optional, so a denial does not stop the screen; only the
    // cancel action is wired.
    val builder = PermissionBuilder(this)
    builder.setMessage("App授权提示")
    builder.setOptionalPermissions(
        listOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE
        )
    )
    builder.setOnCancel(FinishActivityAction(this))
    builder.requestPermissions()

    // The `!!` throws if AppData.appConfig has not been loaded before this screen opens. The Mob
    // SDK is initialised only when mobConfig is present and enabled.
    val mobConfig = AppData.appConfig!!.mobConfig
    if (mobConfig != null && mobConfig.enable) {
      MobSDK.init(this, mobConfig.appKey, mobConfig.appSecret)
    }

    // Fixes with a null location or a blank city are ignored and the client keeps running. The
    // first fix with a city overwrites locationInfo, saves it and stops the client.
    locationClient = LocationUtils.createLocationClient(this, object : BDAbstractLocationListener() {
      override fun onReceiveLocation(location: BDLocation?) {
        if (location != null && !location.city.isNullOrBlank()) {
          locationInfo.longitude = location.longitude
          locationInfo.latitude = location.latitude
          locationInfo.provinceOfGPS = location.province
          locationInfo.cityOfGPS = location.city
          locationInfo.addrStr = location.addrStr
          MyApp.prefs.edit().putString("location", JsonUtils.toJson(locationInfo)).apply()
          locationClient.stop()
        }
      }
    })
    locationClient.start()

    binding.agreementLayout.setOnClickListener { KeyboardUtils.hideKeyboard(this@SignUpActivity) }
    binding.setViewModel(TitleBarParams(title = "注册"))
    // Moves the WeChat and QQ users into the profile and then clears them from AppData, so a later
    // sign-up does not pick them up again.
    viewModel.userProfile.wechatUser = AppData.weChatUser
    viewModel.userProfile.qqUser = AppData.qqUser
    AppData.weChatUser = null
    AppData.qqUser = null
    viewModel.oneShotResultLiveData.observe(this) {
      // 1: sign-up result, 2: result of sending the SMS code
      when (it.protocol) {
        1 -> {
          // The unchecked cast throws if a protocol-1 result carries anything other than a
          // Response.
          val response = it.data as Response<*>
          if (response.isSuccess) {
            UiUtils.showToastWithDefaultDuration("注册成功")
            MyApp.prefs.edit().putBoolean("INSTALLED", true).apply()
            Timber.d("apkInfo: ${ApkInfoReader.apkInfo} 已使用")
            // Finishes the tracked activities, then starts the main screen and closes this one.
            ActivityStack.finishActivities(true)
            ActivityLauncher.startMain()
            finish()
          } else {
            // After a failed sign-up, the Mob verification is dropped and the password is cleared,
            // so both must be supplied again; the rebind shows the cleared state.
            viewModel.userProfile.mobVerify = null
            viewModel.setPassword("")
            binding.setProfile(viewModel)
            UiUtils.showToastWithDefaultDuration(response.message)
          }
        }
        2 -> onSmsCodeResult(this, it.data as Response<*>)
      }
    }
    // Each of the four watchers only rebinds the profile, so bound expressions are re-evaluated on
    // every character typed.
    binding.passwordEdit.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.setProfile(viewModel)
      }

      override fun afterTextChanged(s: Editable?) {
      }
    })

    binding.inviteEdit.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.setProfile(viewModel)
      }

      override fun afterTextChanged(s: Editable?) {
      }
    })

    binding.codeEdit.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.setProfile(viewModel)
      }

      override fun afterTextChanged(s: Editable?) {
      }
    })

    binding.phoneEdit.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.setProfile(viewModel)
      }

      override fun afterTextChanged(s: Editable?) {
      }
    })

    FocusBackgroundListener(this, binding.passwordEdit, binding.thirdDivider)
    FocusBackgroundListener(this, binding.inviteEdit, binding.firstDivider)
    FocusBackgroundListener(this, binding.phoneEdit, binding.secondDivider)
    FocusBackgroundListener(this, binding.codeEdit, binding.avatarDivider)

    // The first bind, before any input, shows the initial profile state.
    binding.setProfile(viewModel)
    binding.setActivity(this)
  }

  /**
   * Any result except a failure with code -2 starts the countdown. For example, a success starts
   * it, a failure with code -1 also starts it, and a failure with code -2 shows the WeChat dialog
   * instead.
   */
  private fun onSmsCodeResult(activity: SignUpActivity, response: Response<*>) {
    // code -2: the SMS could not be sent, so the customer service WeChat accounts are offered instead
    if (response.isSuccess || response.code != -2) {
      // The null check keeps a running countdown from restarting when a second result arrives.
      if (countDownTimer == null) {
        countDownSeconds = 60
        // 60 × 1000L gives 60000 ms in total, with one tick every 1000 ms, so 60 ticks.
        val countDownTimer = SignUpCountDownTimer(activity, countDownSeconds * 1000L, 1000L)
        countDownTimer.start()
        this.countDownTimer = countDownTimer
      }
    } else {
      val appConfig = AppData.appConfig!!
      // With an empty account list, nothing is shown and no countdown starts.
      if (appConfig.keFuWeChats.isNotEmpty()) {
        val dialogBinding = DialogDepositKefuBinding.inflate(LayoutInflater.from(activity))
        dialogBinding.setText("短信验证码发送失败，请添加客服微信获取短信验证码")
        dialogBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // This activity is passed in as the StringCallback, the role that onMessage fills.
        dialogBinding.recyclerView.adapter =
            BindingListAdapter<String>(
                appConfig.keFuWeChats,
                R.layout.item_deposit_wechat,
                55,
                20,
                this
            )
        // The dialog is stored in kefuDialog so that onMessage can dismiss it; the confirm button
        // only closes it.
        activity.kefuDialog = CommonAlertDialog(activity).apply {
          setTitle("温馨提示")
          setCustomView(dialogBinding.root)
          heightLimited = true
          setConfirmButton("我知道了", {})
          show()
        }
      }
    }
  }

  /**
   * Verification is handled by a PhoneVerifyCallback that wraps the given activity.
   */
  fun startSecVerify(activity: SignUpActivity) {
    SecVerify.verify(PhoneVerifyCallback(activity))
  }

  /**
   * A new picker is built on every show call and replaces the previous one.
   */
  lateinit var pvCustomTime: TimePickerView
  lateinit var pvCustionCity: OptionsPickerView<String>
  /**
   * When both indices are non-zero, they restore the earlier city choice on the next
   * showCityPicker call.
   */
  var cityIndex = 0
  var subCityIndex = 0
  /**
   * Null means no birthday has been chosen yet, so the picker opens on the default date.
   */
  var selectedDate: Calendar? = null

  fun showBirthdayPicker() {
    KeyboardUtils.hideKeyboard(this)
    val curCalendar = Calendar.getInstance()
    val currentYear = curCalendar[Calendar.YEAR]
    // Ages run from 18 to 70. If the current year is Y, the range is Jan 1 of Y−70 to Dec 31 of
    // Y−18, and the default date is Jan 1 of Y−25. Calendar months start at 0, so 0 is January and
    // 11 is December.
    val maxYear = currentYear - 18
    val minYear = maxYear - 52
    val defYear = maxYear - 7
    val defCalendar = Calendar.getInstance()
    defCalendar.set(defYear, 0, 1)

    val date = selectedDate ?: defCalendar

    val startCalendar = Calendar.getInstance()
    startCalendar.set(minYear, 0, 1)
    val endCalendar = Calendar.getInstance()
    endCalendar.set(maxYear, 11, 31)
    val listener = BirthdaySelectListener(this)

    val builder = PickerOptions(PickerOptions.TYPE_PICKER_TIME)
    builder.context = this
    builder.timeSelectListener = listener
    builder.date = date
    builder.startDate = startCalendar
    builder.endDate = endCalendar
    val viewListener = SignUpViewListener(this)
    builder.layoutRes = R.layout.pickerview_custom_time
    builder.customListener = viewListener
    builder.textContentTitle = "选择生日"
    builder.textSizeContent = 18
    // Only the year, month and day columns are shown, so the hour, minute and second labels and
    // offsets below do not appear.
    builder.type = booleanArrayOf(true, true, true, false, false, false)
    builder.label_year = "年"
    builder.label_month = "月"
    builder.label_day = "日"
    builder.label_hours = "时"
    builder.label_minutes = "分"
    builder.label_seconds = "秒"
    builder.lineSpacingMultiplier = 1.2f
    builder.x_offset_year = 0
    builder.x_offset_month = 0
    builder.x_offset_day = 0
    builder.x_offset_hours = 40
    builder.x_offset_minutes = 0
    builder.x_offset_seconds = -40
    builder.isCenterLabel = false
    builder.dividerColor = UiUtils.getColor2(R.color.colorPrimary)
    pvCustomTime = TimePickerView(builder)
    pvCustomTime.show()
  }

  fun showCityPicker() {
    KeyboardUtils.hideKeyboard(this)
    // If the province list or the city list is empty, the method returns without showing a picker.
    val provinceItems = RegionData.instance.itemLv1.map { it.name }
    val cityItems = RegionData.instance.getLevel2Items()
    if (provinceItems.isNullOrEmpty() || cityItems.isNullOrEmpty()) {
      return
    }
    val listener = ProvinceCitySelectListener(this, provinceItems, cityItems)
    val builder = PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS)
    builder.context = this
    builder.optionsSelectListener = listener
    builder.textContentTitle = "城市选择"
    builder.dividerColor = Color.BLACK
    builder.textColorCenter = Color.BLACK
    builder.textSizeContent = 20
    pvCustionCity = OptionsPickerView<String>(builder)

    // Passing null for the third level gives a two-column province and city picker.
    pvCustionCity.setPicker(provinceItems, cityItems, null)
    // The earlier choice is applied only when both indices are non-zero; a pair such as (3, 0)
    // opens at the default position.
    if (cityIndex != 0 && subCityIndex != 0) {
      pvCustionCity.setSelectOptions(cityIndex, subCityIndex)
    }
    pvCustionCity.show()
  }

  fun showSexMenu() {
    KeyboardUtils.hideKeyboard(this)
    // A new popup is created on each call and assigned before the click listener can run, so the
    // listener always has menuSelSex set.
    menuSelSex = SexSelectPopup(this, sexMenuClickListener)
    menuSelSex.showAtLocation(findViewById<View>(R.id.root), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
  }

  /**
   * Unchecking the option also clears any typed password, then the profile is toggled and rebound.
   */
  fun updateOnePass(isChecked: Boolean) {
    if (!isChecked) {
      viewModel.setPassword("")
    }
    viewModel.userProfile.toggleOnePass(isChecked)
    binding.setProfile(viewModel)
  }

  lateinit var menuSelSex: SexSelectPopup
  private val sexMenuClickListener = View.OnClickListener {
    // The popup is dismissed first, whichever item was tapped.
    menuSelSex.dismiss()
    when (it.id) {
      // Male maps to 2 (男生). Any other view id, not only a female entry, maps to 1 (女生).
      R.id.male -> viewModel.userProfile.gender = 2
      else -> viewModel.userProfile.gender = 1
    }
    binding.setProfile(viewModel)
  }

  /**
   * Non-null only while a countdown is running. onSmsCodeResult checks it before starting a new
   * one, and onPause clears it.
   */
  @JvmField var countDownTimer: CountDownTimer? = null
  /**
   * Reset to 60 each time a countdown starts, and multiplied by 1000L to get milliseconds.
   */
  var countDownSeconds = 60L

  /**
   * Closes the WeChat dialog if it is open, copies the given account to the clipboard and tells
   * the user to contact customer service in WeChat.
   */
  override fun onMessage(wechat: String) {
    kefuDialog?.dismiss()
    val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    clipboardManager.setText(wechat)
    UiUtils.showToastWithDefaultDuration("微信号已复制，请打开微信联系客服")
  }

  override fun onDestroy() {
    super.onDestroy()
    // The location callback may already have stopped the client, so it is stopped only if still
    // running.
    if (locationClient.isStarted) {
      locationClient.stop()
    }
  }

  override fun onPause() {
    super.onPause()
    // Cancelling and clearing the timer lets the next SMS result after returning start a fresh
    // 60-second countdown.
    if (countDownTimer != null) {
      countDownTimer!!.cancel()
      countDownTimer = null
    }
  }
}
