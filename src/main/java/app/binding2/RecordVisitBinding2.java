/*
 * Binds a visit record row to a single avatar image showing the user the visit came from.
 * setVariable with id 38 stores the RecordVisit and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings takes a snapshot of the bits and clears them under the lock. If either bit is
 * set, it passes the visitor to the avatar adapter.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.other.RecordVisit;
import tech.telbebex.livechat.app.api.user.User;

public class RecordVisitBinding2 extends RecordVisitBinding {
  public final ImageView avatar;
  // bit 0 (0x1): recordVisit changed, bit 1 (0x2): full rebind
  public long dirtyFlags = -1L;

  public RecordVisitBinding2(DataBindingComponent bindingComponent, View root) {
    // One binding slot: the avatar image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private RecordVisitBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.avatar = (ImageView) bindings[0];
    this.avatar.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The full-rebind bit set here makes the first pass load the avatar even before any record is
    // set.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any id but 38 returns false and leaves the flags untouched.
    if (38 == variableId) {
      this.recordVisit = (RecordVisit) variable;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(38);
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
        case 0 :
            return false;
    }
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Reading and zeroing under the lock keeps a concurrent setVariable bit for the next pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // recordVisit
    RecordVisit recordVisit = this.recordVisit;
    // recordVisit.getFromUser()
    User recordVisitFromUser = null;

    // A null recordVisit leaves recordVisitFromUser null, so the adapter is still called, with
    // null, rather than skipped.
    if (((dirtyFlags & 0x3L) != 0) && ((recordVisit) != (null))) {

      // recordVisit.getFromUser()
      recordVisitFromUser = recordVisit.getFromUser();
    }
    if ((dirtyFlags & 0x3L) != 0) {

      AvatarBindingAdapter.setAvatar(this.avatar, recordVisitFromUser);
    }
  }
}
