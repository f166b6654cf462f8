/*
 * Binds a layout with an icon and a progress bar by pushing the nullable progressValue into the
 * bar, where null is shown as 0. The icon is collected by id through sViewsWithIds and held by the
 * parent but is never bound here. setProgressValue sets bit 0x1 and requests a rebind, and
 * executeBindings acts when that bit or the full-bind bit 0x2 is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.R;

public class ProgressBinding extends IconProgressBinding {

    /**
     * Views without binding tags are mapped here from id to slot; the icon goes to slot 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageIcon, 2);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // System
    public long dirtyFlags = -1L;

    public ProgressBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 3 slots are 0 root layout, 1 progress bar and 2 icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ProgressBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent receives the icon from slot 2 and the progress bar from slot 1.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ProgressBar) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 falls in mask 0x3, so the first pass sets the bar even when progressValue is
            // still null, which shows as 0.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 34 is accepted; any other id returns false.
        if (34 == variableId) {
            setProgressValue((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProgressValue(@Nullable final java.lang.Integer progressValue) {
        this.progressValue = progressValue;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x3, so each new value reaches the bar on the next pass.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final java.lang.Integer progressValue = this.progressValue;
        int progressValueInt = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // read progressValue == null ? 0 : progressValue
                progressValueInt = ((progressValue) == (null)) ? (0) : (progressValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // ProgressBar clamps values outside its range, so for example a value above the
            // maximum shows as full.
            this.progressBar.setProgress(progressValueInt);
        }
    }
}
