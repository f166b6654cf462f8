// Stand-in for the Album picker (not served): entry points; picks hand back the files a run names in Album.pickPaths (or -Dalbum.pick.paths=a,b), else cancel.
package com.yanzhenjie.album;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.album.api.camera.AlbumCamera;
import com.yanzhenjie.album.api.choice.ImageChoice;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Album {
    public static final String KEY_INPUT_WIDGET = "KEY_INPUT_WIDGET";
    public static final String KEY_INPUT_CHECKED_LIST = "KEY_INPUT_CHECKED_LIST";
    public static final String KEY_INPUT_FUNCTION = "KEY_INPUT_FUNCTION";
    public static final String KEY_INPUT_CHOICE_MODE = "KEY_INPUT_CHOICE_MODE";
    public static final String KEY_INPUT_COLUMN_COUNT = "KEY_INPUT_COLUMN_COUNT";
    public static final String KEY_INPUT_ALLOW_CAMERA = "KEY_INPUT_ALLOW_CAMERA";
    public static final String KEY_INPUT_LIMIT_COUNT = "KEY_INPUT_LIMIT_COUNT";
    public static final String KEY_INPUT_FILTER_VISIBILITY = "KEY_INPUT_FILTER_VISIBILITY";
    public static final int FUNCTION_CHOICE_IMAGE = 0;
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;
    static final String CANCELED = "User canceled.";

    /** The files a pick hands back, set by the run; null falls back to the album.pick.paths property. */
    public static volatile List<String> pickPaths;

    private Album() {
    }

    public static ImageChoice image(Context context) {
        return new ImageChoice(context);
    }

    public static AlbumCamera camera(Context context) {
        return new AlbumCamera(context);
    }

    /** Posts the first limit named files to result on the main thread, or the cancel message to cancel when none are named. */
    public static void deliver(int limit, Action<ArrayList<AlbumFile>> result, Action<String> cancel) {
        List<String> paths = pickPaths;
        if (paths == null) {
            String property = System.getProperty("album.pick.paths", "");
            paths = property.isEmpty() ? new ArrayList<>() : Arrays.asList(property.split(","));
        }
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (String path : paths) {
            // Named files that don't exist are skipped, and a limit below 1 still allows one file;
            // the real picker lists device media for the user instead.
            if (files.size() >= Math.max(1, limit) || !new File(path).exists()) continue;
            AlbumFile file = new AlbumFile();
            file.setPath(path);
            files.add(file);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!files.isEmpty()) {
                if (result != null) result.onAction(files);
            } else if (cancel != null) {
                cancel.onAction(CANCELED);
            }
        });
    }
}
