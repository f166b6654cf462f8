package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.money.DepositViewModel;
import tech.telbebex.livechat.app.money.DepositActivity;

/**
 * Base binding with the root and three deposit option rows and fields for the view model and activity. Unlike
 * its sibling bases, it declares no setters for them.
 */
public abstract class DepositBinding extends ViewDataBinding {
  public final LinearLayout depositWechat;

  public final LinearLayout rootLayout;

  public final LinearLayout depositAlipay;

  public final LinearLayout depositKeFu;

  public DepositViewModel viewModel;

  public DepositActivity activity;

  public DepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout depositWechat, LinearLayout rootLayout, LinearLayout depositAlipay,
      LinearLayout depositKeFu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depositWechat = depositWechat;
    this.rootLayout = rootLayout;
    this.depositAlipay = depositAlipay;
    this.depositKeFu = depositKeFu;
  }
}
