/*
 * Abstract binding for a list screen with a RecyclerView inside a SmartRefreshLayout. It holds
 * title params, a WatchViewModel kept as adapter, a search keyword and the WatchActivity, and a
 * subclass implements the four setters that store them.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.model.TitleBarParams;
import app.social.WatchViewModel;
import tech.telbebex.livechat.app.social.WatchActivity;

public abstract class WatchBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    // variables
    public TitleBarParams balance;
    /**
     * The type is WatchViewModel, so setAdapter takes the view model and not a list adapter.
     */
    public WatchViewModel adapter;
    public String keyword;
    public WatchActivity activity;

    public WatchBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setBalance(TitleBarParams balance);

    public abstract void setActivity(WatchActivity activity);

    public abstract void setKeyword(String keyword);

    public abstract void setAdapter(WatchViewModel adapter);
}
