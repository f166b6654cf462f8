/*
 * Binds one bill-record row from a RecordBill: it writes two text strings and the amount, and
 * colours the amount by its sign. setVariable stores the bill and raises bit 1, invalidateAll
 * raises bit 2, and executeBindings rebuilds the row when either bit is pending.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.R;

import tech.telbebex.livechat.app.api.money.RecordBill;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RecordBillItemBinding extends RecordBillBinding {
   public long dirtyFlags = -1L;
   public final LinearLayout rootLayout;
   public final TextView typeText;
   public final TextView amountText;

   public RecordBillItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
   }

   private RecordBillItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 1 is the superclass's labelText; slots 0, 2 and 3 are kept in this class.
      super(bindingComponent, root, 0, (TextView) bindings[1]);
      rootLayout = (LinearLayout) bindings[0];
      rootLayout.setTag(null);
      typeText = (TextView) bindings[2];
      typeText.setTag(null);
      amountText = (TextView) bindings[3];
      amountText.setTag(null);
      labelText.setTag(null);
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
      RecordBill bill = this.bill;
      int amountColor = 0;
      // This is initialised here rather than in the null branch, so a null bill leaves it null.
      String createdAtStr = null;
      long billDirty = dirtyFlags & 3L;
      String amountStr;
      String typeTextStr;
      if (billDirty != 0L) {
         double amount;
         if (bill != null) {
            amount = bill.getAmount();
            typeTextStr = bill.getTypeTextStr();
            createdAtStr = bill.getCreatedAtStr();
            amountStr = bill.getAmountStr();
         } else {
            amount = 0.0;
            typeTextStr = null;
            amountStr = null;
         }
         // Only a strictly positive amount gets colorPrimary. Zero, a negative amount and a null
         // bill (amount 0.0) get blue. Example: 12.5 gives colorPrimary and -3.0 gives blue.
         boolean positive = amount > 0.0;
         // Bits 4 and 8 record which colour branch was taken; the view update below tests only
         // mask 3.
         dirtyFlags |= positive ? 8L : 4L;
         amountColor = ViewDataBinding.getColorFromResource(amountText, positive ? R.color.colorPrimary : R.color.blue);
      } else {
         amountStr = null;
         typeTextStr = null;
      }
      if ((dirtyFlags & 3L) != 0L) {
         // typeText receives the creation-time string, and labelText receives the type text.
         TextViewBindingAdapter.setText(typeText, createdAtStr);
         TextViewBindingAdapter.setText(amountText, amountStr);
         amountText.setTextColor(amountColor);
         TextViewBindingAdapter.setText(labelText, typeTextStr);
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
         // 2 lies inside mask 3, so a full invalidation rewrites every view and the colour.
         dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet;
      if (4 == variableId) {
         bill = (RecordBill) variable;
         synchronized (this) {
            dirtyFlags |= 1L;
         }
         notifyPropertyChanged(4);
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
