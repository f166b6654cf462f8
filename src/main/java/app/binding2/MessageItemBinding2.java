/*
 * Renders one chat Message as a row. The avatar comes from the message's ChatUser, the body goes
 * through the emoji-aware text setter, and the creation-time string is hidden when empty.
 * setVariable stores the message under id 27 and marks bit 0x1, and invalidateAll marks 0x2.
 * executeBindings copies and clears the flags under the lock, then runs all four view updates
 * whenever either bit is set.
 */
package app.binding2;

import android.view.View;

public class MessageItemBinding2 extends app.binding2.MessageItemBinding  {

    public final android.widget.LinearLayout mboundView0;

    public MessageItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for four slots. The parent receives slots 2, 3 and 1 in its own parameter order, so
        // reordering these casts would bind the wrong views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private MessageItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, and 0x1 marks a new message.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 27 is accepted. The cast throws ClassCastException if the value is not a
        // Message; a null value is stored as is.
        if (27 == variableId) {
            this.message = (tech.telbebex.livechat.app.api.chat.Message) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(27);
            super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // message
        tech.telbebex.livechat.app.api.chat.Message message = this.message;
        // tech.telbebex.livechat.app.api.chat.ChatUser
        tech.telbebex.livechat.app.api.chat.ChatUser messageChatUser = null;
        // isEmpty(message.CreatedAtStr)
        boolean androidxDatabindingViewDataBindingSafeUnboxMessageCreatedAtStr = false;
        // message.Body
        java.lang.Object messageBody = null;
        // message.CreatedAtStr
        java.lang.String messageCreatedAtStr = null;
        // String.valueOf(message.Body)
        java.lang.String messageBodyJavaLangStringValueOfMessageBody = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null message leaves the user, time and body null, and the view updates below still
            // run with those values.
            if (message != null) {
                messageChatUser = message.getChatUser();
                messageCreatedAtStr = message.getCreatedAtStr();
                messageBody = message.getBody();
            }

            // read isEmpty(message.CreatedAtStr)
            androidxDatabindingViewDataBindingSafeUnboxMessageCreatedAtStr = app.util.StringUtils.isEmpty(messageCreatedAtStr);
            // read String.valueOf(message.Body)
            messageBodyJavaLangStringValueOfMessageBody = java.lang.String.valueOf(messageBody);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            AvatarBindingAdapter.loadAvatar(this.avatarView, messageChatUser);
            EmojiTextView.setEmojiText(this.nameText, messageBodyJavaLangStringValueOfMessageBody);
            app.binding.adapter.BindingAdapters.setText(this.timeText, messageCreatedAtStr);
            // setText runs before setGone, so the time text is refreshed even when the view ends
            // up hidden.
            ViewBindingAdapters.setGone(this.timeText, androidxDatabindingViewDataBindingSafeUnboxMessageCreatedAtStr);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
}
