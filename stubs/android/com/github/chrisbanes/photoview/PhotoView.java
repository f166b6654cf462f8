// Stand-in for PhotoView (not served): an ImageView that fits its image (no pinch zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
        // Unlike the library's PhotoView, no zoom or pan gesture handling is attached here; the
        // image is only fitted and centred.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
