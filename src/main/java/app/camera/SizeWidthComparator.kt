/*
 * Orders camera sizes by ascending width only, and ignores height.
 */
package app.camera

import android.hardware.Camera
import java.util.Comparator

/**
 * 根据宽度排序
 */
object SizeWidthComparator : Comparator<Camera.Size?> {
    override fun compare(lhs: Camera.Size?, rhs: Camera.Size?): Int {
        val rv: Int
        // A null argument throws here through !!.
        rv = if (lhs!!.width > rhs!!.width) {
            1
        } else if (lhs.width < rhs.width) {
            -1
        } else {
            0
        }
        return rv
    }
}
