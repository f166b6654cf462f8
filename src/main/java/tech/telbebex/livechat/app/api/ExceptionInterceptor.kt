package tech.telbebex.livechat.app.api

import n.c0
import n.h0
import n.l0
import timber.log.Timber

object ExceptionInterceptor : c0 {
    @Throws(ApiException::class)
    override fun intercept(chain: c0.a): l0 {
        val request: h0 = chain.g()
        try {
            return chain.a(request)
        } catch (err: Throwable) {
            Timber.e(err, "网络异常, url:${request.b} message: ${err.message}")
            throw ApiException("网络异常, url:${request.b} message: ${err.message}", err)
        }
    }
}
