// Stand-in for the Agora/FaceUnity sample preprocessor (not served): no beauty pass; a picture is a plain
// grey JPEG of the camera size, as no camera exists here.
package io.agora.framework;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.faceunity.FURenderer;

import io.agora.capture.framework.modules.processors.IPreprocessor;

public class PreprocessorFaceUnity implements IPreprocessor {
    private final FURenderer renderer;
    private final Context context;
    private boolean enabled = true;
    private Function1<? super File, Unit> onPictureTaken;

    public PreprocessorFaceUnity(Context context) {
        this.context = context;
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

    public void setOnPictureTaken(Function1<? super File, Unit> onPictureTaken) {
        this.onPictureTaken = onPictureTaken;
    }

    public void takePicture() {
        File file = new File(context.getCacheDir(), "snapshot_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF808080);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (java.io.IOException e) {
            return;
        }
        if (onPictureTaken != null) onPictureTaken.invoke(file);
    }
}
