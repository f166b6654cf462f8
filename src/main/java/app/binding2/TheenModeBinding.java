/*
 * Abstract data-binding base with no view fields that carries bindable TitleBarParams,
 * TheenModeActivity and CurrentUserViewModel variables for a concrete binding to use.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.profile.CurrentUserViewModel;
import tech.telbebex.livechat.app.me.TheenModeActivity;

public abstract class TheenModeBinding extends ViewDataBinding {

    // variables
    @Bindable
    public TitleBarParams viewModel;
    @Bindable
    public TheenModeActivity activity;
    @Bindable
    public CurrentUserViewModel settingViewModel;

    @SuppressWarnings("ConstantConditions")
    public TheenModeBinding(final Object bindingComponent, @NonNull final View root, final int localFieldCount
    ) {
        // The constructor only forwards to ViewDataBinding, since there are no views to store.
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Only the title-bar params and the user view model have abstract setters; activity is just a
     * public field.
     */
    public abstract void setViewModel(@Nullable final TitleBarParams viewModel);

    public abstract void setSettingViewModel(@Nullable final CurrentUserViewModel settingViewModel);
}
