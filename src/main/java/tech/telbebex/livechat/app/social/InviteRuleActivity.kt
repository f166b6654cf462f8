/*
 * Shows the invite rules page in a WebView and prepares QQ sharing. initViews creates the Tencent
 * client from AppData.appConfig, then the QqLoginListener and the ShareHelper that shares it. It
 * syncs cookies for the rule URL, loads the page, and sets the title bar's right action to open
 * the invited list. onActivityResult passes Tencent's result codes to qqUiListener. onDestroy
 * releases the client only if initViews created it.
 */
package tech.telbebex.livechat.app.social

import android.content.Intent
import android.graphics.Color
import android.webkit.CookieManager
import android.webkit.WebChromeClient

import com.tencent.tauth.Tencent

import app.base2.BaseActivity

import app.binding2.InviteRuleBinding

import app.common.model.QqLoginListener
import app.common.model.TitleBarParams

import app.social.InviteRuleViewModel
import app.social.ShareDialog
import app.social.ShareHelper

import app.util.CookieUtils

import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData

internal class InviteRuleActivity :
    BaseActivity<InviteRuleViewModel, InviteRuleBinding>() {
    override fun getLayoutId() = R.layout.activity_invite_rule

    override fun getViewModelClass() = InviteRuleViewModel::class.java

    lateinit var tencent: Tencent
    lateinit var qqUiListener: QqLoginListener
    @JvmField
    var shareDialog: ShareDialog? = null
    lateinit var shareListener: ShareHelper

    override fun initViews() {
        // appConfig is forced non-null. The Tencent client must exist before the listener and
        // ShareHelper that use it are built.
        tencent = AppData.appConfig!!.createTencent()
        qqUiListener = QqLoginListener()
        shareListener = ShareHelper(tencent, qqUiListener)
        binding.setViewModel(
            TitleBarParams(
                title = "邀请赚钱",
                rightTxt = "我邀请的人",
                onRightClickListener = StartInviteActivityAction,
                tintLeftIcon = true
            ))
        binding.setActivity(this)
        val inviteRuleUrl = AppData.appConfig!!.inviteRuleUrl
        // Cookies are synced before loadUrl so that the first page request carries them.
        CookieUtils.syncCookies(inviteRuleUrl, CookieManager.getInstance())
        binding.webView.settings.javaScriptEnabled = true
        // 支持本地存储
        binding.webView.settings.domStorageEnabled = true
        // 支持缓存
        binding.webView.settings.setAppCacheEnabled(true)
        binding.webView.settings.setAppCachePath(getCacheDir().getAbsolutePath())
        // 支持访问文件
        binding.webView.settings.setAllowFileAccess(true)
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.webChromeClient = WebChromeClient()
        // A fully transparent background lets the layout behind the WebView show through.
        binding.webView.setBackgroundColor(Color.parseColor("#00000000"))
        binding.webView.loadUrl(inviteRuleUrl)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 将腾讯 SDK 的回调结果交给 qqUiListener
        if (requestCode == 10104 || requestCode == 10103) Tencent.onActivityResultData(
            requestCode,
            resultCode,
            data,
            qqUiListener
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放资源
        if (::tencent.isInitialized) tencent.releaseResource()
    }

}
