/*
 * Abstract binding that holds the sheet's menu column as a fixed view and declares setters for the
 * chat user and activity, leaving the binding work to a subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.chat.ChatUser;
import tech.telbebex.livechat.app.social.chat.ChatActivity;

/**
 * Base for the chat "more" sheet: its menu column, the chat user and the chat activity.
 */
public abstract class ChatHeaderBinding2 extends ViewDataBinding {

    public final LinearLayout menuLayout;

    public ChatUser chatUser;
    public ChatActivity chatActivity;

    public ChatHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout menuLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuLayout = menuLayout;
    }

    /**
     * Subclasses implement these setters; writing the public fields directly bypasses them and
     * schedules nothing.
     */
    public abstract void setChatUser(ChatUser chatUser);

    public abstract void setChatActivity(ChatActivity chatActivity);
}
