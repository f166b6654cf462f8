/*
 * Binds an avatar image to the user returned by a RecordWatch's getFromUser. setVariable stores
 * the record under id 39 and marks it dirty. executeBindings then reads its fromUser and hands it,
 * with the ImageView, to AvatarLoader.loadAvatar.
 */
package app.binding2;

import androidx.databinding.DataBindingComponent;

import tech.telbebex.livechat.app.api.other.RecordWatch;
import tech.telbebex.livechat.app.api.user.User;

public class RecordWatchAvatarBinding extends app.binding2.RecordWatchBinding {

    // bits: 1 = recordWatch, 2 = rebind everything
    public long dirtyFlags = -1;
    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView avatarView;


    public RecordWatchAvatarBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0 );


        // A single slot with no id map, holding the avatar image at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.avatarView = (android.widget.ImageView) bindings[0];
        this. avatarView.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a record set mid-pass keeps its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        User recordWatchFromUser = null;
        RecordWatch recordWatchValue = this.recordWatch;

        // 0x3 is recordWatch (1) or full rebind (2); with no record set, loadAvatar receives a
        // null user.
        if ((dirtyFlags & 0x3L) != 0) {



                if (recordWatchValue != null) {
                    // read recordWatch.fromUser
                    recordWatchFromUser = recordWatchValue.getFromUser();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            AvatarLoader.loadAvatar(this.avatarView, recordWatchFromUser);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the full-rebind bit (2), which the mask 0x3 includes, so the first pass always
            // calls loadAvatar.
            dirtyFlags = 1 << 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 39 is accepted; any other id returns false.
        if (39 == variableId) {
            RecordWatch variableValue = (RecordWatch) variable;

            this.recordWatch = variableValue;
            synchronized(this) {
                dirtyFlags |= 1 << 0;
            }
            notifyPropertyChanged(39);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so a new fromUser on the same record shows only after the
        // record is set again or invalidateAll runs.
        return false;
    }
}
