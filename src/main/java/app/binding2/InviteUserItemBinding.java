/*
 * Binds one invited-user row from an InviteUser: the avatar, nickname, total coins, creation time
 * and award text. A tap on the avatar opens that user's home page. setVariable stores the invitee
 * and raises bit 1, and invalidateAll sets bit 2, which also attaches the click listener.
 * executeBindings clears the flags under the lock, reads every value once, then writes all five
 * views together.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import tech.telbebex.livechat.app.api.social.InviteUser;
import tech.telbebex.livechat.app.api.user.User;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class InviteUserItemBinding extends InviteUserBinding implements ClickListener.ClickHandler {
   public long dirtyFlags = -1L;
   public final LinearLayout rootLayout;
   public final ImageView avatar;
   public final TextView nicknameText;
   public final TextView totalCoinText;
   public final TextView createdAtText;
   public final TextView awardText;
   public final View.OnClickListener callback1;

   public InviteUserItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // Six slots, indices 0 to 5, match the root layout and the five bound views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
   }

   private InviteUserItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      rootLayout = (LinearLayout) bindings[0];
      rootLayout.setTag(null);
      avatar = (ImageView) bindings[1];
      avatar.setTag(null);
      nicknameText = (TextView) bindings[2];
      nicknameText.setTag(null);
      totalCoinText = (TextView) bindings[3];
      totalCoinText.setTag(null);
      createdAtText = (TextView) bindings[4];
      createdAtText.setTag(null);
      awardText = (TextView) bindings[5];
      awardText.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      callback1 = new ClickListener(this, 1);
      invalidateAll();
   }

   @Override
   public final void onClick(int sourceId, View view) {
      // The invitee is read when the tap arrives, so a row rebound to another invitee opens that
      // invitee's user. A null invitee or a null user makes the tap do nothing.
      InviteUser invitee = this.invitee;
      if (invitee != null) {
         User user = invitee.getUser();
         if (user != null) {
            ActivityLauncher.startUserHome(user.getId());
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
      InviteUser invitee = this.invitee;
      User user = null;
      // Mask 3 covers both the invitee bit and the full-rebind bit, so the first bind fills the
      // row even before an invitee is set.
      long inviteeDirty = 3L & dirtyFlags;
      String totalCoinStr;
      String awardStr;
      String createdAtStr;
      String nickname;
      if (inviteeDirty != 0L) {
         if (invitee != null) {
            user = invitee.getUser();
            totalCoinStr = invitee.getTotalCoinStr();
            awardStr = invitee.getAwardStr();
            createdAtStr = invitee.getCreatedAtStr();
         } else {
            createdAtStr = null;
            user = null;
            totalCoinStr = null;
            awardStr = null;
         }
         // The nickname is taken only when the invitee has a user. A null invitee or user gives
         // null text, which clears the view instead of keeping the previous row's value.
         nickname = user != null ? user.getNickname() : null;
      } else {
         nickname = null;
         createdAtStr = null;
         totalCoinStr = null;
         awardStr = null;
      }
      // Only a full invalidation attaches the listener again; later invitee changes reuse it
      // because onClick reads the field.
      if ((dirtyFlags & 2L) != 0L) {
         avatar.setOnClickListener(callback1);
      }
      if (inviteeDirty != 0L) {
         // user may be null here, and AvatarAdapter receives it as is.
         AvatarAdapter.setAvatar(avatar, user);
         TextViewBindingAdapter.setText(nicknameText, nickname);
         TextViewBindingAdapter.setText(totalCoinText, totalCoinStr);
         TextViewBindingAdapter.setText(createdAtText, createdAtStr);
         TextViewBindingAdapter.setText(awardText, awardStr);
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
         dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet;
      if (24 == variableId) {
         invitee = (InviteUser) variable;
         synchronized (this) {
            dirtyFlags |= 1L;
         }
         notifyPropertyChanged(24);
         super.requestRebind();
         variableSet = true;
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
