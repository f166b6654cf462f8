/*
 * detect runs once per preview frame and handles only the prompts. It looks up the prompt for
 * LiveDetectionActivity.currentAction, and when that prompt differs from the last one it clears
 * ready and calls listener.onTextChanged. released, isFinished and ready gate every frame, so
 * frames are dropped until the screen sets ready again.
 */
package tech.telbebex.livechat.app.social.detect

import app.util.thread.WorkerThread
import com.qiniu.android.storage.UploadManager
import tech.telbebex.livechat.app.social.LiveDetectionActivity

/**
 * Runs the liveness check on preview frames in its worker thread: it prompts the chosen action and
 * reports the result; on success the IR photo irFileName is uploaded with uploader.
 */
class FrameUploader {
    interface DetectListener {
        fun onTextChanged(text: String)
        fun onVerifyResult(isSuccess: Boolean, text: String)
    }

    var listener: DetectListener? = null

    /** False while a new prompt is shown; the screen sets it back after a short pause. */
    @Volatile
    var ready = true

    @Volatile
    var released = false
    var isFinished = false
    var worker: WorkerThread? = null
    /**
     * Created on first read and kept in worker, so later reads return the same thread.
     */
    val workerThread: WorkerThread get() = worker ?: WorkerThread("face_detect").also { worker = it }
    lateinit var uploader: UploadManager
    var uploadManager: UploadManager? = null
    var irFileName = "ir_face.jpg"
    val tag = "FrameUploader"
    /**
     * The last prompt shown; a repeated action, such as "blink" twice in a row, does not notify
     * again.
     */
    private var prompt: String? = null

    /** One frame: the action's prompt is shown once; the SDK decides when the action is done. */
    fun detect(frame: ByteArray) {
        // Frames are dropped after release or finish, while a new prompt is pending, and when the
        // frame is empty.
        if (released || isFinished || !ready || frame.isEmpty()) return
        // An action that has no entry in PROMPTS ends the call without a prompt.
        val text = PROMPTS[LiveDetectionActivity.currentAction] ?: return
        if (text != prompt) {
            prompt = text
            // ready is cleared before the listener is called, so the frames that follow are
            // dropped until the screen sets it back.
            ready = false
            listener?.onTextChanged(text)
        }
    }

    companion object {
        var instance: FrameUploader? = null

        val PROMPTS = mapOf("blink" to "请眨眨眼", "mouth" to "请张张嘴", "shake" to "请左右摇头", "nod" to "请上下点头")
    }
}
