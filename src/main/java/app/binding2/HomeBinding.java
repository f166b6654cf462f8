/*
 * Binds the home screen's ad banner and its container to a TabChatFragment. setViewModel stores
 * the fragment and marks bit 0x1, and invalidateAll marks bit 0x2. executeBindings reads the ad
 * list and show flag under mask 0x3 and writes them into the banner and the container's
 * visibility. The layout has no click handling.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.other.Ad;
import app.call.home.TabChatFragment;
import tech.telbebex.livechat.app.widget.YouthBanner;

public class HomeBinding extends YouthBannerBinding {

    /**
     * Registers an id-only view in slot 3 of the 4-entry bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * Slot 0 is the refresh layout at the root, slot 2 the banner and slot 3 the list, all passed
     * to the superclass.
     */
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (YouthBanner) bindings[2]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[0]
            );
        this.banner.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet;
        // Variable 20 goes through setViewModel, so both ways of setting the fragment mark the
        // same bit and notify the same property.
        if (20 == variableId) {
            setViewModel((TabChatFragment) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TabChatFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TabChatFragment viewModel = this.viewModel;

        ArrayList<Ad> viewModelAds = null;
        boolean viewModelHideAds = false;
        long viewModelDirtyFlags = dirtyFlags & 0x3L;

        if (viewModelDirtyFlags != 0) {
                if (viewModel != null) {
                    viewModelHideAds = viewModel.getShowAds();
                    viewModelAds = viewModel.getAds();
                }
                // hide the ad area unless ads are shown
                viewModelHideAds ^= true;
        }
        if (viewModelDirtyFlags != 0) {
                // The banner gets the ad list on every dirty pass, even when its container is
                // marked gone.
                BannerBinder.setBannerAds(this.banner, viewModelAds);
                VisibilityBindingAdapters.setGone(this.rootLayout, viewModelHideAds);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
