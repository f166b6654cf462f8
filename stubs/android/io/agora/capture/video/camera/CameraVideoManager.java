// Stand-in for Agora's video capture module (not served): no camera; startCapture reports a first frame of the asked size.
package io.agora.capture.video.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.agora.capture.framework.modules.processors.IPreprocessor;

public class CameraVideoManager {
    private final IPreprocessor preprocessor;
    private VideoCapture.VideoCaptureStateListener listener;
    private int width = 640, height = 480;
    private int facing = 1;

    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
        this.preprocessor = preprocessor;
    }

    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        this.listener = listener;
    }

    public void setPictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFrameRate(int frameRate) {
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setLocalPreview(View view) {
    }

    public void startCapture() {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFirstCapturedFrame(width, height));
    }

    public void stopCapture() {
    }

    public int switchCamera() {
        facing = 1 - facing;
        return 0;
    }

    public IPreprocessor getPreprocessor() {
        return preprocessor;
    }
}
