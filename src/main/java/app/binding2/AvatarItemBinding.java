/*
 * Abstract binding that keeps the avatar ImageView handed in by a subclass and holds nickname as a
 * plain field without a setter.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarItemBinding extends ViewDataBinding {
  public final ImageView avatarView;

  public String nickname;

  public AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }
}
