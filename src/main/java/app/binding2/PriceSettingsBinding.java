/*
 * Abstract binding base with no view references; it declares the three public fields, and a
 * concrete subclass must implement the setters that fill them.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.profile.PriceSettingsViewModel;
import tech.telbebex.livechat.app.me.PriceSettingsActivity;

/**
 * Holds the price settings screen's activity, title params and view model.
 */
public abstract class PriceSettingsBinding extends ViewDataBinding {
    public PriceSettingsActivity activity;
    /**
     * Named priceConfig but typed as title bar params; set through setPriceConfig.
     */
    public TitleBarParams priceConfig;
    public PriceSettingsViewModel viewModel;

    public PriceSettingsBinding(final Object bindingComponent, final View view, final int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setPriceConfig(final TitleBarParams priceConfig);

    public abstract void setActivity(final PriceSettingsActivity activity);

    public abstract void setViewModel(final PriceSettingsViewModel viewModel);
}
