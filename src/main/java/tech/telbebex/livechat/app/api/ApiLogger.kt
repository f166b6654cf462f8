package tech.telbebex.livechat.app.api

import app.util.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import n.d0
import n.f0
import n.h0
import n.k0
import tech.telbebex.livechat.app.api.other.Log
import java.util.concurrent.TimeUnit

object ApiLogger {
    private val okHttpClient = f0.a().let { builder ->
        builder.b(XDns(5L))
        builder.a(5L, TimeUnit.SECONDS)
        builder.e(5L, TimeUnit.SECONDS)
        f0(builder)
    }

    private fun log(level: Int, obj: Any?) {
        GlobalScope.launch(Dispatchers.IO) {
            val body = if (obj == null || obj is String) "$obj" else JsonUtils.toJson(obj)
            val bodyJson = JsonUtils.toJson(Log(level, ApiProvider.userAgent, body))

            try {
                val request = h0.a().run {
                    this.i("${ApiProvider.baseUrl}log")
                    this.c("User-Agent", ApiProvider.userAgent)
                    this.f(k0.Companion.a(bodyJson, d0.a.a("application/json;charset=utf-8")))
                    this.a()
                }

                val call = okHttpClient.a(request)

                try {
                    call.w().close()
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
