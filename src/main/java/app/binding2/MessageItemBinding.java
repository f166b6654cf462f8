package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.chat.Message;

/**
 * Base message row binding. The views are final. message is a plain field with no setter here,
 * so assigning it schedules no rebind.
 */
public abstract class MessageItemBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public Message message;
    public final TextView nameText;
    public final TextView timeText;

    public MessageItemBinding(final Object bindingComponent, final View view, final int localFieldCount, final ImageView avatarView, final TextView nameText, final TextView timeText) {
        super(bindingComponent, view, localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.timeText = timeText;
    }
}
