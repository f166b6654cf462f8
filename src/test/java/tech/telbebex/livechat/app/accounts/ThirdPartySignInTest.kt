/*
 * Walks each third-party sign-in route in the app and checks that none of them leaves a signed-in
 * user. One-click sign-in goes through the server's Mob config and then the app's SecVerify path.
 * WeChat is driven by handing WXEntryActivity an auth response, with every WeChat HTTP reply
 * coming from a local interceptor. QQ is driven by posting the auth event on EventBus. The tests
 * change shared state (AppData.appConfig, AppData.currentUser and ApiProvider.wechatApi) and then
 * assert on it.
 */
package tech.telbebex.livechat.app.accounts

import com.tencent.mm.opensdk.modelmsg.SendAuth
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.ExceptionInterceptor
import tech.telbebex.livechat.app.api.other.MobConfig
import tech.telbebex.livechat.app.api.wechat.WeChatApi
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.money.toast
import tech.telbebex.livechat.app.user.SignInActivity
import tech.telbebex.livechat.app.wxapi.WXEntryActivity
import app.common.model.QqAuthInfo
import app.util.JsonUtils
import java.io.IOException

/** One-click (Mob stand-in), WeChat (its answer through WXEntryActivity) and QQ (stand-in): each ends in the app's own unavailable path. */
@RunWith(AppTestRunner::class)
class ThirdPartySignInTest {
    /**
     * A driver against the test backend, built once for each test instance.
     */
    private val d = AppDriver(Backend.url)

    @Test
    fun oneClickFallsBackToTheSmsCode() {
        val act = d.signInScreen()
        (act.binding as app.binding2.SignInBinding3).agreementCheckBox.performClick()
        d.click("本机号码一键登录")                                   // mob disabled in the server's config: straight to SMS
        assertEquals(5, act.viewModel().signInRequest.type)
        d.click("返回")
        // Changes the shared config in place, so the next click takes the enabled branch without a
        // server round trip.
        AppData.appConfig!!.mobConfig = MobConfig(enable = true, appKey = "k", appSecret = "s")
        d.click("本机号码一键登录")                                   // enabled: the SecVerify stand-in can't verify
        assertToast("一键登录暂不可用，请用验证码登录")
        assertTrue(d.dump().contains("获取验证码"))
    }

    /** WeChat's host is never called: its replies come from this interceptor. */
    private fun weChatAnswers(reply: (String) -> String?) {
        // ExceptionInterceptor comes first, so it wraps the stub below and sees the IOException
        // the stub throws when there is no reply.
        val client = OkHttpClient.Builder().addInterceptor(ExceptionInterceptor).addInterceptor { chain ->
            val body = reply(chain.request().url.encodedPath) ?: throw IOException("no network")
            // Every reply is a 200 JSON response built locally, so no request leaves the process.
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // Replaces the shared WeChat API for the rest of the test, and every call then goes
        // through the client above.
        ApiProvider.wechatApi = Retrofit.Builder().baseUrl(Backend.url).client(client)
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson)).build().create(WeChatApi::class.java)
    }

    /**
     * Does what WeChat's callback does: a fresh WXEntryActivity receives a SendAuth response
     * carrying the code.
     */
    private fun weChatAnswersCode(code: String) =
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get().onResp(SendAuth.Resp().apply { this.code = code })

    @Test
    fun weChatSignInShowsItsFailures() {
        d.signInScreen()
        weChatAnswers { null }                                        // no network: fails fast
        // The elapsed time is checked below to show that the offline failure comes within five
        // seconds, not after a long retry.
        val start = System.currentTimeMillis()
        weChatAnswersCode("c1")
        assertTrue(d.settle(5000) { toast == "网络异常" })
        assertTrue(System.currentTimeMillis() - start < 5000)
        val screen = d.top
        // Pausing and resuming twice must not spoil the next attempt, which is made on the same
        // screen.
        repeat(2) { getInstrumentation().run { callActivityOnPause(screen); callActivityOnResume(screen) } }   // as WeChat comes and goes
        var asked = 0
        // Only the access_token path is counted; any other path gets the profile reply. The token
        // reply has an empty unionid.
        weChatAnswers { if (it.endsWith("access_token")) """{"access_token":"t","openid":"o1","unionid":""}""".also { asked++ } else """{"openid":"o1","nickname":"微信用户"}""" }
        weChatAnswersCode("c2")
        assertTrue(d.settle(5000) { toast == "微信登录失败" })          // no unionid: WeChat sign-in is refused
        // A single token request shows the code was exchanged once, with no retry after the
        // refusal.
        assertEquals(1, asked)
        assertTrue(d.top is SignInActivity)
        assertNull(AppData.currentUser)
    }

    @Test
    fun qqSignInReportsUnavailable() {
        d.signInScreen()
        EventBus.getDefault().post(QqAuthInfo("token", "openid1", "7776000"))   // as QqLoginListener posts QQ's answer
        // After the event, the app stays on the sign-in screen and stores neither a current user
        // nor a QQ user.
        d.settle(1000)
        assertTrue(d.top is SignInActivity)
        assertNull(AppData.currentUser)
        assertNull(AppData.qqUser)
    }
}
