/*
 * Listens to the camera capture used in the call. It ignores the first frame. On a capture error,
 * it logs the error code and message together with the call's id, sender and receiver taken from
 * the activity's view model. It then stops capture through cameraManager, if one exists.
 */
package app.call

import io.agora.capture.video.camera.VideoCapture

import tech.telbebex.livechat.app.api.ApiLogger
import tech.telbebex.livechat.app.call.VideoCallActivity

class CameraStateListener(private val activity: VideoCallActivity) : VideoCapture.VideoCaptureStateListener {

    override fun onFirstCapturedFrame(width: Int, height: Int) {}

    override fun onCameraCaptureError(err: Int, msg: String) {
        ApiLogger.error(
            "onCameraCaptureError callId: ${activity.viewModel.callId}" +
                    " sender: ${activity.viewModel.currentCall?.sender} receiver:" +
                    "${activity.viewModel.currentCall?.receiver} err:$err msg: $msg"
        )
        // The safe call skips stopping when cameraManager is null.
        activity.cameraManager?.stopCapture()
    }
}
