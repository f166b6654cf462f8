package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.profile.PriceSettingsViewModel;
import tech.telbebex.livechat.app.me.PriceSettingsActivity;

/**
 * Holds the price settings screen's activity, title params and presenter.
 */
public abstract class PriceSettingsBinding extends ViewDataBinding {
    public PriceSettingsActivity activity;
    public TitleBarParams viewModel;
    public PriceSettingsViewModel presenter;

    public PriceSettingsBinding(final Object bindingComponent, final View view, final int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    /**
     * Three overloads share one name. Which one runs depends on the static argument type, so a
     * null argument needs a cast.
     */
    public abstract void setViewModel(final TitleBarParams viewModel);

    public abstract void setViewModel(final PriceSettingsActivity activity);

    public abstract void setViewModel(final PriceSettingsViewModel presenter);
}
