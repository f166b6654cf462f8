/*
 * Activity whose whole content is a beauty control panel; pressing back packs the skin and shape
 * values into a setting and hands it to the view model to save. The view model's one-shot result
 * closes the screen, while its other result only shows its message as a toast and leaves the
 * screen open. Touches that reach the activity collapse the panel's bottom layout.
 */
package tech.telbebex.livechat.app.other;

import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.faceunity.fulivedemo.ui.control.BeautyControlView;

import app.base2.BaseViewModelFactory;
import app.util.UiUtils;
import app.welcome.FUBeautyViewModel;
import base.app.ui.common.activity.BaseActivity;
import tech.telbebex.livechat.app.api.other.BeautySetting;
import tech.telbebex.livechat.app.api.other.BeautyShape;
import tech.telbebex.livechat.app.api.other.BeautySkin;

public class FUBeautyActivity extends BaseActivity {

    public BeautyControlView beautyControlView;//美颜、美型参数的View

    private FUBeautyViewModel viewModel;




    public FUBeautyActivity() {
    }

    @Override
    public void init() {
        super.init();
        beautyControlView = new BeautyControlView(this);
        setContentView(beautyControlView);
        viewModel = new ViewModelProvider(this, BaseViewModelFactory.INSTANCE).get(FUBeautyViewModel.class);
        // Protocol 1: the setting was saved, so the screen closes.
        viewModel.getOneShotResultLiveData().observe(this, result -> finish());
        viewModel.getResultLiveData().observe(this, result -> UiUtils.showToast(result.getMessage(), 0));
    }

    /** Back saves the panel's values (held by BeautyParameterModel, read by BeautySkin). */
    @Override
    public void onBackPressed() {
        // Back skips super, so the screen closes only once the one-shot result arrives.
        viewModel.save(new BeautySetting(new BeautySkin(), new BeautyShape()));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (beautyControlView != null) {
            beautyControlView.onResume();

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches no view consumed; the event still goes on to the superclass.
        if (beautyControlView.isShown()) {
            this.beautyControlView.hideBottomLayoutAnimator();
        }
        return super.onTouchEvent(event);
    }
}
