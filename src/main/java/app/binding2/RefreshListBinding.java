/*
 * Abstract data binding base for a pull-to-refresh list layout. It holds an AppointFragment and an
 * AppointViewModel as bindable variables, together with the container, RecyclerView,
 * SmartRefreshLayout and empty view that a subclass hands to the constructor. The two abstract
 * setters leave it to each subclass to decide how a new value reaches the views.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.appoint.AppointFragment;
import app.appoint.AppointViewModel;

public abstract class RefreshListBinding extends ViewDataBinding {
    @Bindable
    public AppointFragment listState;
    @Bindable
    public AppointViewModel refreshState;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final View emptyView;

    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    /**
     * Both setters accept null; how the value is stored and when the views update is up to each
     * implementation.
     */
    public abstract void setRefreshState(@Nullable AppointViewModel RefreshState);

    public abstract void setListState(@Nullable AppointFragment ListState);
}
