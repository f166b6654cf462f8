/*
 * Tests the in-app web screen opened for the FAQ. It checks that the URL from the app config was
 * loaded, that a session cookie was set for it, and that the backend serves the page. It then
 * plays the engine's page callbacks through the WebView shadow to watch the progress bar. Back
 * navigation is steered through the shadow's canGoBack flag.
 */
package tech.telbebex.livechat.app.social

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.robolectric.Shadows.shadowOf
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.common.WebViewActivity
import java.net.URL

@RunWith(AppTestRunner::class)
class WebViewTest {
    private val d = AppDriver(Backend.url)

    @Test
    fun aServedPageOpensWithTheSessionAndBackStepsInsideItFirst() {
        d.newUserSignedIn("阿网")
        d.click("我的")
        d.click("常见问题")
        val page = d.settleOn(WebViewActivity::class.java)
        val url = AppData.appConfig!!.faqUrl
        val web = page.findViewById<WebView>(R.id.web_view)
        val shadow = shadowOf(web)
        assertEquals(url, shadow.lastLoadedUrl)
        // The session travels as a blm_token cookie set for the page's URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("blm_token="))
        assertTrue(URL(url).readText().contains("常见问题"))   // what the page shows, from the backend replacement
        d.see("常见问题")

        // The engine reports the load: the bar runs on its timer until the page has finished.
        val bar = page.findViewById<ProgressBar>(R.id.progress_bar)
        // The shadow WebView runs no page, so the client's callbacks are called by hand.
        shadow.webViewClient.onPageStarted(web, url, null)
        d.settle(600)
        assertEquals(View.VISIBLE, bar.visibility)
        // After 600 ms the bar has moved but not completed, so its progress lies strictly between
        // 0 and 100.
        assertTrue(bar.progress in 1..99)
        shadow.webViewClient.onPageFinished(web, url)
        assertEquals(View.GONE, bar.visibility)

        shadow.setCanGoBack(true)   // a link was followed inside the page
        d.clickIcon("返回")
        // With history to go back to, the back icon steps the page back once and the screen stays
        // open.
        assertEquals(1, shadow.goBackInvocations)
        assertFalse(page.isFinishing)
        shadow.setCanGoBack(false)
        // With no history left, back closes the screen.
        d.clickIcon("返回")
        assertTrue(page.isFinishing)
    }
}
