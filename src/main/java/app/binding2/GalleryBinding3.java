/*
 * Declares the views and variables that a concrete subclass binds. The constructor only stores the
 * three views that subclass resolved from its layout, and the two abstract setters are where it
 * records titleBar and viewModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.model.TitleBarParams;
import app.money.WithdrawRecordViewModel;
import tech.telbebex.livechat.app.widget.gallery.GalleryView;

/**
 * Base binding pairing a GalleryView with a refreshable RecyclerView. viewModel holds a
 * WithdrawRecordViewModel set through setViewModel, while titleBar carries the title params.
 */
public abstract class GalleryBinding3 extends ViewDataBinding {
  public final GalleryView galleryView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public TitleBarParams titleBar;

  public WithdrawRecordViewModel viewModel;

  /**
   * _localFieldCount passes straight to ViewDataBinding, which sizes its observed-field slots from
   * it.
   */
  public GalleryBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      GalleryView galleryView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryView = galleryView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setTitleBar(TitleBarParams titleBar);

  public abstract void setViewModel(WithdrawRecordViewModel viewModel);
}
