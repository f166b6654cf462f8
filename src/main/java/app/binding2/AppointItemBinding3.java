/*
 * Binds a refreshable appointment list whose header shows an avatar, a name and a gender label,
 * and sends taps on those three views back to the attached AppointFragment. The setters store the
 * fragment or the view model and raise dirty bits. executeBindings then takes a copy of those
 * bits, clears them under the object lock, and updates only the views the bits cover. The click
 * listeners are attached once per full invalidation, and the fragment is read only when a tap
 * arrives.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.appoint.AppointFragment;
import app.appoint.AppointViewModel;
import app.binding.callback.ClickListener;
import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.api.call.Appoint;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.app.AppData;

public class AppointItemBinding3 extends RefreshListBinding implements ClickListener.ClickHandler {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * The constructor's invalidateAll replaces this -1 with 0x10 before any binding runs. Bit 2
    * marks refreshState, bit 4 marks listState and bit 0x10 marks a full rebind.
    */
   public long dirtyFlags = -1L;
   public final ImageView avatar;
   public final TextView nameText;
   public final TextView genderText;
   public final View.OnClickListener callback1;
   public final View.OnClickListener callback2;
   public final View.OnClickListener callback3;

   static {
      // views without binding expressions, mapped to their slots in the bindings array
      sViewsWithIds.put(R.id.v_empty, 4);
      sViewsWithIds.put(R.id.srl_appoint, 5);
      sViewsWithIds.put(R.id.rv_appoint, 6);
   }

   public AppointItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private AppointItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RecyclerView) bindings[6], (SmartRefreshLayout) bindings[5], (View) bindings[4]);
      container.setTag(null);
      avatar = (ImageView) bindings[1];
      avatar.setTag(null);
      nameText = (TextView) bindings[2];
      nameText.setTag(null);
      genderText = (TextView) bindings[3];
      genderText.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // Source ids 1 to 3 select the branches in onClick. executeBindings() attaches these listeners to avatar,
      // nameText and genderText.
      callback1 = new ClickListener(this, 1);
      callback2 = new ClickListener(this, 2);
      callback3 = new ClickListener(this, 3);
      invalidateAll();
   }

   @Override
   public final void onClick(int sourceId, View view) {
      // Source ids 1 and 2 both open the mode dialog and id 3 loads the app config. Any other id
      // does nothing, and a null listState turns every tap into a no-op.
      if (sourceId != 1) {
         if (sourceId != 2) {
            if (sourceId == 3) {
               AppointFragment listState = this.listState;
               if (listState != null) {
                  listState.loadAppConfig();
               }
            }
         } else {
            AppointFragment listState = this.listState;
            if (listState != null) {
               listState.showModeDialog();
            }
         }
      } else {
         AppointFragment listState = this.listState;
         if (listState != null) {
            listState.showModeDialog();
         }
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      boolean female = false;
      AppointViewModel refreshState = this.refreshState;
      // 0x12 joins the refreshState bit with the full-rebind bit, so the gender check also runs on
      // the first bind. Example: after setListState alone the flags are 4, and 4 & 0x12 = 0, so
      // the gender label is left untouched.
      long refreshStateDirty = 0x12L & dirtyFlags;
      if (refreshStateDirty != 0L && refreshState != null) {
         // The gender comes from the current user in AppData, not from refreshState, which only
         // has to be non-null. If the view model is null, female stays false.
         User currentUser = AppData.INSTANCE.getCurrentUser();
         female = !currentUser.isMale();
      }
      // bit 0x10 is only set by a full invalidation
      if ((dirtyFlags & 0x10L) != 0L) {
         avatar.setOnClickListener(callback1);
         nameText.setOnClickListener(callback2);
         genderText.setOnClickListener(callback3);
      }
      if (refreshStateDirty != 0L) {
         // The label's visibility follows the current user's gender only when refreshState or a
         // full rebind is pending.
         ViewVisibility.setGone(genderText, female);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 16L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Ids 12 and 1 are accepted and cast but not stored, so they return true without marking
      // anything dirty. A value of the wrong type still throws ClassCastException from the cast.
      if (12 == variableId) {
         TitleBarParams viewModel = (TitleBarParams) variable;
      } else if (54 == variableId) {
         setRefreshState((AppointViewModel) variable);
      } else if (21 == variableId) {
         setListState((AppointFragment) variable);
      } else if (1 == variableId) {
         Appoint appoint = (Appoint) variable;
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public void setListState(AppointFragment listState) {
      this.listState = listState;
      synchronized (this) {
         // executeBindings does not test bit 4; the fragment is used only when onClick reads it.
         dirtyFlags |= 4L;
      }
      notifyPropertyChanged(21);
      super.requestRebind();
   }

   @Override
   public void setRefreshState(AppointViewModel refreshState) {
      this.refreshState = refreshState;
      synchronized (this) {
         dirtyFlags |= 2L;
      }
      notifyPropertyChanged(54);
      super.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
