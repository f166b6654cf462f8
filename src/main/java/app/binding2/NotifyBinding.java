package app.binding2;

import android.view.View;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.other.NotifyActivity;

/**
 * Base binding for the notification settings screen: two toggles, plus the title params, the
 * activity and its State, each set through an abstract setter.
 */
public abstract class NotifyBinding extends ViewDataBinding {
  public final ToggleButton enabledToggle;

  public final ToggleButton visibleToggle;

  public TitleBarParams mViewModel;

  public NotifyActivity mActivity;

  public NotifyActivity.State mSettings;

  public NotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButton enabledToggle, ToggleButton visibleToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enabledToggle = enabledToggle;
    this.visibleToggle = visibleToggle;
  }

  public abstract void setViewModel(TitleBarParams viewModel);

  public abstract void setActivity(NotifyActivity activity);

  public abstract void setSettings(NotifyActivity.State settings);
}
