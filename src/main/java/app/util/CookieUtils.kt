/*
 * Copies cookies held by the API client's cookie jar into a WebView CookieManager, but only for
 * pages on the same host as the API base URL.
 */
package app.util

import android.net.Uri
import android.webkit.CookieManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber
import tech.telbebex.livechat.app.api.ApiProvider

object CookieUtils {
    fun extractOrigin(url: String): String {
        val protoEnd = url.indexOf("://")
        if (protoEnd == -1) {
            return url
        }
        val pathStart = url.indexOf("/", protoEnd + 3)
        return if (pathStart == -1) {
            url
        } else {
            url.substring(0, pathStart)
        }
    }

    fun syncCookies(url: String, cookieManager: CookieManager) {
        val origin: String = extractOrigin(ApiProvider.baseUrl)
        val apiHost = Uri.parse(origin).host
        val targetHost = Uri.parse(url).host
        // Hosts are compared case-insensitively, and a missing host on either side skips syncing.
        if (apiHost.isNullOrEmpty() || targetHost == null || !apiHost.equals(targetHost, ignoreCase = true)) {
            Timber.d("url:%s 与 %s 不同源, 不设置cookie", url, origin)
            return
        }
        val cookieJar = ApiProvider.cookieJar
        val httpUrl = origin.toHttpUrl()
        val cookies = cookieJar.loadForRequest(httpUrl)
        if (cookies == null || cookies.isEmpty()) {
            Timber.d("url:%s 没有cookie", origin)
            return
        }

        val cookieUrl = app.util.CookieUtils.extractOrigin(url)
        for (cookie in cookies) {
            Timber.d("设置 $url cookie, ${cookie.name}")
            // Only name and value are copied, joined by '='; no other cookie attributes are passed
            // to the WebView.
            cookieManager.setCookie(cookieUrl, "${cookie.name}=${cookie.value}")
        }
        // flush writes the cookies set above to persistent storage.
        cookieManager.flush()
    }
}
