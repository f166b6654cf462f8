/*
 * Loads a user's avatar into a single image view. setVariable with id 48 stores the user, marks
 * bit 0x1 and asks for a rebind. executeBindings takes and clears the dirty bits under the lock,
 * then passes the user, possibly null, to the avatar loader whenever the user bit or the
 * full-rebind bit 0x2 is set.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import tech.telbebex.livechat.app.api.user.User;

public class UserAvatarBinding extends UserItemBinding {

    @NonNull
    public final android.widget.ImageView avatar;
    // dirty flag
    public long mDirtyFlags = -1;

    public UserAvatarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // One slot only: the root view, which is itself the avatar image.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, null, null));
    }
    private UserAvatarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
        );
        this.avatar = (android.widget.ImageView) bindings[0];
        this.avatar.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask, so construction triggers one load, with a null user if
                // none has been set yet.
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
        // Any id other than 48 changes nothing and returns false. A value that is not a User
        // throws ClassCastException at the cast.
        if (48 == variableId) {
            this.user = (User) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(48);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
        // Clearing the bits together with reading them means a user set while the avatar loads
        // marks a new bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = this.user;
        if ((dirtyFlags & 0x3L) != 0) {
            AvatarLoader.loadAvatar(this.avatar, user);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
