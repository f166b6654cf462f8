/*
 * Wraps one detect call on a captured frame as a Runnable, so it can be queued and run later.
 */
package app.social

import tech.telbebex.livechat.app.social.detect.FrameUploader

/** Checks one preview frame on the detector's worker thread. */
class FrameDetectionTask(private val detector: FrameUploader, private val frame: ByteArray) : Runnable {
    override fun run() {
        detector.detect(frame)
    }
}
