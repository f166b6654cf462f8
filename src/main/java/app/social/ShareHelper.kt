/*
 * Builds share requests for the QQ and WeChat SDKs, both pointing at AppData.shareUrl with the
 * same fixed title and summary. The WeChat request is returned for the caller to send. The Qzone
 * share is sent at once through the stored Tencent instance, and its result is reported to
 * qqUiListener.
 */
package app.social

import android.graphics.BitmapFactory
import android.os.Bundle
import app.base.AppContext
import app.util.ActivityStack
import app.util.UrlUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.Tencent
import app.common.model.QqLoginListener
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData

class ShareHelper(
    val tencent: Tencent,
    val qqUiListener: QqLoginListener,
) {

    /**
     * The scene value is passed through unchanged and picks the WeChat share target. The thumbnail
     * is decoded from a bundled drawable each time.
     */
    fun buildWebpageRequest(scene: Int): BaseReq {
        val webPage = WXWebpageObject(AppData.shareUrl)
        val msg = WXMediaMessage(webPage)
        msg.title = "通过视频认识TA"
        msg.description = "好无聊哦，要不要来一对一视频..."
        val thumbBmp = BitmapFactory.decodeResource(
            AppContext.getAppContext()
                .resources, R.drawable.ic_baseline_bar_chart_24
        )
        msg.setThumbImage(thumbBmp)
        val req = SendMessageToWX.Req()
        // The send time in milliseconds, as a string, labels the request so that its response can
        // be matched to it.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = scene
        return req
    }

    /**
     * The Qzone parameters carry an empty extMap, req_type 1 and the share texts. A cover image is
     * added only if the current user has an avatar.
     */
    fun shareToQzone() {

        val params = Bundle()
        val map  = Bundle()
        map.putString("hulian_extra_scene", "")
        map.putString("hulian_call_back", "")
        params.putBundle("extMap", map)
        params.putInt("req_type", 1)
        params.putString("title", "通过视频认识TA")
        params.putString("summary",
            "好无聊哦，要不要来一对一视频..."
        )
        params.putString("targetUrl", AppData.shareUrl)
        // Throws if no user is logged in. A null or blank avatar leaves out "imageUrl".
        if (!AppData.currentUser!!.avatar.isNullOrBlank()) {
            // The avatar path is made absolute before it goes in the one-element image list.
            val arrayList = arrayListOf(UrlUtils.toAbsoluteUrl(AppData.currentUser!!.avatar))
            params.putStringArrayList("imageUrl", arrayList)
        }

        tencent.shareToQzone(ActivityStack.currentActivity, params, qqUiListener)

    }

}
