/*
 * Abstract data-binding base with no view fields that holds a bindable WithdrawRecord for a
 * concrete binding to display.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.money.WithdrawRecord;

public abstract class WithdrawRecordBinding extends ViewDataBinding {

    // variables
    @Bindable
    public WithdrawRecord mWithdrawRecord;

    @SuppressWarnings("ConstantConditions")
    public WithdrawRecordBinding(final Object bindingComponent, @NonNull final View root, final int localFieldCount
    ) {
        // The constructor only forwards to ViewDataBinding, and the caller supplies the observed
        // field count.
        super(bindingComponent, root, localFieldCount);
    }
}
