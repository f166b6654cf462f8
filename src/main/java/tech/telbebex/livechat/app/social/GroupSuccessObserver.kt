/*
 * Shows a toast when a group-send response has protocol 1, and ignores every other protocol value.
 */
package tech.telbebex.livechat.app.social

import androidx.lifecycle.Observer

import app.util.UiUtils

import tech.telbebex.livechat.app.api.Response

internal object GroupSuccessObserver : Observer<Response<Any>> {
    override fun onChanged(response: Response<Any>) {
        // protocol 为 1 时表示群发成功
        if (response.protocol == 1) {
            UiUtils.showToastWithDefaultDuration("群发成功")
        }
    }

}
