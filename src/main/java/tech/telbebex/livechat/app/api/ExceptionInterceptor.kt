/*
 * Application-level OkHttp interceptor. It catches any Throwable raised while proceeding with a
 * request, logs it through Timber with the URL, and rethrows it as an ApiException that keeps the
 * original as the cause.
 */
package tech.telbebex.livechat.app.api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response as HttpResponse
import timber.log.Timber

object ExceptionInterceptor : Interceptor {
    @Throws(ApiException::class)
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val request: Request = chain.request()
        try {
            return chain.proceed(request)
        } catch (err: Throwable) {
            Timber.e(err, "网络异常, url:${request.url} message: ${err.message}")
            throw ApiException("网络异常, url:${request.url} message: ${err.message}", err)
        }
    }
}
