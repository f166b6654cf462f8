/*
 * Base binding for a chat message row. It holds a nullable Message plus the avatar and content
 * views passed in by a subclass, as ChatMessageBinding2 does from its mapped slots.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.chat.Message;

public abstract class MessageItemBinding3 extends ViewDataBinding {
    public @Nullable Message message;
    public final ImageView avatarView;
    public final TextView contentView;

    public MessageItemBinding3(Object Object, View view, int level, ImageView avi, TextView contentv) {
        super(Object, view, level);
        this.avatarView = avi;
        this.contentView = contentv;
    }
}
