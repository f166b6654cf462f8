/*
 * Holds shared camera state and picks the preview size closest to a target width and height.
 * findBestSize sorts the caller's list by width with SizeWidthComparator, then scans it once and
 * returns the best entry.
 */
package app.camera

import android.hardware.Camera
import java.util.Collections
import kotlin.math.abs

object CameraHelper {

    /**
     * 当前摄像机id
     */
    var cameraId = 1

    /** 前置摄像头id */
    var cameraIdFront = Camera.CameraInfo.CAMERA_FACING_FRONT

    var camera: Camera? = null

    /**
     * 当前使用摄像头
     */
    var cameraFacing = 0

    var previewCallback: Camera.PreviewCallback? = null

    /**
     * The list must be non-empty, because sizes[0] throws otherwise, and it is sorted in place. An
     * exact match ends the scan. For target 1280x720, the list 640x480, 1280x768 starts with best
     * 640x480. The width of 1280x768 matches, and |768-720|=48 beats |480-720|=240, so 1280x768
     * wins.
     */
    fun findBestSize(sizes: List<Camera.Size>, maxWidth: Int, maxHeight: Int): Camera.Size {
        // 根据宽度排序
        Collections.sort(sizes, SizeWidthComparator)
        // 默认把第一个分辨率作为最佳分辨率
        var best = sizes[0]
        var isMatchScreen = false
        var match: Camera.Size
        val iterator = sizes.iterator()
        while (iterator.hasNext()) {
            match = iterator.next()
            if (match.width == maxWidth && match.height == maxHeight) {
                best = match
                break
            } else if (match.width == maxWidth) {
                if (abs(best.height - maxHeight) > abs(match.height - maxHeight)) {
                    best = match
                }
                isMatchScreen = true
                continue
            } else if (match.height == maxHeight) {
                if (abs(best.width - maxWidth) > abs(match.width - maxWidth)) {
                    best = match
                }
                isMatchScreen = true
                continue
            }
            // This only applies before any size has matched one dimension. A candidate must be
            // strictly closer in both width and height.
            if (!isMatchScreen && abs(best.width - maxWidth) > abs(match.width - maxWidth) && abs(best.height - maxHeight) > abs(match.height - maxHeight)) {
                best = match
            }
        }
        return best
    }

}
