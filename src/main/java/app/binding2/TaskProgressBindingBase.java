/*
 * Abstract binding for the upgrade layout, holding its progress bar and the UpgradeProgress shown;
 * the static inflate builds the layout's generated subclass.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.welcome.UpgradeProgress;
import tech.telbebex.livechat.app.R;

/**
 * Base for the upgrade download layout: its progress bar and the task it shows.
 */
public abstract class TaskProgressBindingBase extends ViewDataBinding {

    public final ProgressBar progressBar;
    public UpgradeProgress task;

    public TaskProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    public abstract void setTask(UpgradeProgress task);

    /**
     * Inflates layout_upgrade with no parent and without attaching, using the default binding
     * component, so the caller must add getRoot() to a view itself.
     */
    public static TaskProgressBindingBase inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.layout_upgrade, null, false, DataBindingUtil.getDefaultComponent());
    }
}
