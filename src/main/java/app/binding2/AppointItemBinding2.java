/*
 * Binds one appointment row: a layout holding an avatar image that, when clicked, opens the home
 * screen of the appointment's user. setVariable stores the appointment and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings later takes a snapshot of those bits, clears them
 * under the object lock and pushes values to the views. A click goes through the ClickListener,
 * which calls back into onClick with the id 1. onClick then reads appointInfo again at click time,
 * not from when it was bound.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.callback.ClickListener.ClickHandler;
import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;

import tech.telbebex.livechat.app.api.call.AppointItem;
import tech.telbebex.livechat.app.api.user.User;

public class AppointItemBinding2 extends AppointItemBinding implements ClickHandler {
  public final LinearLayout container;
  public final ImageView avatar;
  // bit 0 (0x1): appointInfo changed, bit 1 (0x2): full rebind
  public long dirtyFlags = -1L;
  public final View.OnClickListener clickListener;

  public AppointItemBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private AppointItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.avatar = (ImageView) bindings[1];
    this.avatar.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The 1 comes back as the view argument of onClick. This class has only one listener, so
    // onClick ignores it.
    this.clickListener = new ClickListener(this, 1);
    // Sets the full-rebind bit, so the first executeBindings both attaches the click listener and
    // loads the avatar.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone already drives
        // every binding in executeBindings.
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
    // Id 3 is the appointInfo variable; any other id returns false, so the caller knows this
    // layout did not take it.
    if (3 == variableId) {
      this.appointInfo = (AppointItem) variable;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was given zero local fields, so nothing is observed and every field id
    // returns false.
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }
  @Override
  public final void onClick(int view, View userClick) {
    // appointInfo
    AppointItem appointInfo = this.appointInfo;
    // appointInfo != null
    boolean appointInfoJavaLangObjectNull = (appointInfo) != (null);
    if (appointInfoJavaLangObjectNull) {
      // appointInfo.getUser()
      User appointInfoUser = appointInfo.getUser();
      // appointInfo.getUser() != null
      boolean appointInfoUserJavaLangObjectNull = (appointInfoUser) != (null);
      if (appointInfoUserJavaLangObjectNull) {
        // A null appointment or a null user makes the click do nothing.
        ActivityLauncher.startUserHome(appointInfoUser.getId());
      }
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // The snapshot and clear happen under the lock, so bits set by a setVariable that races
        // with this pass survive for the next pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // appointInfo.getUser()
    User appointInfoUser = null;
    // appointInfo
    AppointItem appointInfo = this.appointInfo;
    if (((dirtyFlags & 0x3L) != 0) && ((appointInfo) != (null))) {

      // appointInfo.getUser()
      appointInfoUser = appointInfo.getUser();
    }
    // The listener is attached only on a full rebind (0x2). A later setVariable (0x1) skips this
    // step, which works because the listener reads appointInfo at click time.
    if ((dirtyFlags & 0x2L) != 0) {

        this.container.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Runs for either bit; a null appointInfo passes a null user to the adapter rather than
      // skipping the call.
      AvatarBindingAdapter.setAvatar(this.avatar, appointInfoUser);
    }
  }
}
