/*
 * Reaches WeChat through its Android SDK: getApi returns the stored api, and launchMiniProgram
 * opens a mini program by user name and path.
 */
package tech.telbebex.livechat.app.api

import app.base.AppContext
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import tech.telbebex.livechat.app.app.AppData

/**
 * 微信开放平台的调用
 */
object WeChat {

    /** The api registered when the app config loaded (WelcomeViewModel.loadAppConfig). */
    fun getApi() = AppData.wxApi!!

    /** 打开微信小程序(正式版) */
    fun launchMiniProgram(userName: String, path: String) {
        // Creates a fresh api with the app id from AppData.appConfig instead of using getApi, and
        // throws if the config has not loaded.
        val api = WXAPIFactory.createWXAPI(AppContext.context, AppData.appConfig!!.wechatAppId)
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }
}
