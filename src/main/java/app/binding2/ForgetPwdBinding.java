/*
 * Abstract base for the password-reset screen's binding. It holds the nav bar, four container
 * views, four text inputs and two buttons. It also declares setters for a view model, a title-bar
 * model and the activity, which subclasses implement.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.user.auth.ForgetPwdViewModel;

import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.user.ForgetPwdActivity;

public abstract class ForgetPwdBinding extends ViewDataBinding {
  public final View firstContainer;
  public final View fourthContainer;
  public final Button sendCodeButton;
  public final View secondContainer;
  public final EditText confirmPasswordInput;
  public final EditText passwordInput;
  public final View thirdContainer;
  public final EditText codeInput;
  public final Button submitButton;
  public final EditText phoneInput;
  public final NavCommonLayout navBar;
  public ForgetPwdViewModel viewModel;
  public TitleBarParams formModel;

  public ForgetPwdActivity activity;

  public ForgetPwdBinding(Object bindingComponent, View root, int localFieldCount,
      Button sendCodeButton, Button submitButton, EditText codeInput, EditText confirmPasswordInput,
      EditText passwordInput, EditText phoneInput, NavCommonLayout navBar, View couponContainer,
      View orderContainer, View additionalServiceContainer, View fourthContainer) {
    // The constructor stores couponContainer, orderContainer and additionalServiceContainer in
    // firstContainer, secondContainer and thirdContainer. A subclass must pass its views in this
    // parameter order, which differs from the field order.
    super(bindingComponent, root, localFieldCount);
    this.firstContainer = couponContainer;
    this.fourthContainer = fourthContainer;
    this.sendCodeButton = sendCodeButton;
    this.secondContainer = orderContainer;
    this.confirmPasswordInput = confirmPasswordInput;
    this.passwordInput = passwordInput;
    this.thirdContainer = additionalServiceContainer;
    this.codeInput = codeInput;
    this.submitButton = submitButton;
    this.phoneInput = phoneInput;
    this.navBar = navBar;
  }
  /**
   * The viewModel, formModel and activity fields are public and not final; subclasses decide what
   * each of these setters stores and redraws.
   */
  public abstract void setViewModel(ForgetPwdViewModel viewModel);
  public abstract void setFormModel(TitleBarParams formModel);
  public abstract void setActivity(ForgetPwdActivity activity);

}
