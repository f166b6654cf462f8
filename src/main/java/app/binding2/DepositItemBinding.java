/*
 * Abstract binding keeping the row's root layout, fixed at construction, and the deposit item as a
 * public field with no setter.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.money.DepositItem;

/**
 * Base for a deposit option row: its root layout and the deposit item.
 */
public abstract class DepositItemBinding extends ViewDataBinding {

    /**
     * Final, so the row view stays the one passed in for the life of the binding.
     */
    public final LinearLayout rootLayout;
    public DepositItem depositInfo;

    public DepositItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
