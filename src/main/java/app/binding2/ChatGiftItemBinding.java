/*
 * Binds a chat message and a gift record onto a gift row. The row shows the sender's avatar, a
 * created-at text, and either one gift image layout or a layout with a count. Setting the message
 * sets bit 0x1, setting the gift record sets bit 0x2, and invalidateAll sets 0x4. executeBindings
 * tests mask 5 (message or full rebind) and mask 6 (gift or full rebind), so each input refreshes
 * only its own views. Tapping the avatar goes through mCallback32 to onClick, which opens the
 * sender's home page.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import app.util.StringUtils;
import tech.telbebex.livechat.app.api.chat.ChatUser;
import tech.telbebex.livechat.app.api.chat.GiftRecordMessage;
import tech.telbebex.livechat.app.api.chat.Message;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChatGiftItemBinding extends GiftRecordItemBinding implements ClickListener.ClickHandler {

    public long dirtyFlags = -1L;
    @Nullable
    public final android.view.View.OnClickListener mCallback32;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final RelativeLayout singleLayout;
    @NonNull
    public final TextView countText;

    public ChatGiftItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // 8 slots, indices 0 to 7. No id map is passed, so every view is found through its binding
      // tag.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private ChatGiftItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (ImageView) bindings[2]
          , (ImageView) bindings[6]);
      this.avatarView.setTag(null);
      this.thumbnailView.setTag(null);
      this.rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.nameText = (TextView) bindings[1];
      this.nameText.setTag(null);
      this.contentLayout = (RelativeLayout) bindings[3];
      this.contentLayout.setTag(null);
      this.giftImage = (ImageView) bindings[4];
      this.giftImage.setTag(null);
      this.singleLayout = (RelativeLayout) bindings[5];
      this.singleLayout.setTag(null);
      this.countText = (TextView) bindings[7];
      this.countText.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Source id 1 routes clicks to this class's onClick. The listener is created before
      // invalidateAll, so it already exists when executeBindings attaches it.
      this.mCallback32 = new ClickListener(this, 1);
      invalidateAll();
    }

    @Override
    public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
      }
      Message message = this.message;
      ChatUser senderUser = null;
      String createdAt = null;
      boolean createdAtEmpty = false;
      boolean giftSingle = false;
      String extImageUrl = null;
      String extCount = null;
      GiftRecordMessage giftRecord = this.giftRecord;
      String giftRecordCounStr = null;
      int giftRecordCount = 0;
      boolean extCountBoolean = false;
      String giftRecordImageUrl = null;

      if ((dirtyFlags & 5) != 0) {
        if (message != null) {
          senderUser = message.getChatUser();
          createdAt = message.getCreatedAtStr();
        }
        // nameText shows the creation-time string and is gone when StringUtils reports that string
        // empty.
        createdAtEmpty = StringUtils.isEmpty(createdAt);
      }
      if ((dirtyFlags & 6) != 0) {

        if (giftRecord != null) {
          giftRecordCounStr = giftRecord.getCounStr();
          giftRecordCount = giftRecord.getCount();
          giftRecordImageUrl = giftRecord.getImageUrl();
        }
        // Example: count 3 sets extCountBoolean true, which hides contentLayout, and giftSingle
        // false, which shows singleLayout with the count text. A count of 1 or 0 (also the case
        // when giftRecord is null) shows contentLayout and hides singleLayout.
        if((giftRecordCount)>(1)) {
          extCountBoolean = true;
        }
        if((giftRecordCount)>(1)) {
          giftSingle = false;
        }
        else {
          giftSingle = true;
        }
        extImageUrl = giftRecordImageUrl;
        extCount = giftRecordCounStr;
      }
      // The click listener never changes, so it is attached only on a full rebind.
      if ((dirtyFlags & 4) != 0) {
        this.avatarView.setOnClickListener(mCallback32);
      }
      if ((dirtyFlags & 5) != 0) {
        AvatarBindingAdapter.setAvatar(this.avatarView, senderUser);
        TextViewBindingAdapter.setText(this.nameText, createdAt);
        VisibilityBindingAdapter.setGone(this.nameText, createdAtEmpty);
      }
      if ((dirtyFlags & 6) != 0) {
        // The same URL is loaded into thumbnailView and giftImage, and only one of their
        // containers is visible.
        ImageBinder.loadImage(this.thumbnailView, extImageUrl, null);
        VisibilityBindingAdapter.setGone(this.contentLayout, extCountBoolean);
        ImageBinder.loadImage(this.giftImage, extImageUrl, null);
        VisibilityBindingAdapter.setGone(this.singleLayout, giftSingle);
        TextViewBindingAdapter.setText(this.countText, extCount);
      }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
      // sourceId is not checked because only one callback exists. The click does nothing when the
      // message or its chat user is null.
      Message item = this.message;
      if (item != null) {
        ChatUser chatUser = item.getChatUser();
        if (chatUser != null) {
          ActivityLauncher.startUserHome(chatUser.getId());
        }
      }
    }

    @Override
    public boolean hasPendingBindings() {
      synchronized(this) {
          return dirtyFlags != 0;
      }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
        // Id 27 is the message and id 17 the gift record; each sets only its own dirty bit.
        if (27 == variableId) {
          this.message = (Message) variable;
          synchronized(this) {
            dirtyFlags |= 0x1L;
          }
          notifyPropertyChanged(27);
          super.requestRebind();
        }
        else if (17 == variableId) {
          this.giftRecord = (GiftRecordMessage) variable;
          synchronized(this) {
            dirtyFlags |= 0x2L;
          }
          notifyPropertyChanged(17);
          super.requestRebind();
        }
        else {
          variableSet = false;
        }
          return variableSet;
    }

    @Override
    public void invalidateAll() {
      synchronized(this) {
          // Replaces any pending bits; masks 5 and 6 both include bit 4, so every view is
          // refreshed.
          dirtyFlags = 0x4L;
      }
      requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }


}
