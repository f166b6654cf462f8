/*
 * Abstract binding carrying the point-store activity and item as public fields; it adds no views
 * and forwards its constructor arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.money.PointItem;
import tech.telbebex.livechat.app.money.PointStoreActivity;

/**
 * Base for a point-store item: the store activity and the item, set by the subclass from setVariable.
 */
public abstract class PointItemBindingBase extends ViewDataBinding {

    public PointStoreActivity mActivity;
    public PointItem mPointItem;

    public PointItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
