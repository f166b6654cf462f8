/*
 * Sends log records to the server as fire-and-forget POSTs on the IO dispatcher. The public
 * methods only choose a level from 0 (debug) to 3 (error). log serializes the message and wraps it
 * with that level and ApiProvider's current user agent. It then posts the result through its own
 * OkHttp client, which skips ApiProvider's interceptors, cookies and cache.
 */
package tech.telbebex.livechat.app.api

import app.util.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import tech.telbebex.livechat.app.api.other.Log
import java.util.concurrent.TimeUnit

object ApiLogger {
    /**
     * Built once with 5-second connect and read timeouts, which bound how long each logging
     * coroutine can wait.
     */
    private val okHttpClient = OkHttpClient.Builder().let { builder ->
        builder.dns(XDns(5L))
        builder.connectTimeout(5L, TimeUnit.SECONDS)
        builder.readTimeout(5L, TimeUnit.SECONDS)
        builder.build()
    }

    private fun log(level: Int, obj: Any?) {
        GlobalScope.launch(Dispatchers.IO) {
            // A null message becomes the text "null". Any non-string object is turned into JSON
            // here, then embedded as a string when the Log wrapper is serialized.
            val body = if (obj == null || obj is String) "$obj" else JsonUtils.toJson(obj)
            val bodyJson = JsonUtils.toJson(Log(level, ApiProvider.userAgent, body))

            try {
                val request = Request.Builder().run {
                    // baseUrl is read at send time and must end with a slash, since "log" is
                    // appended directly.
                    this.url("${ApiProvider.baseUrl}log")
                    this.header("User-Agent", ApiProvider.userAgent)
                    this.post(bodyJson.toRequestBody("application/json;charset=utf-8".toMediaType()))
                    this.build()
                }

                val call = okHttpClient.newCall(request)

                try {
                    // The response is closed unread, and every failure is swallowed so logging
                    // never reaches the caller.
                    call.execute().close()
                } catch (_: Throwable) {
                }

            } catch (_: Throwable) {
            }
        }
    }

    fun debug(msg: Any?) {
        log(0, msg)
    }

    fun info(msg: Any?) {
        log(1, msg)
    }

    fun warn(msg: Any?) {
        log(2, msg)
    }

    fun error(msg: Any?) {
        log(3, msg)
    }
}
