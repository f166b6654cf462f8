package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.money.DepositViewModel;
import tech.telbebex.livechat.app.money.DepositActivity;

/**
 * Base binding with four deposit option rows and fields for the view model and activity. Unlike
 * its sibling bases, it declares no setters for them.
 */
public abstract class DepositBinding extends ViewDataBinding {
  public final LinearLayout depositWechat;

  public final LinearLayout depositAlipay;

  public final LinearLayout depositBank;

  public final LinearLayout depositOther;

  public DepositViewModel mViewModel;

  public DepositActivity mActivity;

  public DepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout depositWechat, LinearLayout depositAlipay, LinearLayout depositBank,
      LinearLayout depositOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depositWechat = depositWechat;
    this.depositAlipay = depositAlipay;
    this.depositBank = depositBank;
    this.depositOther = depositOther;
  }
}
