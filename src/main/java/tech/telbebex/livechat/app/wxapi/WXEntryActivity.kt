/*
 * Receives WeChat's callback intents, lets AppData.wxApi dispatch them to onReq or onResp, and
 * then finishes at once. onCreate and onNewIntent take the same path, and nothing is dispatched
 * while wxApi is null.
 */
package tech.telbebex.livechat.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

/** WeChat's answers to sign-in and share requests, passed on to the app's screens as broadcasts. */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppData.wxApi?.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first, so getIntent returns the new intent, the same one handleIntent
        // receives.
        setIntent(intent)
        AppData.wxApi?.handleIntent(intent, this)
        finish()
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        Timber.d("微信回调 type:%d errCode:%d", resp.type, resp.errCode)
        when (resp.type) {
            // An empty code (refused or cancelled) is dropped by the sign-in screen.
            ConstantsAPI.COMMAND_SENDAUTH -> sendBroadcast(Intent(AppData.WeChatSignIn).setPackage(packageName)
                .putExtra(AppData.WeChatCode, (resp as SendAuth.Resp).code))
            // A share is announced only when it succeeded; failed or cancelled shares send
            // nothing.
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                sendBroadcast(Intent(AppData.WeChatShare).setPackage(packageName))
            }
        }
    }
}
