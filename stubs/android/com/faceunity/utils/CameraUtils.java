// Stand-in for the FaceUnity demo's camera helpers (not served): the usual sensor orientations.
package com.faceunity.utils;

public class CameraUtils {
    public static int getCameraOrientation(int cameraFacing) {
        return cameraFacing == 1 ? 270 : 90;
    }
}
