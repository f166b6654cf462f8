/*
 * Concrete binding for the message list tab: it finds the root and three views by id, passes three
 * of them to RecyclerRefreshBinding, and tracks changes in a dirty-flag word. Setting the view
 * model only sets its bit and schedules a rebind; executeBindings then clears the flags without
 * touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.social.chat.MsgListViewModel;
import tech.telbebex.livechat.app.BR;
import tech.telbebex.livechat.app.R;

/**
 * The message list tab: a refreshable list and its footer, found by id; the view model is only
 * held. Bits: 0x1 viewModel, 0x2 full rebind.
 */
public class UnreadSummaryBinding extends RecyclerRefreshBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the tagged root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.footerLayout, 3);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    public UnreadSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private UnreadSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1],
                (LinearLayout) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, so the view's own tag is free.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded because setters may run off the main thread while executeBindings runs on it.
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
        // Only the vm variable is accepted; false tells the caller any other id does not belong to
        // this layout.
        if (BR.vm == variableId) {
            setViewModel((MsgListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MsgListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
