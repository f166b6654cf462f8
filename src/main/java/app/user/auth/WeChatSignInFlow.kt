/*
 * Signs a user in with WeChat: it exchanges the authorization code for an access token, fetches
 * the user profile with that token, and stores the user and calls viewModel.signIn() only when the
 * profile has a unionid. Every failure returns an error Response instead.
 */
package app.user.auth

import timber.log.Timber
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.app.AppData

class WeChatSignInFlow {
    companion object {
        suspend fun run(viewModel: SignInViewModel, code: String): Response<Any> {

            val wechatApi = ApiProvider.wechatApi

            val r = wechatApi.GetAccessToken(AppData.appConfig!!.wechatAppId, AppData.appConfig!!.wechatSecret, code)

            // A null or empty token ends the flow before any user lookup, and nothing is posted to
            // the view model.
            if (r.accessToken.isNullOrEmpty()) {
                Timber.w("获取微信 access token 失败, code:%s r:%s", code,r)
                return Response.error(message = "微信登录失败")
            }

            Timber.i("获取微信 access token 成功, openid:%s", r.openid)

            val r2 = ApiProvider.wechatApi.GetUserInfo(accessToken = r.accessToken, openId = r.openid)

            if (r2.unionid.isNullOrEmpty()) {
                Timber.w("微信用户信息失败 userInfo:%s", r2)
                viewModel.resultLiveData.postValue(Response.error(-1,"暂不支持微信登录"))
                return Response.error(message = "微信登录失败")
            }
            viewModel.wechatUser = r2
            AppData.weChatUser = r2
            AppData.qqUser = null
            viewModel.signIn()

            return Response()
        }
    }
}
