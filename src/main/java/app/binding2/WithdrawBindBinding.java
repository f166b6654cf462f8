/*
 * Declares the typed base for a withdrawal-binding screen. It holds six located views and three
 * bindable variables, namely an activity, a title-bar model and a view model, whose setters a
 * concrete binding must supply. The constructor only stores the views; executeBindings and the
 * other ViewDataBinding hooks are left to the subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.money.WithdrawBindViewModel;
import tech.telbebex.livechat.app.money.WithdrawBindActivity;

public abstract class WithdrawBindBinding extends ViewDataBinding {

    @NonNull
    public final EditText accountInput;

    @NonNull
    public final LinearLayout bankLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final View overlay;

    @NonNull
    public final LinearLayout submitLayout;

    @Bindable
    public WithdrawBindActivity activity;

    @Bindable
    public TitleBarParams presenter;

    @Bindable
    public WithdrawBindViewModel viewModel;

    /**
     * Views must be passed in parameter order (account input, name input, bank layout, submit
     * layout, divider, overlay), which differs from the field order above.
     */
    public WithdrawBindBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText accountInput, EditText nameInput,
            LinearLayout bankLayout, LinearLayout submitLayout, View divider, View overlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountInput = accountInput;
        this.bankLayout = bankLayout;
        this.nameInput = nameInput;
        this.submitLayout = submitLayout;
        this.divider = divider;
        this.overlay = overlay;
    }

    public abstract void setActivity(@Nullable WithdrawBindActivity activity);

    public abstract void setPresenter(@Nullable TitleBarParams presenter);

    public abstract void setViewModel(@Nullable WithdrawBindViewModel viewModel);
}
