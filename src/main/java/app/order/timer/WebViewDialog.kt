/*
 * Shows url in a WebView inside a dialog that is the full display height. Cookies for url are
 * synced into the global CookieManager, and JavaScript and DOM storage are turned on, before the
 * page loads. The WebView background is transparent and the layout binding receives this dialog as
 * data. Back opens a CommonAlertDialog asking for confirmation instead of closing the page
 * directly; only its confirm button dismisses this dialog.
 */
package app.order.timer

import tech.telbebex.livechat.app.R
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import androidx.databinding.DataBindingUtil
import app.binding2.WebViewBinding
import app.util.CookieUtils
import app.util.UiUtils

class WebViewDialog(ctx: Context, url: String, systemBarMode: Boolean) :
    Dialog(ctx, R.style.web_dialog) {
    private val binding =
        DataBindingUtil.inflate<WebViewBinding>(LayoutInflater.from(ctx), R.layout.popup_webview, null, false)

    init {
        val window = this.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        window.setDimAmount(0f)
        if (!systemBarMode) {//全屏
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        setContentView(binding.root)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            UiUtils.displayMetrics.heightPixels
        )
        val cookieManager = CookieManager.getInstance()
        // Cookies are synced before loadUrl so the first request can carry them.
        CookieUtils.syncCookies(url, cookieManager)
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setAppCacheEnabled(true)
        settings.setAppCachePath(ctx.cacheDir.absolutePath)
        settings.allowFileAccess = true
        settings.loadsImagesAutomatically = true
        binding.webView.webChromeClient = WebChromeClient()
        // A zero-alpha color lets unpainted page areas show what lies behind the WebView.
        binding.webView.setBackgroundColor(Color.parseColor("#00000000"))
        binding.webView.loadUrl(url)
        // Gives layout expressions access to this dialog.
        binding.data = this
    }

    override fun onBackPressed() {
        // super is not called, so Back alone never closes the dialog. The confirm lambda has no
        // receiver, so dismiss() there is this WebViewDialog's, and the alert then closes itself.
        // Cancel only closes the alert.
        CommonAlertDialog(context).setTitle("温馨提示").setMessage("关闭当前页面")
            .setConfirmButton{dismiss()}.setCancelButton {}.show()
    }
}
