/*
 * Abstract binding that only stores the refresh layout, its RecyclerView and the empty-state text,
 * and passes everything else to ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base binding for a layout with a refresh layout, its list and an empty-state text. All three
 * views are fixed at construction.
 */
public abstract class LayoutSmartRefreshBinding extends ViewDataBinding {
   public final RecyclerView recyclerView;
   public final SmartRefreshLayout refreshLayout;
   public final TextView emptyText;

   /**
    * The views are final and taken as given, so a subclass must pass the ones it found in the
    * layout.
    */
   public LayoutSmartRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView emptyText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.emptyText = emptyText;
   }
}
