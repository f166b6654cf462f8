/*
 * Drives a photo's action popup with four actions: preview, set as cover, delete and close. The
 * setters only store activity, position and photo and mark them dirty. executeBindings() attaches
 * the four click listeners once, and onClick reads those fields when a row is tapped. The cover
 * and delete handlers dismiss the activity's dialog and edit its photos list in place. When their
 * checks pass, they hand that list to saveMyPhotos.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.binding.callback.ClickListener;
import app.order.timer.PopupHelper;
import tech.telbebex.livechat.app.widget.gallery.GalleryPhotoModel;
import app.profile.MyPhotoViewModel;
import app.util.UiUtils;
import app.util.UrlUtils;
import tech.telbebex.livechat.app.api.user.Photo;
import tech.telbebex.livechat.app.me.MyPhotoActivity;
import kotlin.collections.CollectionsKt;

/**
 * Binding for a photo's action popup. It observes no fields, so only the setters and invalidateAll() mark it
 * dirty. Clicks reach onClick through ClickListener ids.
 */
public class PhotoItemBinding2 extends PhotoItemBinding implements ClickListener.ClickHandler {
  public final LinearLayout coverView;
  public final LinearLayout previewView;
  public final LinearLayout setCoverView;
  public final LinearLayout deleteView;
  public final LinearLayout closeView;
  public final android.view.View.OnClickListener mCallback2;
  public final android.view.View.OnClickListener mCallback3;
  public final android.view.View.OnClickListener mCallback1;
  public final android.view.View.OnClickListener mCallback4;
  /**
   * Bits: 0x1 activity, 0x2 position, 0x4 photo, 0x8 full rebind from invalidateAll(). The all-ones start
   * value is replaced when invalidateAll() runs at the end of the constructor.
   */
  public long mDirtyFlags = -1;

  public PhotoItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Maps five tagged views, with no includes and no id-only views; slot 0 is the root.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null);
    this.coverView = (LinearLayout) bindings[0];
    this.coverView.setTag(null);
    this.previewView = (LinearLayout) bindings[1];
    this.previewView.setTag(null);
    this.setCoverView = (LinearLayout) bindings[2];
    this.setCoverView.setTag(null);
    this.deleteView = (LinearLayout) bindings[3];
    this.deleteView.setTag(null);
    this.closeView = (LinearLayout) bindings[4];
    this.closeView.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    mCallback2 = new ClickListener(this, 2);
    // Each ClickListener forwards to onClick with its fixed id, so the id, not the view, selects
    // the action.
    mCallback3 = new ClickListener(this, 3);
    mCallback1 = new ClickListener(this, 1);
    mCallback4 = new ClickListener(this, 4);
    // Runs after the listeners exist, so the first executeBindings() attaches non-null callbacks.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Ids 20, 33 and 31 map to activity, position and photo. A value of the wrong type throws
      // ClassCastException, and any other id returns false.
      if (20 == variableId) {
        setActivity((MyPhotoActivity) variable);
      }
      else if (33 == variableId) {
        // position is an Integer, so a null value is stored as is; onClick unboxes it later.
        setPosition((Integer) variable);
      }
      else if (31 == variableId) {
        setPhoto((Photo) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Each setter stores the value, sets its bit under the lock shared with executeBindings(), notifies its id,
   * then schedules a rebind. There is no equality check, so setting the same value still rebinds.
   */
  @Override
  public void setActivity(MyPhotoActivity Activity) {
    this.activity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setPhoto(Photo Photo) {
    this.photo = Photo;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setPosition(Integer Position) {
    this.position = Position;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Flags are copied and cleared under the lock, so a setter racing with this pass leaves its bit
   * for the next one. Listeners are attached only on the invalidateAll() bit, and onClick reads the fields
   * at click time.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bits 0x1, 0x2 and 0x4 change nothing here, because no view displays these fields.
    if ((dirtyFlags & 0x8L) != 0) {
        this.previewView.setOnClickListener(mCallback1);
        this.setCoverView.setOnClickListener(mCallback2);
        this.deleteView.setOnClickListener(mCallback3);
        this.closeView.setOnClickListener(mCallback4);
    }
  }

  // Listener ids: 1 preview the photo, 2 make it the cover, 3 delete it, 4 close the dialog
  @Override
  public final void onClick(int sourceId , android.view.View view) {
    // activity
    MyPhotoActivity activity = this.activity;
    // activity.dialog
    PopupHelper activityDialog = null;
    // activity.dialog != null
    boolean activityDialogJavaLangObjectNull = false;
    // activity != null
    boolean activityJavaLangObjectNull = false;
    // photo
    Photo photo = this.photo;
    // position
    Integer position = this.position;

    // Every case does nothing when activity is null, and an unknown sourceId does nothing at all.
    switch (sourceId) {
      case 2: {
        // activity != null
        activityJavaLangObjectNull = (activity) != (null);
        // Unboxing into _position requires position to be set and to be a valid index into
        // activity.photos.
        if (activityJavaLangObjectNull) {
          // position
          int _position = position;
          // activity.dialog
          activityDialog = activity.dialog;
          // activity.dialog != null
          activityDialogJavaLangObjectNull = (activityDialog) != (null);
          if (activityDialogJavaLangObjectNull) {
            // activity.dialog.dismiss()
            activityDialog.dismiss();
          }
          // activity.photos is the activity's own list, so setCover changes show there before
          // saving.
          ArrayList<Photo> activityPhotos = activity.photos;
          // first photo in state 2 (approved)
          Photo approvedPhoto = null;
          Iterator<Photo> approvedIterator = activityPhotos.iterator();
          while (approvedIterator.hasNext()) {
            Photo element = approvedIterator.next();
            if (element.getState() == 2) {
              approvedPhoto = element;
              break;
            }
          }
          // Example: with states [2, 1] and index 1 selected, an approved photo exists but the
          // target is not approved. The handler then only shows a toast and returns, with the
          // dialog already dismissed. If no photo is approved, any photo may become the cover.
          if (approvedPhoto != null && activityPhotos.get(_position).getState() != 2) {
            UiUtils.showToastWithDefaultDuration("请设置审核通过的照片为封面", 0, 2);
            return;
          }
          // current cover
          Photo currentCover = null;
          Iterator<Photo> coverIterator = activityPhotos.iterator();
          while (coverIterator.hasNext()) {
            Photo element = coverIterator.next();
            if (element.getCover()) {
              currentCover = element;
              break;
            }
          }
          // Only the first photo flagged as cover is cleared; if the target is that photo, it is
          // cleared and then set again.
          if (currentCover != null) {
            currentCover.setCover(false);
          }
          // The target is marked after the old cover is cleared, and then the whole list is passed
          // to saveMyPhotos.
          activityPhotos.get(_position).setCover(true);
          ((MyPhotoViewModel) activity.getViewModel()).saveMyPhotos(activityPhotos);
          return;
        }
        break;
      }
      case 3: {
        // Delete counts the approved photos first, then refuses the delete, or removes the entry
        // and reassigns the cover.
        if (activity != null) {
        int index = position;
        PopupHelper dialog;
        if ((dialog = activity.dialog) != null) dialog.dismiss();
        ArrayList<Photo> allPhotos = activity.photos;
        int approvedCount = 0;
        // An empty list skips the loop and leaves approvedCount at 0.
        if (!(allPhotos instanceof Collection && allPhotos.isEmpty()))
            for (Photo element : allPhotos)
                if (element.getState() == 2 && ++approvedCount < 0) {
                    // Raised only if the count wraps past Integer.MAX_VALUE.
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }

        // Example: with states [2, 1, 1], deleting index 0 would remove the only approved photo,
        // so it shows a toast. Deleting index 1 goes on to the size check.
        if (approvedCount == 1 && activity.photos.get(index).getState() == 2)
            UiUtils.showToastWithDefaultDuration("至少需要一张封面", 0, 2);
        else if (activity.photos.size() != 2) {
            activity.photos.remove(index);
            Photo cover = null;
            Iterator<Photo> coverIterator = activity.photos.iterator();
            while (coverIterator.hasNext()) {
                Photo element = coverIterator.next();
                if (element.getCover()) {
                    cover = element;
                    break;
                }
            }

            // If no cover remains after removal, the first approved photo takes over, or else the
            // first remaining entry does.
            if (cover == null) {
                Photo approved = null;
                for (Iterator<Photo> approvedIterator = activity.photos.iterator(); approvedIterator.hasNext(); ) {
                    Photo element = approvedIterator.next();
                    if (element.getState() == 2) {
                        approved = element;
                        break;
                    }
                }

                if (approved != null)
                    approved.setCover(true);
                else
                    activity.photos.get(0).setCover(true);
            }

            ((MyPhotoViewModel) activity.getViewModel()).saveMyPhotos(activity.photos);
        } else
            UiUtils.showToastWithDefaultDuration("至少需要一张照片", 0, 2);
        }
        break;
      }
      case 1: {
        // activity != null
        activityJavaLangObjectNull = (activity) != (null);
        // Preview requires photo to be set, because its image URL is read here. The gallery shows
        // that single image, after passing it through UrlUtils.toAbsoluteUrl.
        if (activityJavaLangObjectNull) {
            if (activity.dialog != null) activity.dialog.dismiss();
            ((MyPhotoBinding) activity.getBinding()).galleryView.show(0, CollectionsKt.listOf(new GalleryPhotoModel(
                    UrlUtils.toAbsoluteUrl(photo.getImageUrl()), null)),
                    ((MyPhotoBinding) activity.getBinding()).addButton);
        }
        break;
      }
      case 4: {
        // activity != null
        activityJavaLangObjectNull = (activity) != (null);
        // Close only dismisses the dialog when one is set; nothing is saved.
        if (activityJavaLangObjectNull) {
            // activity.dialog
            activityDialog = activity.dialog;
            // activity.dialog != null
            activityDialogJavaLangObjectNull = (activityDialog) != (null);
            if (activityDialogJavaLangObjectNull) {
                // activity.dialog.dismiss()
                activityDialog.dismiss();
            }
        }
        break;
      }
    }
  }
}
