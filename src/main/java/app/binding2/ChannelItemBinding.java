/*
 * Abstract binding with no views of its own that holds a CallViewModel as channel and a
 * CallBaseActivity as config, each recorded through a setter that a subclass implements.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.call.CallBaseActivity;
import app.call.CallViewModel;

public abstract class ChannelItemBinding extends ViewDataBinding {
  public CallViewModel channel;

  public CallBaseActivity config;

  public ChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChannel(CallViewModel channel);

  public abstract void setConfig(CallBaseActivity config);
}
