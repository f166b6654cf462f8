/*
 * Abstract data-binding base for a call-record list item that holds two icon views, the layout
 * containing them and a status text. It also carries a bindable Message and CallRecordMessage,
 * which a concrete binding reads to fill those views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.chat.CallRecordMessage;
import tech.telbebex.livechat.app.api.chat.Message;

public abstract class CallRecordItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RelativeLayout iconLayout;
    @NonNull
    public final TextView statusText;
    // variables
    @Bindable
    public Message mMessage;
    @Bindable
    public CallRecordMessage mCallRecord;

    @SuppressWarnings("ConstantConditions")
    public CallRecordItemBinding(final Object bindingComponent, @NonNull final View root, final int localFieldCount
        , final ImageView leftIcon
        , final ImageView rightIcon
        , final RelativeLayout iconLayout
        , final TextView statusText
    ) {
        // ViewDataBinding is built first from the component, the root and the count of observed
        // local fields; the four view references are then kept as given, in constructor order.
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.iconLayout = iconLayout;
        this.statusText = statusText;
    }
}
