package f.a.a.a.gallery

import android.view.View

/**
 * A single stateless instance serves every view whose clicks should do nothing.
 */
object IgnoreClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        r.a.a.d.a("忽略点击")
    }
}
