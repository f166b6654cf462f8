package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;

/**
 * Binding holding TitleBarParams and an included refresh-layout binding.
 */
public abstract class DialogBinding extends ViewDataBinding {

    public final RefreshLayoutViewModel refreshLayoutViewModel;

    public TitleBarParams mParams;

    public abstract void setParams(TitleBarParams titleBarParams);

    public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RefreshLayoutViewModel refreshLayoutViewModel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayoutViewModel = refreshLayoutViewModel;
        // Registers the included binding as contained, so its rebinds go through this parent
        // binding.
        setContainedBinding(refreshLayoutViewModel);
    }

}
