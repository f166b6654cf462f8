package tech.telbebex.livechat.app.other;

import android.view.MotionEvent;

import com.faceunity.fulivedemo.ui.control.BeautyControlView;

import base.app.ui.common.activity.BaseActivity;

public class FUBeautyActivity extends BaseActivity {

    public BeautyControlView beautyControlView;//美颜、美型参数的View




    public FUBeautyActivity() {
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forward resume only if the panel field was assigned.
        if (beautyControlView != null) {
            beautyControlView.onResume();

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch collapses the shown panel; the event still reaches default handling.
        if (beautyControlView.isShown()) {
            this.beautyControlView.hideBottomLayoutAnimator();
        }
        return super.onTouchEvent(event);
    }
}
