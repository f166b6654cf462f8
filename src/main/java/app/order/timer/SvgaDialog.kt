package app.order.timer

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
import java.net.URL
import timber.log.Timber

/**
 * Plays the animation at url once over the full display height, then closes itself. When
 * systemBarMode is false the window is made fullscreen.
 */
class SvgaDialog(ctx: Context, systemBarMode: Boolean, url: String) :
    Dialog(ctx, 2131820820) {
    private val binding =
        DataBindingUtil.inflate<SvgaBinding>(LayoutInflater.from(ctx), 2131427594, null, false)

    init {
        val window = this.window!!
        // No decor padding and no dim, so the content reaches the edges and nothing behind it is
        // darkened.
        window.decorView.setPadding(0, 0, 0, 0)
        window.setDimAmount(0f)//无透明模糊
        if (!systemBarMode) {//全屏
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        setContentView(binding.root)
        // Relative urls are made absolute first; URL() throws MalformedURLException if the result
        // is not a valid url.
        i.m.a.j_2(ctx).g(URL(UrlUtils.toAbsoluteUrl(url)), object :
            i.m.a.j_2.d {
            override fun b(videoItem: i.m.a.p_2) {
                val views = binding.svgaImageView
                val drawable = i.m.a.f_2(videoItem, i.m.a.g_2())
                views.setImageDrawable(drawable)
                // Played once; the callback's a() then closes the dialog.
                views.setLoops(1)
                views.scaleType = ImageView.ScaleType.CENTER_CROP
                views.setCallback(object : i.m.a.d {
                    override fun a() {
                        dismissSelf(this@SvgaDialog)
                    }

                    override fun b() {
                        Timber.d("onRepeat")
                    }

                    override fun c(frame: Int, percentage: Double) {}
                })
                views.f()
            }

            override fun a() {
            }
        })
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.getDisplayMetrics2().heightPixels)
    }

    private fun dismissSelf(dialogView: SvgaDialog) {
        dialogView.dismiss()
    }
}
