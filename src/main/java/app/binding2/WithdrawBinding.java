/*
 * Base binding for a withdraw screen with an amount text and a container layout. It also holds
 * four values: title bar parameters, a wallet view model, a withdraw config and the activity, each
 * with an abstract setter.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.money.WithdrawViewModel2;
import tech.telbebex.livechat.app.api.money.WithdrawConfig;
import tech.telbebex.livechat.app.money.WithdrawActivity;

public abstract class WithdrawBinding extends ViewDataBinding {

    /**
     * Named viewModel but typed TitleBarParams, and setViewModel takes the same type. The wallet
     * view model has its own field and setter.
     */
    public TitleBarParams viewModel;
    public WithdrawViewModel2 walletViewModel;
    public WithdrawConfig withdrawConfig;
    public WithdrawActivity activity;

    public final TextView amountText;

    public final LinearLayout container;

    public abstract void setActivity(WithdrawActivity withdrawActivity);

    public abstract void setWalletViewModel(WithdrawViewModel2 walletViewModel);

    public abstract void setWithdrawConfig(WithdrawConfig withdrawConfig);

    public abstract void setViewModel(TitleBarParams viewModel);

    public WithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = textView;
        this.container = linearLayout;
    }

}
