/*
 * Abstract data-binding base for a screen with three toggle buttons. It holds the toggles the
 * layout supplies and three bound variables: an AnswerSettingsActivity, a TitleBarParams and an
 * AnswerSettingsViewModel. The constructor passes the binding component, root view and local field
 * count to ViewDataBinding and then stores the toggles. A concrete subclass must implement all
 * three setters.
 */
package app.binding2;

import android.view.View;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.me.AnswerSettingsActivity;
import app.profile.AnswerSettingsViewModel;

public abstract class AnswerSettingsBinding extends ViewDataBinding {
    public final ToggleButton toggleFirst;
    public final ToggleButton toggleSecond;
    public final ToggleButton toggleThird;

    public AnswerSettingsActivity activity;
    public TitleBarParams viewModel;
    public AnswerSettingsViewModel settings;

    public AnswerSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToggleButton toggleFirst, ToggleButton toggleSecond, ToggleButton toggleThird) {
        super(_bindingComponent, _root, _localFieldCount);

        this.toggleFirst = toggleFirst;
        this.toggleSecond = toggleSecond;
        this.toggleThird = toggleThird;
    }

    public abstract void setActivity(AnswerSettingsActivity activity);

    public abstract void setViewModel(TitleBarParams viewModel);

    public abstract void setSettings(AnswerSettingsViewModel settings);
}
