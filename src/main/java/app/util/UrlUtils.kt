/*
 * Resolves relative paths against the CDN prefix in AppData.appConfig. Null or empty input gives
 * "", and http, https or file URLs pass through unchanged.
 */
package app.util

import tech.telbebex.livechat.app.app.AppData

object UrlUtils {
    @JvmStatic
    fun getFullUrl(url: String?) = toAbsoluteUrl(url)

    @JvmStatic
    fun toAbsoluteUrl(url: String?): String {
        return if (url==null || url.isEmpty()) {
            ""
        } else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            url
        } else {
            var result = url
            // Only one leading slash is dropped: "/img/a.png" becomes cdn + "img/a.png".
            if (url.startsWith("/")) {
                result = url.substring(1)
            }
            AppData.appConfig!!.cdn + result
        }
    }
}
