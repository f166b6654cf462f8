package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.user.auth.UpdatePasswordViewModel;
import tech.telbebex.livechat.app.user.UpdatePasswordActivity;

/**
 * Base binding for the change-password form. Each of the three inputs has its own row view, typed
 * as a plain View. The title params, the activity and the password view model, held in viewModel, are
 * set through the abstract setters.
 */
public abstract class UpdatePasswordBinding extends ViewDataBinding {
  public final Button submitButton;

  public final EditText oldPasswordInput;

  public final EditText passwordInput;

  public final EditText confirmPasswordInput;

  public final View oldPasswordRow;

  public final View newPasswordRow;

  public final View confirmPasswordRow;

  public TitleBarParams titleBar;

  public UpdatePasswordActivity activity;

  public UpdatePasswordViewModel viewModel;

  public UpdatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText oldPasswordInput, EditText newPasswordInput,
      EditText confirmPasswordInput, View oldPasswordRow, View newPasswordRow,
      View confirmPasswordRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.oldPasswordInput = oldPasswordInput;
    this.passwordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.oldPasswordRow = oldPasswordRow;
    this.newPasswordRow = newPasswordRow;
    this.confirmPasswordRow = confirmPasswordRow;
  }

  public abstract void setTitleBar(TitleBarParams titleBar);

  public abstract void setActivity(UpdatePasswordActivity activity);

  public abstract void setViewModel(UpdatePasswordViewModel viewModel);
}
