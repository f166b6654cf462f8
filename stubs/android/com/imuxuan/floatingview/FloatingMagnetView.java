// Stand-in for FloatingView (not served): a view that can be dragged, reports taps and snaps to the nearer side edge.
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class FloatingMagnetView extends FrameLayout {
    private MagnetViewListener mMagnetViewListener;
    private float mDownRawX, mDownRawY, mDownX, mDownY;
    private long mLastTouchDownTime;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = getX();
                mDownY = getY();
                mLastTouchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                float x = mDownX + event.getRawX() - mDownRawX, y = mDownY + event.getRawY() - mDownRawY;
                if (parent != null) {
                    x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                    y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                }
                setX(x);
                setY(y);
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                boolean click = Math.abs(event.getRawX() - mDownRawX) < slop && Math.abs(event.getRawY() - mDownRawY) < slop
                        && System.currentTimeMillis() - mLastTouchDownTime < 150;
                if (click) onClick();
                else moveToEdge();
                break;
        }
        return true;
    }

    protected void onClick() {
        if (mMagnetViewListener != null) mMagnetViewListener.onClick(this);
    }

    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        animate().x(left ? 0 : parent.getWidth() - getWidth()).setDuration(300).start();
    }

    public void onRemove() {
        if (mMagnetViewListener != null) mMagnetViewListener.onRemove(this);
    }
}
