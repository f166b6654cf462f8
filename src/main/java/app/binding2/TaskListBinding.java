/*
 * Abstract binding base for a screen built around a task RecyclerView. It holds a TaskActivity, a
 * TaskViewModel named adapterItem and a TitleBarParams. The constructor stores the RecyclerView,
 * and a concrete subclass must implement the adapter-item and view-model setters; the activity
 * field has no abstract setter.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.money.TaskActivity;
import app.money.TaskViewModel;

public abstract class TaskListBinding extends ViewDataBinding {
    public final RecyclerView rvTask;

    public TaskActivity activity;
    public TaskViewModel adapterItem;
    public TitleBarParams viewModel;

    public TaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTask = recyclerView;
    }

    public abstract void setAdapterItem(TaskViewModel adapterItem);

    public abstract void setViewModel(TitleBarParams viewModel);
}
