/*
 * Holds the app's shared network setup: the base URL, a persistent cookie jar, one OkHttp client,
 * and a Retrofit proxy for each API area. The base URL starts at a built-in default and can be
 * replaced from shared preferences by loadBaseUrl. Retrofit copies the URL inside init, so
 * loadBaseUrl must run before init to take effect. init must also run before any lateinit field or
 * clearCookies is used, or an UninitializedPropertyAccessException is thrown. userAgent is rebuilt
 * on every read and is also sent by ApiLogger.
 */
package tech.telbebex.livechat.app.api

import android.os.Build
import app.base.AppContext.Companion.context as appContext
import app.util.DateUtils
import app.util.JsonUtils
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import tech.telbebex.livechat.app.api.call.CallApi
import tech.telbebex.livechat.app.api.chat.ChatApi
import tech.telbebex.livechat.app.api.liver.LiverApi
import tech.telbebex.livechat.app.api.money.MoneyApi
import tech.telbebex.livechat.app.api.other.OtherApi
import tech.telbebex.livechat.app.api.social.SocialApi
import tech.telbebex.livechat.app.api.user.UserApi
import tech.telbebex.livechat.app.api.wechat.WeChatApi
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.app.MyApp
import timber.log.Timber

object ApiProvider {

    /**
     * Shared-preferences key that saveBaseUrl writes and loadBaseUrl reads.
     */
    const val BASE_URL = "sp_base_url"

    /**
     * Must end with "/", because Retrofit's baseUrl rejects a URL whose path lacks the trailing
     * slash.
     */
    var baseUrl: String = ""

    /**
     * Clears both the in-memory cookie cache and the cookies persisted in shared preferences. It
     * requires init to have run first.
     */
    fun clearCookies() {
        cookieJar.clear()
    }

    lateinit var callApi: CallApi

    lateinit var userApi: UserApi

    lateinit var liverApi: LiverApi

    lateinit var socialApi: SocialApi

    lateinit var chatApi: ChatApi

    lateinit var moneyApi: MoneyApi

    lateinit var otherApi: OtherApi

    lateinit var wechatApi: WeChatApi

    val apiUrls = ArrayList<String>()

    /**
     * Sets the default before anything can read baseUrl; a non-empty stored value later overrides
     * it in loadBaseUrl.
     */
    init {
        baseUrl = "http://staging.example/api/app/"
    }

    lateinit var cookieCache: CookieCache
    lateinit var cookiePersistor: CookiePersistor
    lateinit var cookieJar: ClearableCookieJar

    lateinit var okHttpClient: OkHttpClient

    private lateinit var retrofit: Retrofit

    fun init() {
        val cacheFile = File(appContext.cacheDir, "responses")
        // 1024 * 1024 * 1024 caps the response cache at 1 GiB inside the app cache directory, and
        // the L suffix makes the size the Long that Cache expects.
        val cache = Cache(cacheFile, 1024 * 1024 * 1024L)

        cookieCache = SetCookieCache()
        cookiePersistor = SharedPrefsCookiePersistor(appContext)
        // Cookies are kept in memory and also written to shared preferences, so sessions survive
        // app restarts.
        cookieJar = PersistentCookieJar(cookieCache, cookiePersistor)

        okHttpClient = OkHttpClient.Builder().run {
            // LogInterceptor, as a network interceptor, sees only real network exchanges, not
            // cache hits. ExceptionInterceptor wraps the whole call, so every transport failure
            // reaches Retrofit callers as an ApiException.
            this.addNetworkInterceptor(LogInterceptor)
            this.addInterceptor(ExceptionInterceptor)
            this.cookieJar(cookieJar)
            this.cache(cache)
            this.dns(XDns(5L))
            this.connectTimeout(5L, TimeUnit.SECONDS)
            this.readTimeout(5L, TimeUnit.SECONDS)
            this.build()
        }

        // Assemble the Retrofit instance with the platform's default converters and call adapters
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()

        // All proxies share this client, its cookies and the base URL fixed when init ran.
        callApi = retrofit.create(CallApi::class.java)
        userApi = retrofit.create(UserApi::class.java)
        liverApi = retrofit.create(LiverApi::class.java)
        socialApi = retrofit.create(SocialApi::class.java)
        chatApi = retrofit.create(ChatApi::class.java)
        moneyApi = retrofit.create(MoneyApi::class.java)
        otherApi = retrofit.create(OtherApi::class.java)
        wechatApi = retrofit.create(WeChatApi::class.java)
    }

    fun loadBaseUrl() {
        // A missing key or an empty string keeps the current baseUrl.
        MyApp.prefs.getString(BASE_URL, "")?.let {
            if (it.isNotEmpty()) {
                baseUrl = it
                Timber.d("baseUrl : %s", it)
            }
        }
    }

    /**
     * An empty value is ignored, so this can never erase a stored URL. A saved value applies only
     * after loadBaseUrl and init run again.
     */
    fun saveBaseUrl(spUrl: String) {
        if (spUrl.isNotEmpty()) {
            MyApp.prefs.edit().putString(BASE_URL, spUrl).apply()
        }
    }

    /**
     * Produces text like "Android <release>/<versionName> <brand>/<product>/<model>/<id>
     * startUp/<launch time> pid/<pid> userId/<id>". Reading it queries the PackageManager every
     * time.
     */
    val userAgent: String
        get() {
            val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            return StringBuilder()
                .append("Android ").append(Build.VERSION.RELEASE).append('/')
                .append(packageInfo.versionName).append(' ')
                .append(Build.BRAND).append('/').append(Build.PRODUCT).append('/').append(Build.MODEL).append('/').append(Build.ID)
                .append(" startUp/").append(DateUtils.formatDateTimeSeconds(MyApp.launchTime))
                .append(" pid/").append(MyApp.pid)
                .append(" userId/").append(AppData.userId)
                .toString()
        }

}
