/*
 * Binds a tab screen: a title-bar model is handed to a shared helper that fills the navigation
 * layout, while the tab strip and pager are only located and passed to the superclass.
 * setViewModel stores the model, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2
 * for a full refresh. executeBindings applies the model when either bit is present.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.widget.EnhanceTabLayout;

public class MainTabBinding extends TabLayoutBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Maps the two ids to slots 2 and 3, which the constructor reads as the tab layout and the
        // pager.
        viewIdMap.put(R.id.line, 2);
        viewIdMap.put(R.id.view_pager, 3);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final NavCommonLayout navLayout;

    public MainTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the navigation layout, and 2 and 3 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private MainTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                           @NonNull @SuppressWarnings("unused") Object[] bindings) {
        super(bindingComponent, root, 0
                , (EnhanceTabLayout) bindings[2]
                , (ViewPager) bindings[3]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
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
        TitleBarParams viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either bit, so a full refresh reapplies the current model; a null model is
            // passed through as is.
            CommonNavKt.bindCommonNav(this.navLayout, viewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 together with the 0x3 mask in executeBindings makes every full refresh reach the
            // navigation layout.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the title-bar model; other ids return false.
        if (12 == variableId) {
            setViewModel((TitleBarParams) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TitleBarParams ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
