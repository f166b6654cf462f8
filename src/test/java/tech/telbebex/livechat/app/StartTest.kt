/*
 * Checks that the app starts from its manifest on the welcome screen and reaches sign-in against
 * the in-JVM backend within 20 seconds.
 */
package tech.telbebex.livechat.app

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.other.WelcomeActivity
import tech.telbebex.livechat.app.user.SignInActivity

@RunWith(AppTestRunner::class)
class StartTest {
    @Test
    fun startsFromTheManifestThroughWelcomeToSignIn() {
        val driver = AppDriver(Backend.url)
        assertTrue(driver.launch() is WelcomeActivity)
        driver.settleOn(SignInActivity::class.java, 20000)
    }
}
