/*
 * Concrete binding for the image layout base that binds no variables. It finds the image by
 * resource id, registers itself on the root view and marks one rebind, whose executeBindings only
 * clears the dirty bits.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RelativeImageBinding extends ImageLayoutBinding3 {
    public static final SparseIntArray sIdMap = new SparseIntArray();

    static {
        // btn_advice goes to slot 1 and becomes imageView; slot 0 is the root layout.
        sIdMap.put(R.id.btn_advice, 1);
    }

    public long mDirtyFlags = -1L;

    public RelativeImageBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, sIdMap));
    }

    private RelativeImageBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (RelativeLayout) bindings[0]);
        // The image came from sIdMap, so only the root's binding tag is cleared.
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Accepts every id and value and stores none, so setting a variable never schedules a rebind.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
