// Stand-in for the Album picker (not served): the shared part of the pick requests.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.api.widget.Widget;

public abstract class BasicAlbumWrapper<Returner extends BasicAlbumWrapper, Result, Cancel, Checked> {
    protected Context mContext;
    protected Action<Result> mResult;
    protected Action<Cancel> mCancel;
    protected Widget mWidget;
    protected Checked mChecked;

    public BasicAlbumWrapper(Context context) {
        mContext = context;
        mWidget = Widget.getDefaultWidget(context);
    }

    @SuppressWarnings("unchecked")
    public final Returner onResult(Action<Result> result) {
        mResult = result;
        return (Returner) this;
    }

    @SuppressWarnings("unchecked")
    public final Returner onCancel(Action<Cancel> cancel) {
        mCancel = cancel;
        return (Returner) this;
    }

    @SuppressWarnings("unchecked")
    public final Returner widget(Widget widget) {
        mWidget = widget;
        return (Returner) this;
    }

    public abstract void start();
}
