/*
 * Holds a container layout and a title text view for a task row. It also carries the task and its
 * TaskActivity, which have no setters in this class.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.other.Task;
import tech.telbebex.livechat.app.money.TaskActivity;

public abstract class TaskItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;

    public Task mTask;

    public TaskActivity mTaskActivity;

    /**
     * The fields are assigned in the order of the parameters, so callers must pass the container
     * before the title view.
     */
    public TaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
    }
}
