/*
 * Wraps a layout that includes a refresh-list layout, with title bar parameters set through
 * setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;

public abstract class DialogBinding extends ViewDataBinding {

    public final LayoutSmartRefreshBinding refreshListBinding;

    public TitleBarParams mViewModel;

    public abstract void setViewModel(TitleBarParams titleBarParams);

    public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutSmartRefreshBinding refreshListBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshListBinding = refreshListBinding;
        // Marks the included binding as contained in this one, so the runtime routes its rebinds
        // through this binding.
        setContainedBinding(refreshListBinding);
    }

}
