/*
 * Opens a dialog with no dimming and downloads an SVGA animation from url, after UrlUtils makes it
 * absolute. Decoding completes asynchronously through the ParseCompletion callback. On success the
 * animation plays once, cropped to fill the view, and the dialog dismisses itself in onFinished. A
 * decode error logs the url and dismisses the dialog at once. systemBarMode false adds fullscreen
 * and no-limits window flags; true keeps the system bars.
 */
package app.order.timer

import tech.telbebex.livechat.app.R
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.binding2.SvgaBinding
import app.util.UiUtils
import app.util.UrlUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import timber.log.Timber

class SvgaDialog(ctx: Context, systemBarMode: Boolean, url: String) :
    Dialog(ctx, R.style.svga_dialog) {
    private val binding =
        DataBindingUtil.inflate<SvgaBinding>(LayoutInflater.from(ctx), R.layout.popup_svga_player, null, false)

    init {
        val window = this.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        window.setDimAmount(0f)//无透明模糊
        if (!systemBarMode) {//全屏
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        setContentView(binding.root)
        // URL() throws MalformedURLException from this constructor if the resolved string is not a
        // valid URL. Otherwise the download runs in the background, so the dialog may already be
        // showing when a callback arrives.
        SVGAParser(ctx).decodeFromURL(URL(UrlUtils.toAbsoluteUrl(url)), object :
            SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val views = binding.svgaView
                // An empty SVGADynamicEntity means no images or texts in the animation are
                // replaced.
                val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                views.setImageDrawable(drawable)
                // Played once; the callback's onFinished() then closes the dialog.
                views.setLoops(1)
                views.scaleType = ImageView.ScaleType.CENTER_CROP
                views.setCallback(object : SVGACallback {
                    override fun onPause() {}

                    override fun onFinished() {
                        dismissSelf(this@SvgaDialog)
                    }

                    override fun onRepeat() {
                        Timber.d("onRepeat")
                    }

                    override fun onStep(frame: Int, percentage: Double) {}
                })
                views.startAnimation()
            }

            override fun onError() {
                Timber.e("svga decode failed: %s", url)
                dismissSelf(this@SvgaDialog)
            }
        })
        // Height is the display height in pixels rather than MATCH_PARENT, set after the content
        // view is attached.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.displayMetrics.heightPixels)
    }

    /**
     * Takes the dialog explicitly because the callers sit inside anonymous objects; both pass this
     * dialog.
     */
    private fun dismissSelf(dialogView: SvgaDialog) {
        dialogView.dismiss()
    }
}
