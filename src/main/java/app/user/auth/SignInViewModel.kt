/*
 * Holds the sign-in screen's state and runs the login flow. QQ login enters through onEvent, which
 * needs the Tencent instance created in registerEventBus. It fetches the QQ profile and hands off
 * to QQUserInfoCallback, which calls signIn. signIn posts signInRequest and stores the returned
 * user. Through afterSignIn it then loads the beauty setting before posting result code 1; a
 * failed sign-in also posts code 1, carrying the failed response.
 */
package app.user.auth

import android.graphics.Color
import app.base.AppContext
import app.base2.BaseViewModel
import app.common.model.QqAuthInfo
import com.tencent.tauth.Tencent
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.QQUser
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.BeautyShape
import tech.telbebex.livechat.app.api.other.BeautySkin
import tech.telbebex.livechat.app.api.other.BeautySetting
import tech.telbebex.livechat.app.api.other.DeviceInfo
import tech.telbebex.livechat.app.api.user.Profiles
import tech.telbebex.livechat.app.api.user.SignInRequest
import tech.telbebex.livechat.app.api.user.SignUpRequest
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.api.wechat.UserInfo
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

class SignInViewModel : BaseViewModel() {
    var loggingIn = false
    var codeSent = false
    var initialized = false

    var wechatUser: UserInfo? = null
    var qqUser: QQUser? = null
    lateinit var tencent: Tencent
    @JvmField var agreed = false
    var deviceInfo: DeviceInfo? = null
    lateinit var objData: Profiles
    var tags: List<String>? = null
    var hints: List<String>? = null
    var options: List<String>? = null


    var canSignIn = true

    /**
     * Filled in by callers before signIn runs; MobVerifyCallback sets its mobVerify part.
     */
    var signInRequest = SignInRequest()
    var signUpRequest = SignUpRequest()

    /**
     * Always twelve entries after initAvatars.
     */
    @JvmField val avatarSlots = mutableListOf<AvatarItem>()

    @JvmField val indexes = mutableListOf<Int>()

    var phoneNumber: String = ""
    var verifyCode: String = ""

    /**
     * Besides registering, this creates tencent, which onEvent relies on, and resets the avatar
     * slots; AppData.appConfig must be loaded first.
     */
    override fun registerEventBus() {
        eventBusRegistered = true
        super.registerEventBus()
        tencent = AppData.appConfig!!.createTencent()
        initAvatars()
    }

    /**
     * The async job is awaited at once, so the fetch finishes before the result is posted. A
     * successful fetch with no data stores a default setting built from empty skin and shape
     * values. A failed fetch leaves AppData.beautySetting unchanged, and the user result is still
     * posted.
     */
    suspend fun afterSignIn() {
        coroutineScope {
            val job = async {
                val beautySetting = ApiProvider.otherApi.getBeautySetting()
                Timber.d("获取美颜配置完成")
                if (beautySetting.isSuccess) {
                    if (beautySetting.data != null) {
                        AppData.beautySetting = beautySetting.data as BeautySetting
                    } else {
                        AppData.beautySetting = BeautySetting(
                            BeautySkin(),
                            BeautyShape()
                        )
                    }
                }
            }
            job.await()
        }
        oneShotResultLiveData.postValue(
            Response.protocol(1, Response.data(AppData.currentUser)))
    }


    fun initAvatars() {
        avatarSlots.clear()
        repeat(12) {
            // Alpha 0 makes every slot fully transparent at start.
            avatarSlots += AvatarItem(selected = false, color = Color.argb(0, 255, 107, 107))
        }
    }

    /**
     * Success and failure share result code 1. Observers tell them apart by the payload: a data
     * response with the current user, or the failed response.
     */
    fun signIn() {
        launchWithLoading {
            val response = ApiProvider.userApi.signIn(signInRequest)
            if (response.isSuccess) {
                AppData.currentUser = response.data as User
                afterSignIn()
            } else {
                oneShotResultLiveData.postValue(Response.protocol(1, response))
            }
            // This block's own return value is an empty Response; outcomes reach the UI only
            // through oneShotResultLiveData.
            Response<Any>()
        }
    }

    /**
     * Delivered on the main thread, and only while the view model is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(result: QqAuthInfo) {
        if (!result.openid.isNullOrBlank() && !result.accessToken.isNullOrBlank() &&
            !result.accessToken.isNullOrBlank()
        ) {
            tencent.openId = result.openid
            tencent.setAccessToken(result.accessToken, result.expiresIn)
            val openId = result.openid
            // The profile request uses the token just set on tencent, so these two steps must come
            // first.
            val info = com.tencent.connect.UserInfo(AppContext.getAppContext(), tencent.qqToken)
            info.getUserInfo(QQUserInfoCallback(this, openId))
        }
    }


    /**
     * Throws if objData was never assigned, since it is lateinit.
     */
    fun getProfiles(): Profiles {
        return objData
    }

    class AvatarItem(
        @JvmField var selected: Boolean,
        @JvmField var color: Int,
    )

}
