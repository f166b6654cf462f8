package tech.telbebex.livechat.app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainWindowSmokeTest {
    @Test
    fun aSignedInUserLandsInTheMainWindow() {
        AppDriver(Backend.url).launchSignedIn("13800000001")
    }
}
