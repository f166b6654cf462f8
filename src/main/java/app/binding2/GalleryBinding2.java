/*
 * Binds a gallery screen whose bottom bar is an included layout with its own binding, and whose
 * only variable, a path string, becomes the title of that included bar. setPath stores the string,
 * sets bit 0x2 and requests a rebind. executeBindings sets the title when 0x2 or the full-refresh
 * bit 0x4 is present, and then always lets the included binding run its own pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to the included
 * binding as well, so the two stay in step.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.widget.gallery.GalleryView;

public class GalleryBinding2 extends GalleryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Six slots in total. layout_bottom is included under root slot 0 and lands in slot 1,
        // which the constructor casts to MenuBinding.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"layout_bottom"}, new int[]{1}, new int[]{R.layout.layout_bottom});
        viewIdMap = new SparseIntArray();
        // The four mapped ids fill slots 2 to 5, which the constructor casts to the views the
        // superclass receives.
        viewIdMap.put(R.id.undo, 2);
        viewIdMap.put(R.id.native_select_bottom, 3);
        viewIdMap.put(R.id.origin_photo, 4);
        viewIdMap.put(R.id.camera_trigger, 5);
    }

    public long mDirtyFlags = -1L;

    public GalleryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private GalleryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                            @NonNull @SuppressWarnings("unused") Object[] bindings) {
        // The 1 is the count of locally observed fields: the included binding in slot 1 is watched
        // as field 0, which onFieldChange handles.
        super(bindingComponent, root, 1
                , (MenuBinding) bindings[1]
                , (FrameLayout) bindings[2]
                , (GalleryView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[4]
        );
        this.topLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String path = this.path;
        if ((dirtyFlags & 0x6L) != 0) {
            // For example, setPath("x") leaves the flags at 0x2, and 0x2 & 0x6 is nonzero, so the
            // title becomes "x"; a null path is passed through as null.
            this.toolbar.setTitle(path);
        }
        // run the included layout's pending bindings as well
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen also counts as pending while the included binding has work of its own.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding too, so a full refresh redraws the bottom bar.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field id 0 reports any change of the included binding; it sets bit 0x1, and
            // returning true signals that the change was handled and needs a rebind.
            case 0:
                // any change of the included toolbar binding
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding follows the same lifecycle as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 46 is the path variable; other ids return false.
        if (46 == variableId) {
            setPath((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPath(@Nullable String Path) {
        this.path = Path;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
}
