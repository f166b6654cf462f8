/*
 * Hands each File it receives to VideoCallActivity.uploadImage together with the activity it
 * holds.
 */
package app.call

import java.io.File

import tech.telbebex.livechat.app.call.VideoCallActivity

class CallFileHandler(private val activity: VideoCallActivity) : (File) -> Unit {
    override fun invoke(file: File) {
        VideoCallActivity.uploadImage(activity, file)
    }
}
