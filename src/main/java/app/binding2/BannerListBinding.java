/*
 * Binds a banner layout to a HomeFragment. setAdapter stores the fragment and marks it dirty.
 * executeBindings later reads the fragment's ads list and adsLoaded flag. It fills the YouthBanner
 * through BannerBinder and passes a visibility flag for the content layout to ViewVisibility. A
 * dirtyFlags bit set records what changed between passes, and the constructor sets the full-rebind
 * bit so the first pass always runs.
 */
package app.binding2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import app.call.home.HomeFragment;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.other.Ad;
import tech.telbebex.livechat.app.widget.YouthBanner;

public class BannerListBinding extends app.binding2.YouthBannerBinding2 {

    /**
     * Lets mapBindings find the RecyclerView by its view id and put it in slot 3 of the four-slot
     * bindings array; slots 0 to 2 are filled from the other views in the layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // bits: 1 = adapter, 4 = rebind everything
    public long dirtyFlags = -1;
    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;


    public BannerListBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BannerListBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 2 is the banner, slot 3 the recycler view and slot 0 the refresh layout; this order
        // must match the superclass constructor's parameters.
        super(bindingComponent, root, 0, (YouthBanner) bindings[2], (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[0]);
        this. banner.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this. contentLayout.setTag(null);
        this. refreshLayout.setTag(null);

        // Stores this binding on the root view under the library's dataBinding tag so it can be
        // looked up from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during binding marks
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeFragment adapter = this.adapter;
        ArrayList<Ad> adapterAds = null;
        boolean adsNotLoaded = false;

        // 0x5 is adapter (1) or full rebind (4). With a null adapter, adsNotLoaded stays false and
        // the flip makes it true, while adapterAds stays null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (adapter != null) {
                    // read adapter.adsLoaded
                    adsNotLoaded = adapter.adsLoaded;
                    // read adapter.ads
                    adapterAds = adapter.ads;
                }


                // the content layout shows only while the ads are not loaded
                adsNotLoaded ^= true;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BannerBinder.setBannerAds(this.banner, adapterAds);

            // Receives the inverse of adapter.adsLoaded: adsLoaded true passes false, while
            // adsLoaded false or no adapter passes true.
            ViewVisibility.setGone(this.contentLayout, adsNotLoaded);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until a pass of executeBindings takes the flags, since
            // any setter or invalidateAll leaves a bit set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with the full-rebind bit (4), which both masks in executeBindings
            // include.
            dirtyFlags = 1 << 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 20 goes through setAdapter, which raises the dirty bit and the property notice; id 40
        // only stores the value, and any other id returns false.
        if (20 == variableId) {
            setAdapter((HomeFragment) variable);
        }
        else if (40 == variableId) {
            this.loading = (java.lang.Boolean) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

        @Override
        public void setAdapter(@androidx.annotation.Nullable HomeFragment Adapter) {
            this.adapter = Adapter;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change ever schedules a rebind here.
        return false;
    }
}
