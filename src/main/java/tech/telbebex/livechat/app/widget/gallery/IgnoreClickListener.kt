/*
 * A click listener that consumes clicks and only writes a debug log.
 */
package tech.telbebex.livechat.app.widget.gallery

import android.view.View
import timber.log.Timber

object IgnoreClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Timber.d("忽略点击")
    }
}
