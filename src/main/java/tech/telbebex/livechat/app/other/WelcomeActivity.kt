package tech.telbebex.livechat.app.other

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.faceunity.FURenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.base2.BaseActivity
import app.base.AppContext
import app.binding2.EditFormBinding
import app.binding2.IconProgressBinding
import app.binding2.TaskProgressBindingBase as LayoutUpgradeBinding
import app.order.timer.CommonAlertDialog
import app.util.ActivityLauncher
import app.util.ApkInfoReader
import app.util.DeviceInfoUtils
import app.util.JsonUtils
import app.util.LocationUtils
import app.util.PermissionBuilder
import app.welcome.DevLocalClickListener
import app.welcome.DevUrlClickListener
import app.welcome.DownloadApkTask
import app.welcome.EmptyAction
import app.welcome.FetchCurrentUser
import app.welcome.FinishActivityAction
import app.welcome.FinishWelcomeActivityAction
import app.welcome.PermissionGrantedAction
import app.welcome.RetryLoginAction
import app.welcome.SaveBaseUrlAction
import app.welcome.UpgradeProgress
import app.welcome.WelcomeBaseUrlCoroutine
import app.welcome.WelcomeContinueAction
import app.welcome.WelcomeExitAction
import app.welcome.WelcomeFinishAction
import app.welcome.WelcomeRetryAction
import app.welcome.WelcomeSetupAction
import app.welcome.WelcomeStartAction
import app.welcome.WelcomeViewModel
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.ApiLogger
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.AppVersion
import tech.telbebex.livechat.app.api.other.LocationInfo
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.app.MyApp
import java.io.File

class WelcomeActivity : BaseActivity<WelcomeViewModel, IconProgressBinding>() {
    private var appVersion: AppVersion? = null
    private var layoutUpgradeBinding: LayoutUpgradeBinding? = null
    private var upgradeDialog: CommonAlertDialog? = null
    private lateinit var locationClient: LocationClient
    private val gpsLocationInfo = LocationInfo()
    override fun getLayoutId() = R.layout.activity_welcome
    override fun getViewModelClass() = WelcomeViewModel::class.java
    override fun initViews() {
        ApiLogger.debug("APP 开始启动")
        val notifyId = intent.getIntExtra("notifyId", 0)
        if (notifyId != 0 && notifyId != AppData.prevNotifyId) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Timber.d("android 10 以下，丢弃第一个通知")
                AppData.prevNotifyId = notifyId
                finish()
                return
            }
        }
        val startExtra = AppData.startExtra
        Timber.d("notifyId:%d type:%d json:%s", intent.getIntExtra("notifyId", 0), startExtra?.type, AppData.startExtra?.json)
        val packageInfo = AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName, 0)
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
        Timber.d("app versionCode: %d, app versionName:%s", versionCode, packageInfo.versionName)

        // 锁屏情况下显示activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        }
        Timber.d("extra notificationContent:%s\nappData notificationContent:%s", intent.getStringExtra("notificationContent"), AppData.notificationContent)
        // 保持activity屏幕长亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        ApiLogger.debug("开始申请权限")
        val builder = PermissionBuilder(this)
        builder.setMessage("App授权提示")
        builder.setOptionalPermissions(
            listOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE
            )
        )
        builder.setOnGranted(PermissionGrantedAction(this, this))
        builder.setOnCancel(FinishActivityAction(this, this))
        builder.requestPermissions()
        locationClient = LocationUtils.createLocationClient(this, object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                if (location != null) {
                    if (!location.city.isNullOrBlank()) {
                        gpsLocationInfo.longitude = location.longitude
                        gpsLocationInfo.latitude = location.latitude
                        gpsLocationInfo.provinceOfGPS = location.province
                        gpsLocationInfo.cityOfGPS = location.city
                        gpsLocationInfo.addrStr = location.addrStr
                        MyApp.prefs.edit()
                            .putString("location", JsonUtils.toJson(gpsLocationInfo)).apply()
                        // 拿到城市后停止定位
                        locationClient.stop()
                    }
                }
            }
        })

        locationClient.start()

        viewModel.progress.observe(this, Observer {
            binding.setProgressValue(it as Int)
            if (it >= 100) {
                startMainActivity()
            }
        })
        viewModel.oneShotResultLiveData.observe(this, Observer {
            it as Response
            when (it.protocol) {
                1 -> {
                    this.appVersion = it.data as AppVersion
                    if (appVersion!!.upgrade == 2) {

                        val dialog = CommonAlertDialog(this)
                        dialog.setTitle("版本升级")
                        dialog.setMessage(appVersion!!.description)
                        dialog.setConfirmButton("升级", WelcomeStartAction(this@WelcomeActivity))
                        dialog.setCancelButton(action = WelcomeFinishAction(this@WelcomeActivity))
                        dialog.show()
                    } else {
                        val dialog = CommonAlertDialog(this)
                        dialog.setTitle("版本升级")
                        dialog.setMessage(appVersion!!.description)
                        dialog.setConfirmButton("升级", WelcomeContinueAction(this@WelcomeActivity))
                        dialog.setCancelButton("先不升级", WelcomeSetupAction(this@WelcomeActivity))
                        dialog.show()
                    }
                }
                3 -> {
                    fetchUserInfo()
                }
                2 -> {
                    val dialog = CommonAlertDialog(this@WelcomeActivity)
                    dialog.setTitle("网络异常")
                    dialog.setMessage("网络异常，请重试")
                    dialog.setConfirmButton("重试", RetryLoginAction(this@WelcomeActivity))
                    dialog.setCancelButton(action = FinishWelcomeActivityAction(this@WelcomeActivity))
                    dialog.show()
                }
            }
        })
        viewModel.upgradeState.observe(this, Observer {
            it as UpgradeProgress?
            if (it != null) {
                if (it.downloadState != 2) layoutUpgradeBinding?.setTask(it)  // a failure carries no sizes
                if (it.downloadState == 1) {
                    upgradeDialog?.dismiss()
                    installApk(it.file!!)
                } else if (it.downloadState == 2) {
                    val dialog = CommonAlertDialog(this@WelcomeActivity)
                    dialog.setTitle("下载失败")
                    dialog.setMessage("请重试...")
                    dialog.setConfirmButton(action = WelcomeRetryAction(this@WelcomeActivity))
                    dialog.setCancelButton(action = WelcomeExitAction(this@WelcomeActivity))
                    dialog.show()
                }
            }
        })
    }

    private fun startMainActivity() {
        if (AppData.appConfig!!.beautySettingStatus == 2) {
            FURenderer.initFURenderer(AppContext.context)
        }
        if (AppData.currentUser == null) {
            ActivityLauncher.startSignIn()
            finish()
        } else {
            ActivityLauncher.startMain()
            finish()
        }
    }

    private fun fetchUserInfo() {
        binding.progressBar.visibility = View.VISIBLE
        ApiProvider.init()
        viewModel.userRequest.deviceInfo = DeviceInfoUtils.buildDeviceInfo(this)
        viewModel.userRequest.locationInfo = if (gpsLocationInfo.cityOfGPS.isNullOrBlank()) {
            val locationInfoString = MyApp.prefs.getString("location", "")
            if (!locationInfoString.isNullOrBlank()) {
                JsonUtils.fromJson(locationInfoString, LocationInfo::class.java)
            } else {
                LocationInfo()
            }
        } else {
            gpsLocationInfo
        }
        viewModel.userRequest.baiduPushChannelId = AppData.baiduPushChannelId
        viewModel.userRequest.apkInfo = ApkInfoReader.getApkInfo()

        Timber.d("deviceInfo:%s", viewModel.userRequest.deviceInfo)
        Timber.d("locationInfo:%s", viewModel.userRequest.locationInfo)
        viewModel.launchWithLoading(false, FetchCurrentUser(viewModel))
    }

    fun checkDevServer() {
        if (AppData.dev) {
            ApiProvider.loadBaseUrl()
            val binding = DataBindingUtil.inflate<EditFormBinding>(LayoutInflater.from(this), R.layout.base_url, null, false)
            binding.tvTitle.setOnClickListener(DevUrlClickListener(binding))
            binding.tvHint.setOnClickListener(DevLocalClickListener(binding))
            binding.editTextView.setText(ApiProvider.baseUrl)
            val dialog = CommonAlertDialog(this)
            dialog.setTitle("请输入服务器地址")
            dialog.setCustomView(binding.root)
            dialog.heightLimited = true
            dialog.setConfirmButton(action = SaveBaseUrlAction(this@WelcomeActivity, binding))
            dialog.setCancelButton(action = EmptyAction)
            dialog.show()
        } else {
            viewModel.launchWithLoading(false, WelcomeBaseUrlCoroutine(viewModel))
        }
    }

    fun downloadUpgrade() {
        layoutUpgradeBinding = LayoutUpgradeBinding.inflate(LayoutInflater.from(this))
        val dialog = CommonAlertDialog(this)
        dialog.setTitle("正在下载")
        dialog.setMessage("请稍后...")
        dialog.setCustomView(layoutUpgradeBinding!!.root)
        dialog.show()
        upgradeDialog = dialog

        val downloadUrl = appVersion!!.downloadUrl
        // 在IO线程中下载新版本安装包
        CoroutineScope(viewModel.viewModelScope.coroutineContext + Dispatchers.IO)
            .launch { DownloadApkTask(viewModel, downloadUrl)() }
    }

    private fun installApk(file: File) {
        Timber.d("安装apk ${file.absolutePath}")
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val uri = FileProvider.getUriForFile(this@WelcomeActivity, AppContext.context.packageName + ".fileprovider", file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::locationClient.isInitialized) {
            if (locationClient.isStarted) {
                locationClient.stop()
            }
        }
    }
}
