// Stand-in for the FaceUnity beauty SDK (not served): a renderer that leaves frames as they are.
package com.faceunity;

import android.content.Context;

public class FURenderer {
    private int cameraFacing;
    private int cameraOrientation;

    private FURenderer() {
    }

    public static void initFURenderer(Context context) {
    }

    public void onCameraChange(int cameraFacing, int cameraOrientation) {
        this.cameraFacing = cameraFacing;
        this.cameraOrientation = cameraOrientation;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public FURenderer build() {
            return new FURenderer();
        }
    }
}
