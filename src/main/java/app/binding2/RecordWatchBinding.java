/*
 * Abstract binding whose only state is the RecordWatch variable; the views and the binding logic
 * come from a subclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.other.RecordWatch;

public abstract class RecordWatchBinding extends ViewDataBinding {

    public RecordWatch recordWatch;

    public RecordWatchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
