/*
 * Abstract base binding for a layout with a LinearLayout root and two variables, a User and a
 * ClipboardHelper, whose setters subclasses supply. inflate builds an instance from
 * R.layout.dialog_teen_mode with the default binding component.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.profile.ClipboardHelper;
import tech.telbebex.livechat.app.api.user.User;

public abstract class UserBindingBase extends ViewDataBinding {
  public UserBindingBase(Object bindingComponent, View root, int localFieldCount,
      LinearLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
  }

  public final LinearLayout rootLayout;

  public User user;

  public abstract void setUser(User user);

  public ClipboardHelper viewData;

  public abstract void setViewData(ClipboardHelper viewData);

  public static UserBindingBase inflate(LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the caller must attach the returned root view
    // itself. The cast fails if that layout yields another binding type.
    return (UserBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_teen_mode, null, false, DataBindingUtil.getDefaultComponent());
  }
}
