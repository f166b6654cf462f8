/*
 * Shows one ShareDialog.ShareItem as an icon and a label inside a LinearLayout. setVariable stores
 * the item and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings copies and
 * clears the flags under the lock. When either bit is set, it reads the item's name and icon
 * resource and pushes them to the ImageView and the TextView.
 */
package app.binding2;

import android.view.View;

public class IconTextBinding extends app.binding2.ModelBinding  {

    public final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView mboundView1;
    public final android.widget.TextView mboundView2;

    public IconTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for three slots (root, image, text) and passes no id map. The constructor then
        // clears the tags on all three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private IconTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, and 0x1 marks a newly set item.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 25 is the only variable id accepted. Any other id returns false, so the caller can tell
        // the value was not taken.
        if (25 == variableId) {
            this.viewModel = (app.social.ShareDialog.ShareItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(25);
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
            // The flags are copied and cleared in one locked step. A setVariable arriving during
            // binding then sets a fresh bit and causes another pass, instead of being wiped by
            // this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        app.social.ShareDialog.ShareItem viewModel = this.viewModel;
        // viewModel.title
        java.lang.String viewModelTitle = null;
        // viewModel.iconRes
        int viewModelIconRes = 0;

        // Mask 0x3 covers both the item bit and the full-invalidate bit, so a full invalidate also
        // re-reads the item.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the text stays null and the resource stays 0, and both values
                // are still pushed to the views below.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getName();
                    // read viewModel.iconRes
                    viewModelIconRes = viewModel.getIconRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setImageResource(viewModelIconRes);
            app.binding.adapter.BindingAdapters.setText(this.mboundView2, viewModelTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
}
