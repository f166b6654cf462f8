package tech.telbebex.livechat.app.social

import android.hardware.Camera
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowCamera
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import java.io.File

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class LiveScratchTest {
    @Test
    fun scratch() {
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        val d = AppDriver(Backend.url)
        d.launchSignedIn("13800000002")
        d.click("我的")
        d.click("提现")
        d.settle(1000)
        println("WITHDRAW: " + d.dump() + " on " + d.top.javaClass.simpleName)
        d.screenshot(File("target/scratch/withdraw.png"))
    }
}
