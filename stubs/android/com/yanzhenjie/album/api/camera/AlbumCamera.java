// Stand-in for the Album picker (not served): the camera entry.
package com.yanzhenjie.album.api.camera;

import android.content.Context;

import com.yanzhenjie.album.api.ImageCameraWrapper;

public class AlbumCamera {
    private final Context mContext;

    public AlbumCamera(Context context) {
        mContext = context;
    }

    public ImageCameraWrapper image() {
        return new ImageCameraWrapper(mContext);
    }
}
