/*
 * Runs the startup sequence behind a welcome screen and reports its outcome through LiveData.
 * checkUpgrade asks the server about the installed version and either posts a protocol(1) result
 * carrying the version data or starts preLoad. preLoad runs four loading jobs in parallel and
 * turns their completion into a 0–100 value in progress. loadAppConfig fills AppData.appConfig and
 * then applies the apk config on top of it. API exception events and any preload failure post
 * protocol(2) on oneShotResultLiveData.
 */
package app.welcome

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import app.base.AppContext as BaseApp
import app.base2.BaseViewModel
import app.util.ApkInfoReader
import app.util.JsonUtils
import app.util.RegionData
import app.util.SoundSettings
import androidx.lifecycle.MutableLiveData
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.agora.advancedvideo.rawdata.MediaPreProcessing
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import timber.log.Timber
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.ApiExceptionEvent
import tech.telbebex.livechat.app.api.ApiLogger
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.JsonBean
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.AppointConfig
import tech.telbebex.livechat.app.api.other.GetApkConfigRequest
import tech.telbebex.livechat.app.api.other.VersionCheck
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.app.MyApp

class WelcomeViewModel : BaseViewModel() {

    /**
     * Number of preload jobs, set by preLoad before any job is awaited; advanceProgress divides by
     * it, so it must be non-zero by then.
     */
    private var totalTaskCount = 0

    /**
     * Count of preload jobs that have been awaited so far; preLoad resets it to 0 on each run.
     */
    private var completedTaskCount = AtomicInteger(0)

    /**
     * Percentage from 0 to 100 computed by advanceProgress.
     */
    val progress = MutableLiveData<Int>(0)

    val upgradeState = MutableLiveData<UpgradeProgress>()

    val userRequest = GetRequest()

    override fun registerEventBus() {
        // Set before super.registerEventBus() so the base class sees it when it runs.
        eventBusRegistered = true
        super.registerEventBus()
        // Starts a coroutine through launchWithLoading(false) that only logs the simple class name
        // of MediaPreProcessing.
        launchWithLoading(false) {
            Timber.d(MediaPreProcessing::class.java.simpleName)
        }
    }

    /**
     * Every ApiExceptionEvent delivered on the main thread posts protocol(2), the same result
     * preLoad posts when it fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ApiExceptionEvent) {
        oneShotResultLiveData.postValue(Response.protocol(2))
    }

    /**
     * Suspends on the network call; if the response is not a success, nothing is posted and
     * preLoad is not started.
     */
    suspend fun checkUpgrade() {
        val packageInfo = BaseApp.context
                .packageManager
                .getPackageInfo(BaseApp.context.packageName, 0)
        val apkInfo = ApkInfoReader.getApkInfo()
        val appVersionResponse =
                ApiProvider.otherApi.getAppVersion(VersionCheck(appVersion = packageInfo.versionName ?: "", apkInfo = apkInfo))
        if (appVersionResponse.isSuccess) {
            val upgrade = appVersionResponse.data!!.checkUpgrade()
            // checkUpgrade() values 2 and 3 hand the version data to the observer and skip
            // preloading; any other value goes straight to preLoad.
            if (upgrade == 2 || upgrade == 3) {
                oneShotResultLiveData.postValue(Response.protocol(1, appVersionResponse.data))
            } else {
                preLoad()
            }
        }
    }

    companion object {
        /**
         * Counts one more finished job and posts the integer percentage; with 4 jobs, the second
         * call posts 2*100/4 = 50.
         */
        private fun advanceProgress(s: WelcomeViewModel) {
            s.completedTaskCount.addAndGet(1)
            Timber.d("progress: ${(s.completedTaskCount.get() * 100) / s.totalTaskCount}")
            s.progress.postValue(
                    (s.completedTaskCount.get() * 100) / s.totalTaskCount)
        }
    }

    /**
     * Requires AppData.appConfig to be non-null, which loadAppConfig ensures before calling it;
     * returns without a request when the apk has no inviteUid.
     */
    suspend fun getApkConfig() {
        val apkInfo = ApkInfoReader.getApkInfo()
        if (apkInfo.inviteUid.isNullOrBlank()) {
            return
        }
        val configResponse =
                ApiProvider.otherApi.getApkConfig(GetApkConfigRequest(packageName = BaseApp.context.packageName, inviteUid = apkInfo.inviteUid))
        if (configResponse.isSuccess) {
            Timber.d("获取apkConfig完成 ${configResponse.data}")
            // Overwrites these nine fields of the existing config with the apk-specific values,
            // leaving the other fields as loaded.
            AppData.appConfig!!.appName = configResponse.data!!.appName
            AppData.appConfig!!.homeUrl = configResponse.data!!.homeUrl
            AppData.appConfig!!.upgrade = configResponse.data!!.upgrade
            AppData.appConfig!!.mobConfig = configResponse.data!!.mobConfig
            AppData.appConfig!!.qqAppId = configResponse.data!!.qqAppId
            AppData.appConfig!!.wechatAppId = configResponse.data!!.weChatAppId
            AppData.appConfig!!.wechatSecret = configResponse.data!!.weChatSecret
            AppData.appConfig!!.agreementUrl = configResponse.data!!.agreementUrl
            AppData.appConfig!!.privacyUrl = configResponse.data!!.privacyUrl
        }
    }

    /**
     * Keeps the previous AppData.beautySetting unless the response succeeds and carries data.
     */
    suspend fun getBeautySetting() {
        val beautySettingResponse = ApiProvider.otherApi.getBeautySetting()
        Timber.d("获取美颜配置完成")
        if (beautySettingResponse.isSuccess &&
                beautySettingResponse.data != null) {
            AppData.beautySetting = beautySettingResponse.data!!
        }
    }

    suspend fun loadAds() {
        val response = ApiProvider.otherApi.queryAds()
        if (response.isSuccess) {
            AppData.ads = response.data!!
            Timber.d("加载广告配置完成 ${AppData.ads}")
        }
    }

    /**
     * Order matters: the base config is stored and given defaults, then the apk config overrides
     * parts of it, then h5Url overrides homeUrl, and only then is the WXAPI created with the final
     * wechatAppId.
     */
    suspend fun loadAppConfig() {
        val response = ApiProvider.otherApi.getAppConfig()
        if (!response.isSuccess) return
        AppData.appConfig = response.data!!
        // Guarantees appointConfig is never null for later readers of AppData.appConfig.
        if (AppData.appConfig!!.appointConfig == null) {
            AppData.appConfig!!.appointConfig = AppointConfig()
        }
        if (AppData.appConfig!!.agoraAppId.isNullOrEmpty()) {
            AppData.appConfig!!.agoraAppId = "YOUR_AGORA_APP_ID"
        }
        // The single child is awaited immediately, so this waits for getApkConfig, and any
        // exception it throws surfaces through await.
        supervisorScope {
            val d1 = async {
                getApkConfig()
            }
            d1.await()
        }
        // A non-blank h5Url wins over both the server and apk homeUrl values.
        if (!AppData.h5Url.isNullOrBlank()) {
            AppData.appConfig!!.homeUrl = AppData.h5Url
        }
        // Registered once the WeChat app id is final (the apk config may override it).
        AppData.wxApi = WXAPIFactory.createWXAPI(BaseApp.context, AppData.appConfig!!.wechatAppId).also { it.registerApp(AppData.appConfig!!.wechatAppId) }
        Timber.d("加载App配置完成 ${AppData.appConfig}")
    }

    fun preLoad() {
        ApiLogger.debug("开始预加载")
        // Resetting the counter keeps progress correct when preLoad runs again after checkUpgrade.
        completedTaskCount.set(0)
        launchWithLoading(false) {
            // supervisorScope keeps a failing job from cancelling its siblings, while the failure
            // still reaches the catch below through await.
            supervisorScope {
                try {
                    val tasks = arrayOf(
                        async {
                            // Parse the province/city/area data from assets once
                            val regionData = RegionData.instance
                            val context = BaseApp.context
                            regionData.listener = null
                            // isLoaded makes the region parsing run once per RegionData instance;
                            // it is set even when the JSON failed to parse.
                            if (!regionData.isLoaded) {
                                val builder = StringBuilder()
                                val json = try {
                                    val reader = BufferedReader(InputStreamReader(context.assets.open("province.json")))
                                    // Lines are joined without separators; on an IOException the
                                    // text read so far is used.
                                    while (true) {
                                        val line = reader.readLine() ?: break
                                        builder.append(line)
                                    }
                                    builder.toString()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    builder.toString()
                                }
                                // If parsing throws partway, provinces keeps the entries parsed
                                // before the error.
                                val provinces = ArrayList<JsonBean>()
                                try {
                                    val array = JSONArray(json)
                                    for (i in 0 until array.length()) {
                                        provinces.add(JsonUtils.fromJson(array.optJSONObject(i).toString(), JsonBean::class.java))
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    regionData.listener?.onCancel()
                                }
                                regionData.itemLv1 = provinces
                                for (bean in provinces) {
                                    val cityNames = ArrayList<String>()
                                    val areaLists = ArrayList<ArrayList<String>>()
                                    for (city in bean.city) {
                                        cityNames.add(city.name)
                                        val areas = ArrayList<String>()
                                        val area = city.area
                                        if (!area.isNullOrEmpty()) {
                                            areas.addAll(area)
                                        } else {
                                            areas.add("")
                                        }
                                        areaLists.add(areas)
                                    }
                                    regionData.level2Options.add(cityNames)
                                    regionData.level3Options.add(areaLists)
                                }
                                regionData.listener?.onConfirm()
                                regionData.listener = null
                                regionData.isLoaded = true
                            }
                            Timber.d("加载省市区json完成")
                        },
                        async {
                            // Both settings default to true when the preference is absent.
                            SoundSettings.soundEnabled = MyApp.prefs.getBoolean("isSound", true)
                            SoundSettings.vibrateEnabled = MyApp.prefs.getBoolean("isVibrate", true)
                            // The pool plays up to 10 streams at once on the system stream type;
                            // load is asynchronous, so the sound may not be ready when this job
                            // completes.
                            val pool = SoundPool.Builder()
                                .setMaxStreams(10)
                                .setAudioAttributes(
                                    AudioAttributes.Builder()
                                        .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                                        .build()
                                )
                                .build()
                            SoundSettings.soundPool = pool
                            pool.load(
                                BaseApp.context,
                                R.raw.weima,
                                1
                            )
                            Timber.d("记载音频文件完成")
                        },
                        async {
                            loadAds()
                        },
                        async {
                            getBeautySetting()
                        }
                    )
                    // Set before the first await so advanceProgress never divides by zero.
                    totalTaskCount = tasks.size
                    // Jobs are awaited in array order, so a slow early job holds progress back
                    // even if later ones have already finished: four jobs give 25, 50, 75, 100.
                    tasks.forEach {
                        it.await()
                        advanceProgress(this@WelcomeViewModel)
                    }
                    ApiLogger.debug("预加载完成")
                } catch (e: Throwable) {
                    Timber.e(e)
                    oneShotResultLiveData.postValue(Response.protocol(2))
                }
            }
        }
    }

}
