/*
 * Base for the call-record row binding. It holds the four views shared with the subclass and the
 * two bound values that the subclass's setVariable writes and executeBindings reads.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.chat.CallRecordMessage;
import tech.telbebex.livechat.app.api.chat.Message;

public abstract class CallRecordItemBinding3 extends ViewDataBinding {

    /**
     * Null until set; the subclass treats null as no data rather than failing.
     */
    public CallRecordMessage mCallRecord;
    public Message mMessage;
    public final ImageView avatar;
    public final ImageView icon;
    public final RelativeLayout container;
    public final TextView content;

    public CallRecordItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatar, ImageView icon, RelativeLayout relativeLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.icon = icon;
        this.container = relativeLayout;
        this.content = textView;
    }
}
