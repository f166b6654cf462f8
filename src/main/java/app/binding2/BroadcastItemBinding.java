/*
 * Declares the views of a broadcast row and the message variable that a concrete subclass binds.
 * The constructor only stores the nine views the subclass resolved from the inflated layout.
 * setMessage is left for that subclass to record the message, and inflate builds an unattached row
 * through the default binding component.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.chat.BroadcastMessage;

public abstract class BroadcastItemBinding extends ViewDataBinding {
  public final ImageView userAvatarView;

  public final TextView giftNameText;

  public final ImageView giftIconView;

  public final RelativeLayout giftLayout;

  public final View divider;

  public final TextView depositNameText;

  public final RelativeLayout receiverLayout;

  public final TextView nicknameText;

  public final TextView actionText;

  public BroadcastMessage mMessage;

  public BroadcastItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView userAvatarView, TextView giftNameText, ImageView giftIconView,
      RelativeLayout giftLayout, View divider, TextView depositNameText,
      RelativeLayout receiverLayout, TextView nicknameText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAvatarView = userAvatarView;
    this.giftNameText = giftNameText;
    this.giftIconView = giftIconView;
    this.giftLayout = giftLayout;
    this.divider = divider;
    this.depositNameText = depositNameText;
    this.receiverLayout = receiverLayout;
    this.nicknameText = nicknameText;
    this.actionText = actionText;
  }

  /**
   * BroadcastItemBindingImpl implements this by storing the message in mMessage and requesting a
   * rebind, rather than updating the views at once.
   */
  public abstract void setMessage(BroadcastMessage message);

  /**
   * Passes a null parent with attachToParent false, so the caller must add the returned root to a
   * container itself.
   */
  public static BroadcastItemBinding inflate(LayoutInflater inflater) {
    // 2131427459: layout resource of the broadcast item
    return (BroadcastItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fv_broadcast, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
