package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.money.WithdrawViewModel2;
import tech.telbebex.livechat.app.api.money.WithdrawConfig;
import tech.telbebex.livechat.app.money.WithdrawActivity;

/**
 * Binding with four layout variables, each with its own abstract setter, plus amountText and
 * container.
 */
public abstract class WithdrawBinding extends ViewDataBinding {

    public TitleBarParams mParams;
    public WithdrawViewModel2 mViewModel;
    public WithdrawConfig mConfig;
    public WithdrawActivity mActivity;

    public final TextView amountText;

    public final LinearLayout container;

    public abstract void setActivity(WithdrawActivity withdrawActivity);

    public abstract void setViewModel(WithdrawViewModel2 viewModel);

    public abstract void setConfig(WithdrawConfig withdrawConfig);

    public abstract void setParams(TitleBarParams params);

    /**
     * The TextView argument comes first and becomes amountText; the LinearLayout becomes
     * container.
     */
    public WithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = textView;
        this.container = linearLayout;
    }

}
