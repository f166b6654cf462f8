/*
 * Base binding for a password screen. It holds a numeric password input view plus title bar, view
 * model and activity values that a concrete subclass binds.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.profile.TheenModePassViewModel;
import tech.telbebex.livechat.app.me.NumberEditText;
import tech.telbebex.livechat.app.me.TheenModePassActivity;

/**
 * Binding with a password input. mTitleBar and mViewModel have setters here; mActivity has no setter
 * declared in this class.
 */
public abstract class TheenModePassBinding extends ViewDataBinding {

    public TitleBarParams mTitleBar;
    public TheenModePassViewModel mViewModel;
    public TheenModePassActivity mActivity;

    public final NumberEditText passwordInput;

    public abstract void setViewModel(TheenModePassViewModel viewModel);

    public abstract void setTitleBar(TitleBarParams titleBar);

    /**
     * Only the password input is passed in; the three values start null until they are set.
     */
    public TheenModePassBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NumberEditText easyEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordInput = easyEditText;
    }

}
