// Stand-in for FloatingView (not served): one floating view shared by all activities, attached to the resumed activity's content FrameLayout.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.imuxuan.floatingview.utils.EnContext;

import java.lang.ref.WeakReference;

public class FloatingView {
    private static volatile FloatingView mInstance;
    private FloatingMagnetView mEnFloatingView;
    private WeakReference<FrameLayout> mContainer;
    private View mCustomView;
    private int mIconRes;
    private ViewGroup.LayoutParams mLayoutParams = getParams();

    private FloatingView() {
    }

    public static FloatingView get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) mInstance = new FloatingView();
            }
        }
        return mInstance;
    }

    public FloatingView remove() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mEnFloatingView == null) return;
            if (ViewCompat.isAttachedToWindow(mEnFloatingView) && getContainer() != null) getContainer().removeView(mEnFloatingView);
            mEnFloatingView.onRemove();
            mEnFloatingView = null;
        });
        return this;
    }

    public FloatingView add() {
        synchronized (this) {
            if (mEnFloatingView != null) return this;
            EnFloatingView view = mCustomView != null ? new EnFloatingView(EnContext.get(), mCustomView) : new EnFloatingView(EnContext.get());
            if (mIconRes != 0) view.setIconImage(mIconRes);
            mEnFloatingView = view;
            view.setLayoutParams(mLayoutParams);
            if (getContainer() != null) getContainer().addView(view);
        }
        return this;
    }

    public FloatingView attach(Activity activity) {
        return attach(getActivityRoot(activity));
    }

    public FloatingView attach(FrameLayout container) {
        if (container == null || mEnFloatingView == null) {
            mContainer = new WeakReference<>(container);
            return this;
        }
        if (mEnFloatingView.getParent() == container) return this;
        if (mEnFloatingView.getParent() != null) ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        mContainer = new WeakReference<>(container);
        container.addView(mEnFloatingView);
        return this;
    }

    public FloatingView detach(Activity activity) {
        return detach(getActivityRoot(activity));
    }

    public FloatingView detach(FrameLayout container) {
        if (mEnFloatingView != null && container != null && ViewCompat.isAttachedToWindow(mEnFloatingView)) container.removeView(mEnFloatingView);
        if (getContainer() == container) mContainer = null;
        return this;
    }

    public FloatingMagnetView getView() {
        return mEnFloatingView;
    }

    public FloatingView icon(int resId) {
        mIconRes = resId;
        if (mEnFloatingView instanceof EnFloatingView) ((EnFloatingView) mEnFloatingView).setIconImage(resId);
        return this;
    }

    public FloatingView customView(View view) {
        mCustomView = view;
        return this;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mEnFloatingView != null) mEnFloatingView.setLayoutParams(params);
        return this;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        if (mEnFloatingView != null) mEnFloatingView.setMagnetViewListener(magnetViewListener);
        return this;
    }

    private FrameLayout getContainer() {
        return mContainer == null ? null : mContainer.get();
    }

    private static FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) return null;
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return content instanceof FrameLayout ? (FrameLayout) content : null;
    }

    private static FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        params.setMargins(13, params.topMargin, params.rightMargin, 500);
        return params;
    }
}
