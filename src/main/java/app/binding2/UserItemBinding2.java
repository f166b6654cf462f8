/*
 * Abstract binding that stores the root LinearLayout and the nickname TextView resolved by a
 * subclass. It holds user as a plain field with no setter declared here.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.user.User;

public abstract class UserItemBinding2 extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final TextView nicknameText;

  public User user;

  public UserItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView nicknameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nicknameText = nicknameText;
  }
}
