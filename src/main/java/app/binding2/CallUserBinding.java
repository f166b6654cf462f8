/*
 * Abstract data-binding base for a call-user item. It holds the name and status TextViews that a
 * concrete subclass passes in, and declares a bindable CallUser variable with no setter on this
 * type.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.call.CallUser;

public abstract class CallUserBinding extends ViewDataBinding {

    @NonNull public final TextView nameText;

    @NonNull public final TextView statusText;

    @Bindable
    public CallUser callUser;

    public CallUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , TextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.statusText = statusText;
    }

}
