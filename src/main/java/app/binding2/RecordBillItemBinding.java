package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.faceunity.fulivedemo.R;

import tech.telbebex.livechat.app.api.money.RecordBill;

/**
 * Row binding for one bill. Bit 1 means a new bill and bit 2 a full rebind, so mask 3 covers both.
 */
public class RecordBillItemBinding extends RecordBillBinding {
   public long dirtyFlags = -1L;
   public final LinearLayout rootLayout;
   public final TextView typeText;
   public final TextView amountText;

   public RecordBillItemBinding(h.k.e bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.n(bindingComponent, root, 4, null, null));
   }

   private RecordBillItemBinding(h.k.e bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView) bindings[1]);
      rootLayout = (LinearLayout) bindings[0];
      rootLayout.setTag(null);
      typeText = (TextView) bindings[2];
      typeText.setTag(null);
      amountText = (TextView) bindings[3];
      amountText.setTag(null);
      labelText.setTag(null);
      root.setTag(h.k.k.a.dataBinding, this);
      k();
   }

   @Override
   public void d() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      RecordBill bill = this.bill;
      int amountColor = 0;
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
         // An amount above zero picks colorPrimary, and zero or below picks blue. For example,
         // 12.5 gives colorPrimary, while -3 or a null bill (amount 0.0) gives blue.
         boolean positive = amount > 0.0;
         dirtyFlags |= positive ? 8L : 4L;
         amountColor = ViewDataBinding.g(amountText, positive ? R.color.colorPrimary : R.color.blue);
      } else {
         amountStr = null;
         typeTextStr = null;
      }
      // Texts and color are rewritten only after a bill change or a full rebind. With a null bill,
      // every text value passed is null.
      if ((dirtyFlags & 3L) != 0L) {
         g.a.a.b.a.l0(typeText, createdAtStr);
         g.a.a.b.a.l0(amountText, amountStr);
         amountText.setTextColor(amountColor);
         g.a.a.b.a.l0(labelText, typeTextStr);
      }
   }

   @Override
   public boolean i() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void k() {
      synchronized (this) {
         // 2 marks the full rebind done in the first pass.
         dirtyFlags = 2L;
      }
      r();
   }

   @Override
   public boolean t(int variableId, Object variable) {
      boolean variableSet;
      if (4 == variableId) {
         bill = (RecordBill) variable;
         synchronized (this) {
            dirtyFlags |= 1L;
         }
         b(4);
         super.r();
         variableSet = true;
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public boolean o(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
