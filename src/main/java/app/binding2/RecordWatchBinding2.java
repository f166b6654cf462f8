/*
 * Abstract data-binding base for a watch-record item. It holds one time TextView supplied by a
 * concrete subclass and a bindable RecordWatch variable with no setter declared here.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.other.RecordWatch;

public abstract class RecordWatchBinding2 extends ViewDataBinding {

    @NonNull public final TextView timeText;

    @Bindable
    public RecordWatch recordWatch;

    public RecordWatchBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView timeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
    }

}
