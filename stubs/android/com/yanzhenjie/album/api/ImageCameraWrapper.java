// Stand-in for the Album picker (not served): "takes" a photo by handing back the first file the run names.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;

public class ImageCameraWrapper {
    protected Context mContext;
    protected Action<String> mResult;
    protected Action<String> mCancel;
    protected String mFilePath;

    public ImageCameraWrapper(Context context) {
        mContext = context;
    }

    public ImageCameraWrapper onResult(Action<String> result) {
        mResult = result;
        return this;
    }

    public ImageCameraWrapper onCancel(Action<String> cancel) {
        mCancel = cancel;
        return this;
    }

    public ImageCameraWrapper filePath(String filePath) {
        mFilePath = filePath;
        return this;
    }

    /**
     * Opens no camera and ignores mFilePath, unlike Album, which saves a captured photo there.
     */
    public void start() {
        Album.deliver(1, files -> {
            if (mResult != null) mResult.onAction(files.get(0).getPath());
        }, mCancel);
    }
}
