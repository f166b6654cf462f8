/*
 * Binds a layout that holds a single image view and has no variables. setVariable accepts any id
 * and ignores the value. executeBindings does no view work and only clears the dirty bits. So
 * hasPendingBindings is true only between invalidateAll (or construction) and the next
 * executeBindings.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageViewBinding extends LayoutBinding {
    @NonNull
    public final ImageView imageView;
    public long dirtyFlags = -1L;

    public ImageViewBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for one slot, found by its tag, which holds the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) objects[0];
        this.imageView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for every id, so a caller is never told that a variable is unknown.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int bindingLocalId, Object value, int valueId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
