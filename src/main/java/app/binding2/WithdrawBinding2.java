/*
 * Declares a binding with no view fields of its own. It carries title-bar params, a withdraw
 * profile, a withdraw config and a wallet activity as variables whose setters the concrete binding
 * provides.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.api.money.WithdrawConfig;
import tech.telbebex.livechat.app.api.money.WithdrawProfile;
import tech.telbebex.livechat.app.money.WalletActivity;

public abstract class WithdrawBinding2 extends ViewDataBinding {
   public TitleBarParams viewModel;
   public WithdrawProfile profile;
   public WithdrawConfig config;
   public WalletActivity activity;

   /**
    * Passes its arguments straight to ViewDataBinding and stores nothing itself.
    */
   public WithdrawBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }

   public abstract void setViewModel(TitleBarParams viewModel);

   public abstract void setActivity(WalletActivity activity);

   public abstract void setConfig(WithdrawConfig config);

   public abstract void setProfile(WithdrawProfile profile);
}
