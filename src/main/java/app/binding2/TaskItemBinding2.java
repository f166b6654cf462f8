/*
 * Binds one task row: three type icons, an award label, a content label and an action button whose
 * look follows the task's done state. The values come from a Task and a TaskActivity set through
 * setVariable. Bit 0x1 marks a new activity, 0x2 a new task and 0x4 a full invalidate.
 * executeBindings rebinds the task views under mask 0x6 and attaches the button listener only
 * under 0x4. The button click reaches onClick, which, for an unfinished task, runs an action
 * chosen by task type through the activity's view model or share helper.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.R;

import app.binding.adapter.BindingAdapters;
import tech.telbebex.livechat.app.api.WeChat;
import tech.telbebex.livechat.app.api.other.Task;
import tech.telbebex.livechat.app.money.TaskActivity;
import app.binding.callback.ClickListener;

public class TaskItemBinding2 extends TaskItemBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.text has no binding expression but is still mapped, to slot 7, so the parent
        // receives it as a view reference.
        sViewsWithIds.put(R.id.text, 7);
    }
    // views
    public final LinearLayout layoutRoot;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView bottomIcon;
    public final TextView titleText;
    public final Button actionButton;
    public final View.OnClickListener clickListener;

    public TaskItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private TaskItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The LinearLayout from slot 7 and the TextView from slot 4 go to the parent, which owns
        // those fields; the other six views are cast here by index.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (TextView) bindings[4]
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[2];
        this.rightIcon.setTag(null);
        this.bottomIcon = (ImageView) bindings[3];
        this.bottomIcon.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, so the first executeBindings fills every task view, using
                // defaults while no task is set, and attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            // A new activity sets 0x1, which neither mask in executeBindings tests, so it changes
            // no views and only affects later clicks.
            this.mTaskActivity = (TaskActivity) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }
        else if (44 == variableId) {
            this.mTask = (Task) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(44);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String taskAward = null;
        Drawable taskButtonBackground = null;
        int taskType = 0;
        int AndroidDatabindingLibraryBindingAdaptersViewGETVISIBILITYTaskAwardContextColor = 0;
        String taskContent = null;
        boolean taskType3 = false;
        // Reading mTask once keeps every value in this pass from one task object.
        Task task = mTask;
        String taskButtonText = null;
        boolean taskDone = false;
        boolean taskType2VisibilityVISIBLEVISIBLEGONE = false;
        boolean taskType1VisibilityVISIBLEVISIBLEGONE = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // With no task, the type stays 0 and done stays false, so every icon flag is true
                // and the button gets the to-do background and white text.
                if (task != null) {
                    // read task.award
                    taskAward = task.getAward();
                    // read task.type
                    taskType = task.getType();
                    // read task.content
                    taskContent = task.getContent();
                    // read task.buttonText
                    taskButtonText = task.getButtonText();
                    // read task.done
                    taskDone = task.getDone();
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(taskDone) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read task.type != 1
                    taskType1VisibilityVISIBLEVISIBLEGONE = (taskType) != (1);
                    // read task.type != 2
                    taskType2VisibilityVISIBLEVISIBLEGONE = (taskType) != (2);
                    // read task.type != 3
                    taskType3 = (taskType) != (3);
                // button background depends on task.done
                taskButtonBackground = AppCompatResources.getDrawable(actionButton.getContext(), taskDone ? R.drawable.bg_task_done : R.drawable.bg_task_todo);
                    // button text color depends on task.done
                    AndroidDatabindingLibraryBindingAdaptersViewGETVISIBILITYTaskAwardContextColor = ViewDataBinding.getColorFromResource(actionButton, taskDone ? R.color.colorPrimary : R.color.white);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapters.setGone(this.leftIcon, taskType1VisibilityVISIBLEVISIBLEGONE);
            ViewBindingAdapters.setGone(this.rightIcon, taskType2VisibilityVISIBLEVISIBLEGONE);
            ViewBindingAdapters.setGone(this.bottomIcon, taskType3);
            BindingAdapters.setTextValue(this.titleText, taskAward);
            this.actionButton.setBackground(taskButtonBackground);
            BindingAdapters.setTextValue(this.actionButton, taskButtonText);
            this.actionButton.setTextColor(AndroidDatabindingLibraryBindingAdaptersViewGETVISIBILITYTaskAwardContextColor);
            BindingAdapters.setTextValue(this.titleView, taskContent);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on full invalidates, not each time the task or the activity changes.
            this.actionButton.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // taskActivity
        TaskActivity taskActivity = mTaskActivity;
        // task
        Task task = mTask;
        // taskActivity != null
        boolean taskActivityJavaLangObjectNull = false;



        taskActivityJavaLangObjectNull = (taskActivity) != (null);
        // Without a bound activity, the click is ignored.
        if (taskActivityJavaLangObjectNull) {

            // finished tasks ignore clicks
            if (!task.getDone()) {
                int type = task.getType();
                // Type 1 completes the task through the activity's view model, type 2 sends a
                // WeChat request built by the share helper, type 3 shares to Qzone, and any other
                // type does nothing.
                if (type == 1) {
                    taskActivity.getViewModel().completeTask(task);
                } else if (type == 2) {
                    WeChat.INSTANCE.getApi().sendReq(taskActivity.shareHelper.buildWebpageRequest(1));
                } else if (type == 3) {
                    taskActivity.shareHelper.shareToQzone();
                }
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
