/*
 * Maps a smart refresh layout, its recycler view and its empty-state text into the
 * LayoutSmartRefreshBinding fields, and tags the root with this binding.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Refresh list layout with no binding expressions. executeBindings() only clears the flags, and no local fields
 * are observed.
 */
public class RefreshListBinding2 extends LayoutSmartRefreshBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * The constructor's invalidateAll replaces this with 1.
    */
   public long dirtyFlags = -1L;

   static {
      // views without binding expressions, mapped to their slots in the bindings array
      sViewsWithIds.put(R.id.recyclerView, 1);
      sViewsWithIds.put(R.id.tv_empty, 2);
   }

   public RefreshListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
   }

   private RefreshListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 0 is the root SmartRefreshLayout; slots 1 and 2 come from sViewsWithIds.
      super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SmartRefreshLayout) bindings[0], (TextView) bindings[2]);
      refreshLayout.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         dirtyFlags = 0L;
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
         // Any nonzero value keeps hasPendingBindings true until the next executeBindings clears
         // it.
         dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for every id without storing anything, so a caller never sees a variable
      // rejected.
      return true;
   }
}
