/*
 * Shows a single String in a TextView inside a LinearLayout. Setting variable 27 stores the text
 * and marks bit 0x1, and invalidateAll marks 0x2. On either bit, executeBindings pushes the text
 * through the shared setText adapter.
 */
package app.binding2;

import android.view.View;

public class TextItemBinding2 extends app.binding2.TextBinding  {

    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView1;

    public TextItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for two slots: the root and the TextView. No id map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private TextItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, distinct from the 0x1 bit set by a new text.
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
        // Any id other than 27 returns false. Under 27 the cast throws ClassCastException for a
        // non-String value, while null is accepted.
        if (27 == variableId) {
            this.text = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(27);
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
            // Clearing the flags inside the lock means a text set during this pass marks a new bit
            // and is bound on the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // text
        java.lang.String text = this.text;

        // Mask 0x3 means either a new text or a full invalidate pushes the current text, which may
        // be null.
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.adapter.BindingAdapters.setText(this.mboundView1, text);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
}
