/*
 * Binds one user row in which a click on the root layout calls refresh on the bound Refreshable
 * item. The root is also passed to VisibilityAdapter.bindGone with the result of
 * User.isReservedUser for the bound user id. setVariable records dirty bits and requests a rebind,
 * and executeBindings later consumes those bits under the object lock. The item is read only when
 * a click happens, so changing it alone updates no view.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.binding.callback.ClickListener;
import app.social.Refreshable;
import tech.telbebex.livechat.app.api.user.User;

/**
 * mItem and mUserId are inherited from AvatarBinding, which also receives the avatar ImageView in
 * its constructor.
 */
public class UserItemBinding5 extends AvatarBinding implements ClickListener.ClickHandler {

    /**
     * Maps the avatar view's id to slot 1 of the bindings array, which the constructor passes to
     * the superclass as its ImageView; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 is item, 0x2 is userId and 0x4 is a full rebind. The initial -1 is overwritten
     * with 0x4 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout mboundView0;
    public final View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.iv_watch_avatar, 1);
    }

    public UserItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private UserItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x4 falls inside both masks that
                // executeBindings tests.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 20 and 50 are the variable ids for item and userId. Any other id returns false and
        // leaves the state as it was.
        if (20 == variableId) {
            this.mItem = (Refreshable) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }
        else if (50 == variableId) {
            this.mUserId = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(50);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // isReservedUser(userId)
        boolean userIdIsReservedUserUserIdInt0 = false;
        // userId
        java.lang.String userId = mUserId;

        // Mask 0x6 means userId changed or a full rebind. Example: after setVariable(50, id), only
        // 0x2 is set, so the reserved check runs again, while the 0x4 block below is skipped and
        // the click listener is not attached a second time.
        if ((dirtyFlags & 0x6L) != 0) {


                // read isReservedUser(userId)
                userIdIsReservedUserUserIdInt0 = User.isReservedUser(userId);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            VisibilityAdapter.bindGone(this.mboundView0, userIdIsReservedUserUserIdInt0);
        }
    }

    /**
     * sourceId is not examined, because the root layout's callback, built with id 1, is the only
     * one.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        Refreshable item = mItem;



        // mItem is copied once into a local, and a null item makes the click do nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            item.refresh();
        }
    }
}
