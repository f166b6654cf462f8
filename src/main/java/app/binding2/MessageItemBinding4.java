/*
 * Holds the avatar image view, the text view that a subclass fills, and the bound Message for a
 * chat row. MessageBubbleBinding sets message in setVariable and reads it in executeBindings and
 * onClick.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.chat.Message;

public abstract class MessageItemBinding4 extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView nameView;

    public Message message;

    public MessageItemBinding4(Object bindingComponent, View rootView, int localFieldCount, ImageView avatarView, TextView nameView) {
        super(bindingComponent, rootView, localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
    }
}
