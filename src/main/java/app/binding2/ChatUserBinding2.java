/*
 * Binds a chat-list row to one ChatUser: avatar, nickname, relative time, emoji-rendered last
 * message and unread count. Setting variable 10 marks bit 0x1, and invalidateAll sets bit 0x2,
 * which also attaches the two click listeners. executeBindings recomputes everything whenever
 * either bit is set. A click on layoutRight opens the chat, and a click on layoutUnread opens the
 * user's page.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

import tech.telbebex.livechat.app.api.chat.ChatUser;
import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import app.util.StringUtils;

public class ChatUserBinding2 extends ChatUserBinding implements ClickListener.ClickHandler {

    // views
    @NonNull
    public final LinearLayout layoutLeft;
    @NonNull
    public final LinearLayout layoutRight;
    @NonNull
    public final RelativeLayout layoutUnread;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView lastMessageText;
    @NonNull
    public final TextView unreadText;
    // listeners
    public final View.OnClickListener mOnClickItem;
    public final View.OnClickListener mOnClickUnread;

    public ChatUserBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 8 views; the row has no id-only views, so no id table is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    /**
     * Slot 4 is the nickname view that the superclass holds as textView.
     */
    private ChatUserBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            );
        this.layoutLeft = (LinearLayout) bindings[0];
        this.layoutLeft.setTag(null);
        this.layoutRight = (LinearLayout) bindings[1];
        this.layoutRight.setTag(null);
        this.layoutUnread = (RelativeLayout) bindings[2];
        this.layoutUnread.setTag(null);
        this.avatarImage = (ImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.lastMessageText = (TextView) bindings[6];
        this.lastMessageText.setTag(null);
        this.unreadText = (TextView) bindings[7];
        this.unreadText.setTag(null);
        this.textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mOnClickItem = new ClickListener(this, 1);
        mOnClickUnread = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, the full-rebind bit that attaches the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet;
        // Only variable 10 is accepted; any other id returns false.
        if (10 == variableId) {
            this.chatUser = (ChatUser) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(10);
            super.requestRebind();
            variableSet = true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChatUser chatUser = this.chatUser;

        boolean stringUtilsIsEmpty = false;
        String chatUserLastMessage = null;
        Date chatUserLastMessageTime = null;
        // Mask 0x3 combines bit 0x1 (new chatUser) and bit 0x2 (full rebind); either bit makes
        // every view below refresh.
        long chatUserDirtyFlags = 0x3L & dirtyFlags;
        String chatUserNickname;
        String chatUserUnreadCount;
        boolean chatUserUnreadCount0;

        if (chatUserDirtyFlags != 0) {
                long chatUserUnreadCount1;
                // With a null chatUser, the last message stays null from its initializer and the
                // unread count becomes 0.
                if (chatUser != null) {
                    chatUserUnreadCount1 = chatUser.getUnreadCount();
                    chatUserLastMessageTime = chatUser.getLastMessageTime();
                    chatUserLastMessage = chatUser.getLastMessage();
                    chatUserNickname = chatUser.getNickname();
                }
                else {
                    chatUserUnreadCount1 = 0L;
                    chatUserLastMessageTime = null;
                    chatUserNickname = null;
                }

                // Example: 3 unread gives the text "3" and a false gone flag for unreadText, while
                // 0 gives "0" and true.
                chatUserUnreadCount = String.valueOf(chatUserUnreadCount1);
                chatUserUnreadCount0 = chatUserUnreadCount1 == 0L;
                stringUtilsIsEmpty = StringUtils.isEmpty(chatUserLastMessage);
        }
        else {
            chatUserLastMessage = null;
            chatUserNickname = null;
            chatUserUnreadCount = null;
            chatUserUnreadCount0 = false;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                this.layoutRight.setOnClickListener(this.mOnClickItem);
                this.layoutUnread.setOnClickListener(this.mOnClickUnread);
        }
        if (chatUserDirtyFlags != 0) {
                ImageBindingAdapters.setCircleUrl(this.avatarImage, chatUser);
                // timeText's visibility follows whether the last message text is empty, not
                // whether a time exists, so it always matches lastMessageText.
                VisibilityBindingAdapters.setGone(this.timeText, stringUtilsIsEmpty);
                TimeBindingAdaptersKt.setRelativeTime(this.timeText, chatUserLastMessageTime);
                EmojiTextBindingAdapters.setEmojiText(this.lastMessageText, chatUserLastMessage);
                VisibilityBindingAdapters.setGone(this.lastMessageText, stringUtilsIsEmpty);
                TextViewBindingAdapter.setText(this.unreadText, chatUserUnreadCount);
                VisibilityBindingAdapters.setGone(this.unreadText, chatUserUnreadCount0);
                TextViewBindingAdapter.setText(this.textView, chatUserNickname);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // A null chatUser makes either click do nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // callback impl #2: open the user's page
                ChatUser chatUser = this.chatUser;
                if (chatUser != null) {
                    ActivityLauncher.startUserHome(chatUser.getId());
                }
            }
        }
        else {
            // callback impl #1: open the chat
            ChatUser chatUser = this.chatUser;
            if (chatUser != null) {
                ActivityLauncher.startChat(chatUser.getId());
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
