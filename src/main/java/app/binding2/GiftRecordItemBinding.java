package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.chat.GiftRecordMessage;
import tech.telbebex.livechat.app.api.chat.Message;

/**
 * Base binding holding the avatar and gift images. giftRecord and message are plain fields with
 * no setters declared here.
 */
public abstract class GiftRecordItemBinding extends ViewDataBinding {
  public final ImageView avatarView;

  public final ImageView thumbnailView;

  public GiftRecordMessage giftRecord;

  public Message message;

  public GiftRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, ImageView thumbnailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.thumbnailView = thumbnailView;
  }
}
