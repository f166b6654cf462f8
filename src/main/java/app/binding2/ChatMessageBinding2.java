/*
 * Binds one Message to an avatar, a time label and an emoji-capable content view, and opens the
 * sender's home screen when the avatar is tapped. Setting variable id 27 stores the message and
 * sets bit 1. executeBindings takes and clears the flags under the lock and, under mask 3, reloads
 * the avatar, time and content. The constructor ends with invalidateAll() so that the first pass
 * also attaches the avatar click listener.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.binding.adapter.BindingAdapters;
import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import app.util.StringUtils;
import tech.telbebex.livechat.app.api.chat.ChatUser;
import tech.telbebex.livechat.app.api.chat.Message;

/**
 * Binds one chat message. Bit 1 marks a new message, and bit 2 is set only by invalidateAll() to mark the
 * first pass.
 */
public class ChatMessageBinding2 extends MessageItemBinding3 implements ClickListener.ClickHandler {

    /**
     * Starts fully set, but the constructor's invalidateAll() replaces the value with 2.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout contentLayout;
    public final TextView timeText;
    public final View.OnClickListener mCallback55;

    public ChatMessageBinding2(androidx.databinding.DataBindingComponent component, View view) {
        // Requests four slots with no id index, so every view is found through its binding tag.
        this(component, view, mapBindings(component, view, 4, null, null));
    }

    private ChatMessageBinding2(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2 becomes avatarView and slot 3 becomes contentView in the base class. Slots 0 and
        // 1 hold the layout and the time label.
        super(component, view, 0, (ImageView)bindings[2],
                (TextView)bindings[3]);
        this.avatarView.setTag((Object)null);
        this.contentLayout = (LinearLayout)bindings[0];
        this.contentLayout.setTag((Object)null);
        this.timeText = (TextView)bindings[1];
        this.timeText.setTag((Object)null);
        this.contentView.setTag((Object)null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback55 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Ignores sourceId because only one callback exists. Does nothing when the message or its chat
     * user is null, and reads the message field at tap time.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        Message message = this.message;
        boolean msgNotNull = message != null;
        if (msgNotNull) {
            ChatUser chatUser = message.getChatUser();
            boolean chatUserNotNull = chatUser != null;
            if (chatUserNotNull) {
                ActivityLauncher.startUserHome(chatUser.getId());
            }
        }
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags = 0L;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean timeIsEmpty = false;
        String dateTxt = null;
        String content = null;
        Object body = null;
        Message message = this.message;
        ChatUser chatUser = null;

        // Mask 3 covers a new message (bit 1) and the first pass (bit 2).
        long messageDirty = localDirtyFlags & 3L;

        if (messageDirty != 0L) {
            boolean msgNotNull = message != null;
            if (msgNotNull) {
                chatUser = message.getChatUser();
                body = message.getBody();
                dateTxt = message.getCreatedAtStr();
            }
            // String.valueOf turns a missing message or body into the text "null" rather than a
            // null reference.
            content = String.valueOf(body);
            timeIsEmpty = StringUtils.isEmpty(dateTxt);
        }

        // The avatar listener is attached only on the first pass, because only invalidateAll() sets bit 2.
        if ((localDirtyFlags & 2L) != 0L) {
            this.avatarView.setOnClickListener(this.mCallback55);
        }

        if (messageDirty != 0L) {
            // chatUser is null when the message is null or has no chat user, and it is still
            // passed to loadAvatar.
            ImageLoadKt.loadAvatar(this.avatarView, chatUser);
            BindingAdapters.setText(this.timeText, dateTxt);
            // timeIsEmpty, derived from the date text, decides the time label's visibility through
            // setGone.
            ViewVisibility.setGone(this.timeText, timeIsEmpty);
            EmojiTextHelper.setEmojiText(this.contentView, content);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, which mask 3 also covers, so the first pass binds
            // whatever message is already stored.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean retVal = true;
        // Only id 27 is accepted. There is no setter, so the field, the dirty bit and notifyPropertyChanged(27) are
        // all handled here.
        if (27 == variableId) {
            this.message = (Message)value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(27);
            super.requestRebind();
        } else {
            retVal = false;
        }
        return retVal;
    }
}
