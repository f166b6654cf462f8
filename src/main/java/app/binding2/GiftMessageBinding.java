/*
 * Abstract holder for a gift message layout that keeps left and right icon views plus two nullable
 * bindable values, a GiftRecordMessage and a Message, for a subclass to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.chat.GiftRecordMessage;
import tech.telbebex.livechat.app.api.chat.Message;

public abstract class GiftMessageBinding extends ViewDataBinding {
    @Nullable
    @Bindable
    public GiftRecordMessage giftRecord;
    @Nullable
    @Bindable
    public Message message;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    /**
     * localFieldCount goes to ViewDataBinding unchanged; both icons are stored as given, without
     * null checks.
     */
    public GiftMessageBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , ImageView leftIcon, ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
