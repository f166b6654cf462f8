/*
 * Shows the download progress of an UpgradeProgress with a ProgressBar, a percent label and a
 * downloaded/total count label. setVariable and setTask store the task, set its dirty bit and
 * schedule a rebind. executeBindings then computes the integer percent from the downloaded and
 * total sizes and writes it to all three views.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.welcome.UpgradeProgress;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TaskProgressBinding extends TaskProgressBindingBase {
    public final RelativeLayout rootLayout;
    public final TextView percentText;
    public final TextView countText;

    /**
     * Bit 0x1 marks a new task and 0x2 a full invalidate.
     */
    public long mDirtyFlags = -1L;

    public TaskProgressBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    /**
     * Slot 1, the ProgressBar, goes to the base class; slots 0, 2 and 3 are the root, the percent
     * text and the count text.
     */
    private TaskProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.percentText = (TextView) bindings[2];
        this.countText = (TextView) bindings[3];
        this.rootLayout.setTag(null);
        this.percentText.setTag(null);
        this.countText.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Id 47 is routed through setTask so both entry points share the same dirty marking; other ids
     * return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (47 == variableId) {
            setTask((UpgradeProgress) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTask(UpgradeProgress task) {
        this.task = task;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so a setTask during the pass schedules another
     * pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpgradeProgress task = this.task;
        int progress = 0;
        String percent = null;
        // With a null task, percent and count stay null and progress stays 0, so a dirty pass
        // clears both labels and empties the bar.
        long taskFlags = dirtyFlags & 0x3L;
        String count;

        if (taskFlags != 0 && task != null) {
            StringBuilder builder = new StringBuilder();
            long downloadedSize = task.downloadedSize;
            long hundred = 100;
            // Multiplies by 100 before dividing, in long arithmetic, so the fraction is not lost.
            // For example, 250 of 1000 gives 25000 / 1000 = 25, shown as "25%". The result is
            // truncated, so 999 of 1000 shows 99%.
            percent = builder.append((int) (downloadedSize * hundred / task.totalSize)).append('%').toString();
            progress = (int) (task.downloadedSize * hundred / task.totalSize);
            // The count shows the raw sizes, for example "250/1000", with no unit conversion.
            count = task.downloadedSize + "/" + task.totalSize;
        } else {
            count = null;
        }
        if (taskFlags != 0) {
            TextViewBindingAdapter.setText(this.percentText, percent);
            TextViewBindingAdapter.setText(this.countText, count);
            progressBar.setProgress(progress);
        }
    }
}
