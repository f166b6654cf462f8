package app.binding2;

import android.view.View;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.other.NotifyActivity;

/**
 * Base binding for the notification settings screen: two toggles, plus the title params, the
 * activity and its NotifyState, each set through an abstract setter.
 */
public abstract class NotifyBinding extends ViewDataBinding {
  public final ToggleButton pushToggle;

  public final ToggleButton soundToggle;

  public TitleBarParams titleBar;

  public NotifyActivity activity;

  public NotifyActivity.NotifyState settings;

  public NotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButton enabledToggle, ToggleButton visibleToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pushToggle = enabledToggle;
    this.soundToggle = visibleToggle;
  }

  public abstract void setTitleBar(TitleBarParams titleBar);

  public abstract void setActivity(NotifyActivity activity);

  public abstract void setSettings(NotifyActivity.NotifyState settings);
}
