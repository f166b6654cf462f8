/*
 * Tests the liver verification flow and the liveness check. The first test walks the three steps
 * of the verify screen, supplying each photo through Album.pickPaths and uploading it to the
 * backend's own endpoint. It then reads the submitted record back and downloads each photo to
 * compare sizes. The second test registers a front camera, opens the liveness check from the
 * withdraw screen, feeds one preview frame through CameraHelper's callback, and checks the prompt
 * and the cancelled result. The @After method clears pickPaths so no later test picks these files.
 */
package tech.telbebex.livechat.app.social

import android.app.Activity
import android.hardware.Camera
import android.widget.TextView
import app.camera.CameraHelper
import com.qiniu.android.storage.UploadManager
import com.yanzhenjie.album.Album
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.common.WebViewActivity
import tech.telbebex.livechat.app.money.toast
import tech.telbebex.livechat.app.social.LiveDetectionActivity
import tech.telbebex.livechat.app.social.VerifyActivity
import java.io.File
import java.net.URL

@RunWith(AppTestRunner::class)
class VerifyTest {
    private val d = AppDriver(Backend.url)

    @After
    fun reset() { Album.pickPaths = null }

    private fun pick(icon: String, bytes: Int) {
        // Each pick is a file of the given length filled with 0, 1, 2, …, wrapping after 255. The
        // lengths 100, 200 and 300 then tell the three photos apart after upload.
        Album.pickPaths = listOf(File.createTempFile("v$bytes-", ".jpg").apply { writeBytes(ByteArray(bytes) { it.toByte() }) }.path)
        // The icon opens the picker, which returns the one path set just before.
        d.clickIcon(icon)
        d.settle(1500)
    }

    @Test
    fun aLiverSendsHerSelfieIdAndWechatForVerification() {
        // Uploads go to the backend's own upload endpoint, as in the post test.
        UploadManager.uploadUrl = Backend.url.substringBefore("api/app/") + "upload"
        val liver = Peer.liver(2)
        d.launchSignedIn(liver.phone)
        d.click("我的")
        d.click("真人认证")
        d.settleOn(VerifyActivity::class.java)
        pick("自拍照", 100)
        d.click("下一步")
        d.type("真实姓名", "王小花")
        d.type("身份证号", "11010519900101123X")
        pick("身份证正面", 200)
        pick("身份证背面", 300)
        d.click("下一步")
        d.type("微信号", "wx_flower")
        d.clickIcon("同意主播协议")   // the agreement opens once as it is first agreed to
        d.settleOn(WebViewActivity::class.java).finish()
        d.settle(500)
        d.click("同意协议并申请入驻")
        assertEquals("提交成功，请等待审核", toast)
        val v = liver.call("liver/getVerify").asJsonObject
        assertEquals(1, v["state"].asInt)
        assertEquals("wx_flower" to "王小花", v["wechatId"].asString to v["realname"].asString)
        // Each stored key is downloaded from the backend, and its size must match the file picked
        // for that field.
        for ((k, n) in listOf("photo" to 100, "idPhoto1" to 200, "idPhoto2" to 300))
            assertEquals(n, URL(Backend.url.substringBefore("api/app/") + v[k].asString).readBytes().size)
    }

    @Test
    fun theLivenessCheckPromptsARandomActionAndCanBeCancelled() {
        // Registers a front-facing camera with ShadowCamera, so the check has one to find.
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val liver = Peer.liver(3)
        d.launchSignedIn(liver.phone)
        d.click("我的")
        d.click("提现")
        // The button is matched by its Chinese or its English label, whichever the screen shows.
        d.click(if (d.dump().contains("立即提现")) "立即提现" else "Withdraw")   // the withdraw screen's button
        d.click("开始检测")
        val check = d.settleOn(LiveDetectionActivity::class.java)
        // The frame below is sent only after the check holds its upload token.
        d.settle { check.uploadToken != null }
        CameraHelper.previewCallback!!.onPreviewFrame(ByteArray(16), null)   // a frame from the front camera
        // Waits up to 2 s for a prompt, which must be one of the four actions below.
        d.settle(2000) { check.findViewById<TextView>(R.id.tv_prompt).text.isNotEmpty() }
        assertTrue(check.findViewById<TextView>(R.id.tv_prompt).text.toString() in listOf("请眨眨眼", "请张张嘴", "请左右摇头", "请上下点头"))
        d.click("取消检测")
        assertTrue(check.isFinishing)
        // Cancelling finishes the check with RESULT_CANCELED for its caller.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(check).resultCode)
    }
}
