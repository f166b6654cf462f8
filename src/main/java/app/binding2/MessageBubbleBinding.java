/*
 * Binds a chat message row: the user's avatar, a time text that is hidden when empty, and the
 * message body shown through an emoji-aware text setter. setVariable stores the message and sets
 * dirty bit 1, and invalidateAll sets bit 2. In executeBindings, either bit refreshes the views,
 * and only bit 2 attaches the avatar click listener. Tapping the avatar opens the home page of the
 * message's current user.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.callback.ClickListener;
import app.binding.adapter.BindingAdapters;
import app.util.ActivityLauncher;
import app.util.StringUtils;

import tech.telbebex.livechat.app.api.chat.Message;
import tech.telbebex.livechat.app.api.user.User;

public class MessageBubbleBinding extends MessageItemBinding4 implements ClickListener.ClickHandler {
    @NonNull
    public final LinearLayout bubbleLayout;
    @NonNull
    public final TextView timeView;
    public final View.OnClickListener avatarClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll call replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public MessageBubbleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private MessageBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slots 2 and 3 go to the superclass as avatarView and nameView. Slots 0 and 1 are the
        // bubble layout and the time text.
        super(bindingComponent, root, 0, (ImageView) objects[2], (TextView) objects[3]);
        this.avatarView.setTag(null);
        this.bubbleLayout = (LinearLayout) objects[0];
        this.bubbleLayout.setTag(null);
        this.timeView = (TextView) objects[1];
        this.timeView.setTag(null);
        this.nameView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.avatarClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int viewId, View view) {
        Message message = this.message;
        boolean present = true;
        if (message == null) {
            present = false;
        }
        // A tap does nothing when the message or its current user is null. Otherwise that user's
        // id opens their home.
        if (present && message != null) {
            User user = message.getCurrentUser();
            if (user == null) {
                present = false;
            }
            if (present) {
                ActivityLauncher.startUserHome(user.getId());
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 27 is accepted, and the value is cast to Message.
        if (27 != variableId) {
            return false;
        }
        this.message = (Message) value;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        String createdAtStr;
        Object body;
        String bodyText;
        User currentUser;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Message message = this.message;
        boolean createdAtEmpty = false;
        if ((flags & 3) != 0) {
            if (message != null) {
                currentUser = message.getCurrentUser();
                body = message.getBody();
                createdAtStr = message.getCreatedAtStr();
            } else {
                currentUser = null;
                body = null;
                createdAtStr = null;
            }
            // The body is an Object and is turned into text with String.valueOf, so any body type
            // is shown through its toString.
            bodyText = String.valueOf(body);
            // The empty check drives visibility. A message with an empty creation time gets true
            // here, and that is passed to setGone for the time view.
            createdAtEmpty = StringUtils.isEmpty(createdAtStr);
        } else {
            currentUser = null;
            createdAtStr = null;
            bodyText = null;
        }
        // The click listener is attached only on a full invalidation, not each time the message
        // changes.
        if ((2 & flags) != 0) {
            this.avatarView.setOnClickListener(this.avatarClickListener);
        }
        if ((flags & 3) != 0) {
            AvatarBindingAdapter.loadAvatar(this.avatarView, currentUser);
            BindingAdapters.setText(this.timeView, createdAtStr);
            BindingAdapterUtil.setGone(this.timeView, createdAtEmpty);
            // nameView receives the message body text, not a user name.
            EmojiTextHelper.setEmojiText(this.nameView, bodyText);
        }
    }

    @Override
    public boolean onFieldChange(int bindingLocalId, Object value, int valueId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright, which drops a pending bit 1. Bit 2 refreshes every view anyway.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
