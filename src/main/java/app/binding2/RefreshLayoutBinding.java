/*
 * Binds a screen made of a common nav layout and an included refresh-list layout. TitleBarParams
 * set through setViewModel reach the nav through bindCommonNav. The included binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.common.NavCommonLayout;

public class RefreshLayoutBinding extends DialogBinding  {

    /**
     * The three slots match the three binding indexes; the include is declared on slot 0 and lands
     * in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sImmutableIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    static {
        // 2131427537: layout resource of the included smart refresh list
        sImmutableIncludes.setIncludes(0, new String[] {"layout_smart_refresh"}
                , new int[] {2}, new int[] {R.layout.layout_smart_refresh});
        // No views are found by id alone, so mapBindings gets a null id map.
        sViewsWithIds = null;
    }
    // views
    public final LinearLayout rootLayout;
    public final NavCommonLayout refreshLayout;

    public RefreshLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sImmutableIncludes, sViewsWithIds));
    }

    private RefreshLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the included binding, and onFieldChange() handles only local field 0.
        super(bindingComponent, root, 1
                , (RefreshListBinding2) bindings[2]);
        // Slot 0 is the root LinearLayout and slot 1 the NavCommonLayout; slot 2 went to the
        // parent class as the included binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (NavCommonLayout) bindings[1];
        this.refreshLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full rebind covers both layouts.
        refreshListBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so pending work in the included binding also counts.
        if (refreshListBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (12 == variableId) {
                setViewModel((TitleBarParams) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Takes TitleBarParams, stores it in mViewModel and sets bit 0x2.
     */
    @Override
    public void setViewModel(TitleBarParams ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so it observes under the same lifecycle.
        refreshListBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshList((RefreshListBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshList(RefreshListBinding2 refreshList, int fieldId) {
        // fieldId 0 means the included binding changed as a whole. Bit 0x1 records this, and
        // returning true requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBarParams viewModel = mViewModel;
        // 0x6 covers setViewModel (0x2) and invalidateAll (0x4); a change from the include alone
        // skips the nav.
        if ((dirtyFlags & 0x6L) != 0) {
                    CommonNavKt.bindCommonNav(this.refreshLayout, viewModel);
        }
        // The included binding runs its own pending bindings on every pass.
        executeBindingsOn(refreshListBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
