package tech.telbebex.livechat.app.social

import android.widget.EditText
import com.qiniu.android.storage.UploadManager
import com.yanzhenjie.album.Album
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import java.io.File
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class CreateScratchTest {
    @Test
    fun scratch() {
        val files = (1..2).map { n ->
            File.createTempFile("pic$n", ".jpg").also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB).apply { setRGB(n, n, 0xFF0000) }, "jpg", it) }
        }
        Album.pickPaths = files.map { it.path }
        UploadManager.uploadUrl = Backend.url.substringBefore("api/app/") + "upload"
        val d = AppDriver(Backend.url)
        d.launchSignedIn("13800000003")
        d.click("Posts")
        d.click("发布动态")
        d.settle(2000)
        println("CREATE: " + d.dump())
        val input = d.find(d.top.window.decorView) { it is EditText } as EditText
        input.setText("my new post")
        d.settle(500)
        println("CREATE2: " + d.dump())
        // pick: click on the placeholder image
        val rv = d.top.findViewById<androidx.recyclerview.widget.RecyclerView>(tech.telbebex.livechat.app.R.id.rv_pics)
        rv.getChildAt(0).performClick()
        d.settle(2000)
        println("PICKED: count=" + rv.adapter?.itemCount)
        d.click("发布")
        d.settle(5000)
        println("TOAST: " + ShadowToast.getTextOfLatestToast() + " top=" + d.top.javaClass.simpleName)
        println("FEED: " + d.dump())
        d.screenshot(File("target/scratch/created.png"))
    }
}
