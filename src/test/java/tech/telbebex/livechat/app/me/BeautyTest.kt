/*
 * The test checks that a liver's beauty levels reach the server when she leaves the beauty panel.
 * It signs in a woman liver, opens the panel through 我的 and then 美颜设置, and sets the blur level
 * field directly. It then presses back and, once the screen is finishing, reads the setting back
 * through the API and compares blurLevel.
 */
package tech.telbebex.livechat.app.me

import com.faceunity.fulivedemo.entity.BeautyParameterModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.money.open
import tech.telbebex.livechat.app.money.pressBack
import tech.telbebex.livechat.app.money.signedInUser
import tech.telbebex.livechat.app.other.FUBeautyActivity

@RunWith(AppTestRunner::class)
class BeautyTest {
    @Test
    fun aLiversBeautyLevelsAreSavedOnLeavingThePanel() {
        val d = AppDriver(Backend.url)
        d.signedInUser("isLiver" to "true", "gender" to "1", "beautySettingStatus" to "2")
        val screen = d.open(FUBeautyActivity::class.java, "我的", "美颜设置")
        BeautyParameterModel.sBlurLevel = 0.5f   // as the FaceUnity panel's slider would leave it
        d.pressBack()
        // The save happens on leaving, so the server is read only after the screen is finishing.
        assertTrue(d.settle { screen.isFinishing })
        // runBlocking calls the suspend API from the test thread.
        assertEquals(0.5f, runBlocking { ApiProvider.otherApi.getBeautySetting() }.data!!.skin.blurLevel)
    }
}
