package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.model.TitleBarParams;
import app.money.WithdrawRecordViewModel;
import tech.telbebex.livechat.app.widget.gallery.GalleryView;

/**
 * Base binding pairing a GalleryView with a refreshable RecyclerView. mAdapter holds a
 * WithdrawRecordViewModel set through setAdapter, while mViewModel carries the title params.
 */
public abstract class GalleryBinding3 extends ViewDataBinding {
  public final GalleryView galleryView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public TitleBarParams mViewModel;

  public WithdrawRecordViewModel mAdapter;

  public GalleryBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      GalleryView galleryView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryView = galleryView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(TitleBarParams viewModel);

  public abstract void setAdapter(WithdrawRecordViewModel adapter);
}
