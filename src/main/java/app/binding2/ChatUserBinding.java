/*
 * Abstract binding base for a layout showing one TextView bound to a ChatUser; the constructor
 * forwards the component, root and field count to ViewDataBinding and keeps the view for a
 * concrete subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.chat.ChatUser;

public abstract class ChatUserBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;
    @Bindable
    public ChatUser chatUser;

    public ChatUserBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

}
