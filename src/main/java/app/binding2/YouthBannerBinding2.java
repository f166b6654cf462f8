/*
 * Abstract binding for a screen with a YouthBanner and a RecyclerView inside a SmartRefreshLayout.
 * It stores a loading flag and the HomeFragment kept as adapter, and a subclass implements
 * setAdapter.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.call.home.HomeFragment;
import tech.telbebex.livechat.app.widget.YouthBanner;

public abstract class YouthBannerBinding2 extends ViewDataBinding {

    // view binding
    public final YouthBanner banner;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * A boxed Boolean, so it can hold null as well as true or false.
     */
    public Boolean loading;
    public HomeFragment adapter;

    public YouthBannerBinding2(Object _bindingComponent, View _root, int _localFieldCount, YouthBanner banner, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.banner = banner;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setAdapter(HomeFragment adapter);
}
