/*
 * Abstract data binding base for a layout that shows one Visitor, exposed as the @Bindable visitor
 * field.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.social.Visitor;

public abstract class VisitorBinding extends ViewDataBinding {
    @Bindable
    public Visitor visitor;

    public VisitorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
