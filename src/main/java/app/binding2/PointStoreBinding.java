/*
 * Abstract binding for a point store list. It keeps a RecyclerView and an optional empty view and
 * declares setters for three bindable values: a TitleBarParams named presenter, a
 * PointStoreViewModel and a PointStoreActivity.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.model.TitleBarParams;
import app.money.PointStoreViewModel;
import tech.telbebex.livechat.app.money.PointStoreActivity;

public abstract class PointStoreBinding extends ViewDataBinding {
    /**
     * Nullable, so any code using it must check for null first.
     */
    @Nullable
    public final View emptyView;
    @NonNull
    public final RecyclerView rvPointItem;
    @Nullable
    @Bindable
    public TitleBarParams presenter;
    @Nullable
    @Bindable
    public PointStoreViewModel viewModel;
    @Nullable
    @Bindable
    public PointStoreActivity activity;
    /**
     * The RecyclerView parameter comes before the empty view, the reverse of the field order, and
     * a subclass must pass them in this order.
     */
    public PointStoreBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , RecyclerView recyclerView, View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.rvPointItem = recyclerView;
        this.emptyView = emptyView;
    }
    public abstract void setPresenter(@Nullable TitleBarParams presenter);
    public abstract void setActivity(@Nullable PointStoreActivity activity);
    public abstract void setViewModel(@Nullable PointStoreViewModel viewModel);
}
