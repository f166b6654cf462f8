/*
 * Binds one visitor row from a Visitor: the avatar, the nickname, an age text coloured by gender,
 * and a relative visit time. A tap on the row opens the visitor's user home. setVariable raises
 * bit 1 for a new visitor and invalidateAll raises bit 2. executeBindings clears the flags under
 * the lock and rewrites every view when either bit is pending, attaching the click listener only
 * on a full invalidation.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.Date;

import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import tech.telbebex.livechat.app.api.social.Visitor;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class VisitorItemBinding extends VisitorBinding implements ClickListener.ClickHandler {
   public long dirtyFlags = -1L;
   public final LinearLayout rootLayout;
   public final LinearLayout itemLayout;
   public final ImageView avatar;
   public final TextView nameText;
   public final TextView ageText;
   public final TextView visitTimeText;
   public final View.OnClickListener callback1;

   public VisitorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // Six slots: the root, the item layout, the avatar and three text views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
   }

   private VisitorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      rootLayout = (LinearLayout) bindings[0];
      rootLayout.setTag(null);
      itemLayout = (LinearLayout) bindings[1];
      itemLayout.setTag(null);
      avatar = (ImageView) bindings[2];
      avatar.setTag(null);
      nameText = (TextView) bindings[3];
      nameText.setTag(null);
      ageText = (TextView) bindings[4];
      ageText.setTag(null);
      visitTimeText = (TextView) bindings[5];
      visitTimeText.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      callback1 = new ClickListener(this, 1);
      invalidateAll();
   }

   @Override
   public final void onClick(int sourceId, View view) {
      // The visitor is read when the tap arrives, so the listener attached once still follows the
      // current visitor. A null visitor ignores the tap, and sourceId is not consulted.
      Visitor visitor = this.visitor;
      if (visitor != null) {
         ActivityLauncher.startUserHome(visitor.getUserId());
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      Visitor visitor = this.visitor;
      int ageColor = 0;
      // Stays null for a null visitor, since only the non-null branch assigns it.
      String nickname = null;
      long visitorDirty = dirtyFlags & 3L;
      Date visitTime;
      String ageStr;
      if (visitorDirty != 0L) {
         int gender;
         if (visitor != null) {
            ageStr = visitor.getAgeStr();
            nickname = visitor.getNickname();
            gender = visitor.getGender();
            visitTime = visitor.getVisitTime();
         } else {
            ageStr = null;
            visitTime = null;
            gender = 0;
         }
         // Only gender 1 picks sex_male. Any other value, including the 0 used for a null visitor,
         // picks sex_female. Example: gender 2 gives the female colour.
         boolean male = gender == 1;
         // Bits 4 and 8 only note the branch taken; the later checks use masks 2 and 3.
         dirtyFlags |= male ? 8L : 4L;
         ageColor = ViewDataBinding.getColorFromResource(ageText, male ? R.color.sex_male : R.color.sex_female);
      } else {
         ageStr = null;
         visitTime = null;
      }
      if ((2L & dirtyFlags) != 0L) {
         itemLayout.setOnClickListener(callback1);
      }
      if ((dirtyFlags & 3L) != 0L) {
         AvatarAdapter.setAvatar(avatar, visitor);
         TextViewBindingAdapter.setText(nameText, nickname);
         TextViewBindingAdapter.setText(ageText, ageStr);
         ageText.setTextColor(ageColor);
         // visitTime is null when the visitor is null, and setRelativeTime receives it unchanged.
         TimeFormatKt.setRelativeTime(visitTimeText, visitTime);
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
      if (53 == variableId) {
         visitor = (Visitor) variable;
         synchronized (this) {
            dirtyFlags |= 1L;
         }
         notifyPropertyChanged(53);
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
