/*
 * Handles QQ SDK login callbacks. A completed login's JSON response becomes a QqAuthInfo posted on
 * the default EventBus, while cancel and error are only logged.
 */
package app.common.model

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import timber.log.Timber

open class QqLoginListener : IUiListener{
    override fun onComplete(response: Any?) {
        (response as JSONObject).let {
            // optString yields an empty string for a missing key, so the fields are never null.
            EventBus.getDefault().post(QqAuthInfo(it.optString("access_token"),it.optString("openid"),it.optString("expires_in")))
        }
    }

    override fun onCancel() {
        Timber.d( "取消了QQ操作")
    }

    override fun onError(error: UiError?) {
        Timber.w(error.toString())
    }
}
