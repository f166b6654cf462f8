/*
 * In-app browser screen that loads a URL passed in the launching intent, with an optional title
 * for the title bar. A nested WebViewClient drives a progress bar with a countdown timer that
 * restarts on every page start and is cancelled on finish. It also replaces failed loads with an
 * error message and hands payment-app URL schemes to external apps. The back button walks the page
 * history before it closes the screen.
 */
package tech.telbebex.livechat.app.common

import android.graphics.Bitmap
import android.os.CountDownTimer
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base2.BaseActivity
import app.base2.BaseViewModel
import app.binding2.WebViewBinding2
import app.common.model.ProgressCountDownTimer
import app.common.model.TitleBarParams
import app.util.ActivityLauncher
import app.util.CookieUtils
import app.util.StringUtils
import tech.telbebex.livechat.app.R

class WebViewActivity : BaseActivity<BaseViewModel, WebViewBinding2>() {
    var timer: CountDownTimer? = null
    /**
     * The renamed setter keeps the generated setProgress(int) from clashing with Activity's own
     * final setProgress method.
     */
    @set:JvmName("setPageProgress")
    var progress = 0

    override fun initViews() {
        val url = intent.extras?.getString("url")
        val title = intent.extras?.getString("title") ?: ""

        // Without a URL there is nothing to show, so the screen closes before any setup.
        if (StringUtils.isEmpty(url)) {
            finish()
            return
        }

        binding.setViewModel(
            TitleBarParams(
                onLeftClickListener = {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        finish()
                    }
                },

                title = title
            )
        )

        val cookieManager = CookieManager.getInstance()
        // Cookies are synced for the target URL before loadUrl, so the first request can carry
        // them.
        CookieUtils.syncCookies(url!!, cookieManager)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        //支持缓存
        binding.webView.settings.setAppCacheEnabled(true)
        //缓存指定目录
        binding.webView.settings.setAppCachePath(applicationContext.cacheDir.absolutePath)

        binding.webView.webViewClient = PageWebViewClient()

        binding.webView.webChromeClient = WebChromeClient()
        //加载网址
        binding.webView.loadUrl(url)
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_view
    }

    internal inner class PageWebViewClient : WebViewClient() {
        /**
         * onReceivedError sets this flag so that the blank page it loads does not hide the error
         * text when that page starts.
         */
        private var errorShown = false
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            val settings = binding.webView.settings
            if (!settings.loadsImagesAutomatically) {
                settings.loadsImagesAutomatically = true
            }

            // When a page finishes, the progress timer stops and the bar is filled before it is
            // hidden.
            timer?.cancel()
            binding.progressBar.progress = 100
            binding.progressBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            timer?.also {
                it.cancel()
                binding.progressBar.progress = 0
            }
            progress = 0

            binding.progressBar.visibility = View.VISIBLE
            // Trace: a load fails, errorShown becomes true and the blank document starts loading.
            // That start only clears the flag, so the error text stays. The next real navigation
            // finds the flag false and hides the text.
            if (errorShown) errorShown = false else binding.titleText.visibility = View.GONE
            // The timer runs for 15000 ms with a 50 ms tick, so each page load gets at most 300
            // ticks.
            timer = ProgressCountDownTimer(
                this@WebViewActivity,
                15000,
                50L
            ).also { it.start() }
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            errorShown = true
            // The browser's own error page is replaced with an empty document under the app's
            // message.
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = "404，页面不存在"
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Alipay and WeChat schemes open in the external app and close this screen. A null
            // request becomes an empty string and falls through to default handling.
            val url = request?.url?.toString() ?: ""
            if (url.startsWith("alipays://")) {
                ActivityLauncher.openUrl(view!!.context, url, "请安装支付宝")
                this@WebViewActivity.finish()
                return true
            } else if (url.startsWith("weixin://")) {
                ActivityLauncher.openUrl(view!!.context, url, "请安装微信")
                this@WebViewActivity.finish()
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
