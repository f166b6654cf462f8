/*
 * Abstract data binding base for a layout that shows one DepositChannel; it declares the @Bindable
 * channel field and only forwards construction to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.money.DepositChannel;

public abstract class DepositChannelBinding extends ViewDataBinding {
    @Bindable
    public DepositChannel channel;

    public DepositChannelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
