/*
 * Holds one ImageView and three bound variables for a settings screen: its activity, the title bar
 * params and the settings view model. A subclass implements each setter and the binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.welcome.SettingsViewModel;
import tech.telbebex.livechat.app.other.SettingsActivity;

public abstract class SettingsBinding2 extends ViewDataBinding {

    public final ImageView imageView;
    public SettingsActivity activity;
    public TitleBarParams viewModel;
    public SettingsViewModel settingsViewModel;

    public abstract void setViewModel(TitleBarParams viewModel);

    public abstract void setActivity(SettingsActivity activity);

    public abstract void setSettingsViewModel(SettingsViewModel settingsViewModel);




    /**
     * Only the image view is exposed; any other views in the layout stay internal to the subclass.
     */
    public SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
