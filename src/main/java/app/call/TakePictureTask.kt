/*
 * A Runnable that takes a picture through the activity's preprocessor, cast to
 * PreprocessorFaceUnity.
 */
package app.call

import io.agora.framework.PreprocessorFaceUnity

import tech.telbebex.livechat.app.call.VideoCallActivity

class TakePictureTask(private val activity: VideoCallActivity) : Runnable {
    override fun run() {
        (activity.preprocessor as PreprocessorFaceUnity).takePicture()
    }
}
