/*
 * Process-wide singleton slot for one WebViewDialog, null when unset.
 */
package app.util

import app.order.timer.WebViewDialog

object DialogHolder {
    // 在DialogHolder中保持对WebViewDialog的引用
    var dialog: WebViewDialog? = null
}
