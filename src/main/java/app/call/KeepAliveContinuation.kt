/*
 * Pings the server to keep a call alive and reports a lost call only after 30 s without a
 * successful ping.
 */
package app.call

import java.util.Date

import tech.telbebex.livechat.app.api.ApiLogger
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.call.KeepAlive
import timber.log.Timber

suspend fun CallViewModel.keepAlive() {
    val result = ApiProvider.callApi.keepAlive(KeepAlive(callId))
    if (result.isSuccess) {
        // startedAt marks the last success, so the timeout counts from it.
        startedAt = Date()
    } else {
        // For example, with a last success at 0 s, a failure at 25 s is ignored but one at 31 s
        // posts protocol 7; later failures post again because startedAt is not reset.
        if (Date().time - startedAt.time >= 30 * 1000) {
            Timber.w("保活失败 callId: $callId")
            ApiLogger.info("保活失败 callId: $callId")
            oneShotResultLiveData.postValue(Response.protocol<Any>(
                7
            ))
        }
    }
}
