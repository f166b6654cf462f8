/*
 * Abstract binding base for a tab screen with a YouthBanner, a RecyclerView and a
 * SmartRefreshLayout, bound to a TabChatFragment. The constructor forwards the component, root and
 * field count to ViewDataBinding and keeps the three views.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.call.home.TabChatFragment;
import tech.telbebex.livechat.app.widget.YouthBanner;

public abstract class YouthBannerBinding extends ViewDataBinding {

    @NonNull
    public final YouthBanner banner;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Bindable
    public TabChatFragment viewModel;

    public YouthBannerBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            YouthBanner banner,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Concrete subclasses decide how the fragment is stored and which bindings it marks for
     * rebinding.
     */
    public abstract void setViewModel(TabChatFragment viewModel);

}
