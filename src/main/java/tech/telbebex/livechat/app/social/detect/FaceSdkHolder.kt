/*
 * Shares one set of face-SDK objects through the companion's instance; the three fields stay null
 * until they are assigned.
 */
package tech.telbebex.livechat.app.social.detect

import webank.com.faceliveaction.FaceLiveAction
import webank.com.facequality.FaceQuality
import webank.com.facetracker.FaceTracker

/** Holds the face SDK's tracker, quality and liveness checkers for the detection screen. */
class FaceSdkHolder {
    var faceTracker: FaceTracker? = null
    var faceQuality: FaceQuality? = null
    var faceLiveAction: FaceLiveAction? = null

    companion object {
        /**
         * Created as soon as the companion is first used.
         */
        var instance: FaceSdkHolder? = FaceSdkHolder()

        /** The SDK's classes are present, so its checkers can be built. */
        var loaded = true
    }
}
