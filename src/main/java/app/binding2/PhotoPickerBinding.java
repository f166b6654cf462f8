/*
 * Connects a photo-picker layout to its hosting activity. The only bound behavior is a click on
 * one area, which sets a result on the stored activity and finishes the activity that
 * ActivityStack reports as current. The constructor maps five views, passes four of them to the
 * parent class, keeps the click area and creates a ClickListener that calls back into onClick.
 * executeBindings attaches that listener only when the full-rebind bit 0x4 is set, so it runs on
 * the first pass after construction and after invalidateAll, not when the activity changes.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.callback.ClickListener;
import app.common.model.TitleBarParams;
import app.util.ActivityStack;
import tech.telbebex.livechat.app.me.MyPhotoActivity;

public class PhotoPickerBinding extends MyPhotoBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout ids to array slots 2 to 4. Slots 0 and 1, the root layout and the click area,
     * have no entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.galleryView, 2);
        sViewsWithIds.put(R.id.iv_photo, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    // dirty flag
    public long mDirtyFlags = -1;
    // views
    @NonNull
    public final android.widget.LinearLayout clickArea;
    @NonNull
    public final android.view.View.OnClickListener mCallback1;

    public PhotoPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots in all: 0 and 1 are bound views, and 2 to 4 are the id-mapped views above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }
    private PhotoPickerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (tech.telbebex.livechat.app.widget.gallery.GalleryView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.emptyLayout.setTag(null);
        this.clickArea = (android.widget.LinearLayout) bindings[1];
        this.clickArea.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The source id 1 given here comes back to onClick, which does not check it because this
        // layout has only one callback.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (20 == variableId) {
            // Id 20 goes through setActivity, so the dirty bit and the change notification are
            // applied just as in a direct call.
            setActivity((tech.telbebex.livechat.app.me.MyPhotoActivity) variable);
        }
        else if (12 == variableId) {
            // the title bar is only type-checked, this layout does not bind it
            TitleBarParams titleBar = (TitleBarParams) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable tech.telbebex.livechat.app.me.MyPhotoActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            // Bit 0x1 marks the activity, but executeBindings only tests 0x4, because onClick
            // reads mActivity at the moment of the click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener object is created once in the constructor, so reattaching it on each full
        // rebind just sets the same instance again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clickArea.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        Activity activity = mActivity;
        // While no activity is set, a click does nothing.
        if (activity != null) {
            // Result code 0 goes to the stored activity, while the activity that is finished is
            // the one ActivityStack currently reports, which can be a different instance.
            activity.setResult(0);
            ActivityStack stack = ActivityStack.INSTANCE;
            Activity currentActivity = ActivityStack.currentActivity;
            currentActivity.finish();
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): null
    flag mapping end*/
}
