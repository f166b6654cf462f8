/*
 * Abstract data binding base that adds a public serviceInfo field of type Indicator; the
 * constructor only forwards its arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.order.timer.Indicator;

/**
 * Base for a page indicator dot, whose only variable is its indicator.
 */
public abstract class ServiceItemBinding extends ViewDataBinding {

    public Indicator serviceInfo;

    public ServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
