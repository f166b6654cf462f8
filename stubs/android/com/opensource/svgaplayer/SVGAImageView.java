// Stand-in for SVGAPlayer (not served): an ImageView that "plays" for frames/FPS per loop and reports repeat/finish to its callback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;
    private boolean animating;
    private int played;
    private final Runnable loopEnd = this::onLoopEnd;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    private long loopMillis() {
        Drawable drawable = getDrawable();
        SVGAVideoEntity item = drawable instanceof SVGADrawable ? ((SVGADrawable) drawable).getVideoItem() : new SVGAVideoEntity();
        return 1000L * item.getFrames() / Math.max(1, item.getFPS());
    }

    /**
     * This stub only posts one timer per loop and never calls onStep, unlike SVGAPlayer, which
     * animates frame by frame and reports each step.
     */
    public void startAnimation() {
        stopAnimation(false);
        animating = true;
        played = 0;
        handler.postDelayed(loopEnd, loopMillis());
    }

    private void onLoopEnd() {
        if (!animating) return;
        played++;
        if (loops > 0 && played >= loops) {
            animating = false;
            if (callback != null) callback.onFinished();
        } else {
            if (callback != null) callback.onRepeat();
            handler.postDelayed(loopEnd, loopMillis());
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(loopEnd);
        if (animating && callback != null) callback.onPause();
        animating = false;
        if (clear) setImageDrawable(null);
    }
}
