// Stand-in for the Album picker (not served): the choice requests' options.
package com.yanzhenjie.album.api;

import android.content.Context;

public abstract class BasicChoiceWrapper<Returner extends BasicChoiceWrapper, Result, Cancel, Checked>
        extends BasicAlbumWrapper<Returner, Result, Cancel, Checked> {
    protected boolean mHasCamera = true;
    protected int mColumnCount = 2;

    BasicChoiceWrapper(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public Returner camera(boolean hasCamera) {
        mHasCamera = hasCamera;
        return (Returner) this;
    }

    @SuppressWarnings("unchecked")
    public Returner columnCount(int count) {
        mColumnCount = count;
        return (Returner) this;
    }
}
