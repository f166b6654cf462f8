package tech.telbebex.livechat.app.api

import android.os.Build
import app.core.common.base.system.context.appContext
import app.util.JsonUtils
import app.core.common.base.util.formatDateTimeSeconds
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import java.io.File
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import n.d
import n.f0
import n.f_2
import q.b0
import q.c
import q.h_2
import q.j_2
import q.k0.a.g_2
import q.l0.b.k_2
import q.x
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

    const val BASE_URL = "sp_base_url"

    var baseUrl: String = ""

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

    init {
        baseUrl = "http://staging.example/api/app/"
    }

    lateinit var cookieCache: CookieCache
    lateinit var cookiePersistor: CookiePersistor
    lateinit var cookieJar: ClearableCookieJar

    lateinit var okHttpClient: f0

    private lateinit var retrofit: q.f0

    fun init() {
        val cacheFile = File(appContext.cacheDir, "responses")
        val cache = d(cacheFile, 1024 * 1024 * 1024L)

        cookieCache = SetCookieCache()
        cookiePersistor = SharedPrefsCookiePersistor(appContext)
        cookieJar = PersistentCookieJar(cookieCache, cookiePersistor)

        okHttpClient = f0.a().run {
            this.d_3.add(LogInterceptor)
            this.c_3.add(ExceptionInterceptor)
            this.j = cookieJar
            this.k = cache
            this.b(XDns(5L))
            this.a(5L, TimeUnit.SECONDS)
            this.e(5L, TimeUnit.SECONDS)
            f0(this)
        }

        // Assemble the Retrofit instance with the platform's default converters and call adapters
        val platform = b0.c
        val converterFactories = ArrayList<j_2.a>()
        val callAdapterFactories = ArrayList<q.e.a>()
        val url = baseUrl
        Objects.requireNonNull(url, "baseUrl == null")
        val httpUrl = n.b0.a().run {
            this.d(null, url)
            this.a()
        }
        Objects.requireNonNull(httpUrl, "baseUrl == null")
        val pathSegments = httpUrl.g
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
        }
        converterFactories.add(Objects.requireNonNull(k_2(), "factory == null"))
        val gson = JsonUtils.gson ?: throw NullPointerException("gson == null")
        converterFactories.add(Objects.requireNonNull(q.l0.a.a(gson), "factory == null"))
        callAdapterFactories.add(Objects.requireNonNull(g_2(false), "factory == null"))
        var callFactory: f_2.a? = Objects.requireNonNull(
            Objects.requireNonNull(okHttpClient, "client == null"),
            "factory == null"
        )
        if (callFactory == null) {
            callFactory = f0(f0.a())
        }
        val executor = platform.a()
        val adapterFactories = ArrayList<q.e.a>(callAdapterFactories)
        val defaultAdapterFactory = q.k_2(executor)
        adapterFactories.addAll(
            if (platform.a) Arrays.asList<q.e.a>(h_2.a, defaultAdapterFactory)
            else Collections.singletonList<q.e.a>(defaultAdapterFactory)
        )
        val converters = ArrayList<j_2.a>(converterFactories.size + 1 + (if (platform.a) 1 else 0))
        converters.add(c())
        converters.addAll(converterFactories)
        converters.addAll(if (platform.a) Collections.singletonList<j_2.a>(x.a) else Collections.emptyList())
        retrofit = q.f0(
            callFactory,
            httpUrl,
            Collections.unmodifiableList(converters),
            Collections.unmodifiableList(adapterFactories),
            executor,
            false
        )

        callApi = retrofit.b(CallApi::class.java)
        userApi = retrofit.b(UserApi::class.java)
        liverApi = retrofit.b(LiverApi::class.java)
        socialApi = retrofit.b(SocialApi::class.java)
        chatApi = retrofit.b(ChatApi::class.java)
        moneyApi = retrofit.b(MoneyApi::class.java)
        otherApi = retrofit.b(OtherApi::class.java)
        wechatApi = retrofit.b(WeChatApi::class.java)
    }

    fun loadBaseUrl() {
        MyApp.prefs.getString(BASE_URL, "")?.let {
            if (it.isNotEmpty()) {
                baseUrl = it
                Timber.d("baseUrl : %s", it)
            }
        }
    }

    fun saveBaseUrl(spUrl: String) {
        if (spUrl.isNotEmpty()) {
            MyApp.prefs.edit().putString(BASE_URL, spUrl).apply()
        }
    }

    val userAgent: String
        get() {
            val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            return StringBuilder()
                .append("Android ").append(Build.VERSION.RELEASE).append('/')
                .append(packageInfo.versionName).append(' ')
                .append(Build.BRAND).append('/').append(Build.PRODUCT).append('/').append(Build.MODEL).append('/').append(Build.ID)
                .append(" startUp/").append(MyApp.launchTime.formatDateTimeSeconds())
                .append(" pid/").append(MyApp.pid)
                .append(" userId/").append(AppData.userId)
                .toString()
        }

}
