// Stand-in for the Agora/FaceUnity sample preprocessor (not served): no beauty pass, no picture.
package io.agora.framework;

import android.content.Context;

import com.faceunity.FURenderer;

import io.agora.capture.framework.modules.processors.IPreprocessor;

public class PreprocessorFaceUnity implements IPreprocessor {
    private final FURenderer renderer;
    private boolean enabled = true;

    public PreprocessorFaceUnity(Context context) {
        renderer = new FURenderer.Builder(context).build();
    }

    @Override
    public void initPreprocessor() {
    }

    @Override
    public void enablePreProcess(boolean enabled) {
        this.enabled = enabled;
    }

    public FURenderer getRenderer() {
        return renderer;
    }

    public void takePicture() {
    }
}
