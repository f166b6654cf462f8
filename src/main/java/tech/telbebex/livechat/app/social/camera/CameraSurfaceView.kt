/*
 * Ties the front camera's life to the surface. surfaceCreated opens the camera, stores it in
 * CameraHelper.camera and starts the preview. surfaceDestroyed stops and releases it, then clears
 * that field, so CameraHelper holds the one handle the two callbacks share.
 */
package tech.telbebex.livechat.app.social.camera

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.camera.CameraHelper

/** Preview of the front camera; frames go to CameraHelper.previewCallback. */
class CameraSurfaceView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs), SurfaceHolder.Callback {
    init {
        holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A null camera leaves the surface without a preview; any other failure to open throws
        // from Camera.open.
        val camera = Camera.open(CameraHelper.cameraIdFront) ?: return
        CameraHelper.camera = camera
        // CameraHelper.cameraFacing is passed as the display rotation in degrees.
        camera.setDisplayOrientation(CameraHelper.cameraFacing)
        camera.setPreviewDisplay(holder)
        camera.setPreviewCallback(CameraHelper.previewCallback)
        camera.startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        CameraHelper.camera?.apply {
            // The preview callback is cleared before stopPreview, so no frame reaches it once the
            // camera is released.
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        CameraHelper.camera = null
    }
}
