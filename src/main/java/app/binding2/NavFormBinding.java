/*
 * Concrete binding for the feedback form: the constructor maps five slots, gives the input, word
 * count and submit button to FormBaseBinding, and keeps the nav bar for itself. setTitleBar stores
 * the parameters and marks them dirty; executeBindings then passes them to
 * CommonNavKt.bindCommonNav, which is the only work done in each pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.BR;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.common.NavCommonLayout;

/**
 * Binds the feedback page: only the title bar has an expression; all views are found by id.
 * Bits: 0x1 titleBar, 0x2 full rebind.
 */
public class NavFormBinding extends FormBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.navLayout, 1);
        sViewsWithIds.put(R.id.etContent, 2);
        sViewsWithIds.put(R.id.tvNumWords, 3);
        sViewsWithIds.put(R.id.submitButton, 4);
    }

    public final LinearLayout rootLayout;
    public final NavCommonLayout navLayout;
    public long dirtyFlags = -1L;

    public NavFormBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NavFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[2], (TextView) bindings[3], (Button) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.titleBar == variableId) {
            setTitleBar((TitleBarParams) variable);
            return true;
        }
        // Any other id returns false, telling the caller this layout has no such variable.
        return false;
    }

    @Override
    public void setTitleBar(TitleBarParams titleBar) {
        this.titleBar = titleBar;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleBar);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a titleBar set during the pass requests
            // another pass instead of being dropped.
            this.dirtyFlags = 0;
        }
        // Example: constructing the binding and then calling setTitleBar gives 0x2 | 0x1 = 0x3.
        // titleBar is passed even when null, unlike the alert binding, which skips a null model.
        if ((dirtyFlags & 0x3L) != 0) {
            CommonNavKt.bindCommonNav(this.navLayout, titleBar);
        }
    }
}
