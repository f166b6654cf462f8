/*
 * Abstract binding base for a list screen with a RecyclerView, a SmartRefreshLayout and a footer
 * LinearLayout, driven by a MsgListViewModel. The constructor forwards the component, root and
 * field count to ViewDataBinding and stores the three views.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.social.chat.MsgListViewModel;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @Bindable
    public MsgListViewModel viewModel;

    public RecyclerRefreshBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView recyclerView,
            SmartRefreshLayout smartRefreshLayout,
            LinearLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Left to the concrete subclass, which decides how a new view model is stored and which
     * bindings it marks for rebinding.
     */
    public abstract void setViewModel(MsgListViewModel viewModel);

}
