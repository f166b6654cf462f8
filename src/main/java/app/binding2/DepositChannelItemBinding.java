/*
 * Binds one deposit-channel row. setVariable stores the channel and marks it dirty, and
 * executeBindings copies the channel's name onto the button when that bit or a full invalidation
 * is pending.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.money.DepositFragment;
import tech.telbebex.livechat.app.api.money.DepositChannel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DepositChannelItemBinding extends DepositChannelBinding {
   /**
    * The constructor's invalidateAll overwrites this -1 with 4.
    */
   public long dirtyFlags = -1L;
   public final LinearLayout rootLayout;
   public final Button channelButton;

   public DepositChannelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // Two slots: the root layout and the button.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
   }

   private DepositChannelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      rootLayout = (LinearLayout) bindings[0];
      rootLayout.setTag(null);
      channelButton = (Button) bindings[1];
      channelButton.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      String name = null;
      DepositChannel channel = this.channel;
      // Mask 6 joins the channel bit (2) with the full-rebind bit (4) that invalidateAll sets. A
      // null channel leaves name null, so the button text is set to null rather than left stale.
      long channelDirty = dirtyFlags & 6L;
      if (channelDirty != 0L && channel != null) {
         name = channel.getName();
      }
      if (channelDirty != 0L) {
         TextViewBindingAdapter.setText(channelButton, name);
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
         dirtyFlags = 4L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (20 == variableId) {
         // Id 20 is accepted and cast but not kept, and it marks nothing dirty. Any id other than
         // 20 or 9 returns false.
         DepositFragment fragment = (DepositFragment) variable;
      } else {
         if (9 != variableId) {
            return false;
         }
         channel = (DepositChannel) variable;
         synchronized (this) {
            dirtyFlags |= 2L;
         }
         notifyPropertyChanged(9);
         super.requestRebind();
      }
      return true;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
