/*
 * Puts a title string into a navigation-tab layout: the title goes into one text view, and an
 * empty title switches off its container through setGone. Most views are only mapped and handed to
 * the parent class. setTitle stores the value, marks a dirty bit and asks for a rebind.
 * executeBindings applies the title when that bit or the full-rebind bit is set.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.adapter.BindingAdapters;
import app.util.StringUtils;

public class SettingsBinding extends MenuBinding  {

    /**
     * Maps the tab ids to slots 3 to 18. Slots 0 to 2, the root, the container and the title text,
     * have no entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_tab_0, 3);
        sViewsWithIds.put(R.id.ivHome, 4);
        sViewsWithIds.put(R.id.tvHome, 5);
        sViewsWithIds.put(R.id.ll_tab_1, 6);
        sViewsWithIds.put(R.id.ivDynamic, 7);
        sViewsWithIds.put(R.id.tvDynamic, 8);
        sViewsWithIds.put(R.id.ll_tab_2, 9);
        sViewsWithIds.put(R.id.ivAppoint, 10);
        sViewsWithIds.put(R.id.tvAppoint, 11);
        sViewsWithIds.put(R.id.ll_tab_2_2, 12);
        sViewsWithIds.put(R.id.ll_tab_3, 13);
        sViewsWithIds.put(R.id.ivChat, 14);
        sViewsWithIds.put(R.id.tvChat, 15);
        sViewsWithIds.put(R.id.ll_tab_4, 16);
        sViewsWithIds.put(R.id.ivMe, 17);
        sViewsWithIds.put(R.id.tvMe, 18);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout container;
    // dirty flag
    public long mDirtyFlags = -1;

    public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 19 slots in all, numbered 0 to 18, matching the largest id-mapped slot.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, null, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives the root, five icons, six tab layouts and six text views. One of
        // them is textSix at slot 2, which this class fills with the title.
        super(bindingComponent, view, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.textSix.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask in executeBindings, so the first pass applies the title
                // even if it was never set, and in that case writes a null title.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 46 is the title's id. A value that is not a String throws ClassCastException at this
        // cast.
        if (46 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            // Bit 0x1 marks the title and joins 0x2 in the 0x3 mask, so either bit triggers the
            // same writes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a title set during this pass marks
            // a new bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        boolean titleIsEmpty = false;

        // When neither bit is set, titleIsEmpty stays false, but the second check then skips all
        // writes, so that default is never used.
        if ((dirtyFlags & 0x3L) != 0) {
                titleIsEmpty = StringUtils.isEmpty(title);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same empty check decides the container's visibility, while the raw title, empty
            // or null included, is still set as the text.
            ViewVisibilityAdapter.setGone(this.container, titleIsEmpty);
            BindingAdapters.setText(this.textSix, title);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
