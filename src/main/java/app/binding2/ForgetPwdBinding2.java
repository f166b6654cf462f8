/*
 * Binds the forgot-password form to a ForgetPwdActivity, a TitleBarParams and a ForgetPwdViewModel
 * whose ResetPasswordRequest holds the form values. executeBindings copies the request's fields
 * into the four inputs and the error text, while four InverseBindingListeners copy edits back into
 * the request, giving two-way binding. Two ClickListeners route button clicks into onClick, which
 * validates the request through the activity's view model and launches the SMS or reset coroutine.
 * Setters mark dirty bits under the instance lock, and executeBindings clears them in one step
 * before touching any view.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import app.binding.adapter.BindingAdapters;
import app.base2.BaseViewModel;
import app.common.model.TitleBarParams;
import app.binding.callback.ClickListener;
import app.user.auth.ForgetPwdSmsCoroutineKt;
import app.user.auth.ForgetPwdViewModel;
import app.user.auth.ResetPasswordCoroutineKt;
import app.util.UiUtils;
import tech.telbebex.livechat.app.api.user.ResetPasswordRequest;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.user.ForgetPwdActivity;

public class ForgetPwdBinding2 extends ForgetPwdBinding implements ClickListener.ClickHandler {
  // resource ids of views bound only by id, mapped to their binding index
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  /**
   * Runs when phoneInput's text changes and stores the text as the request's sms code, the same
   * field executeBindings writes into phoneInput; nothing is stored while the view model or its
   * request is null.
   */
  public InverseBindingListener smsCodeListener = new InverseBindingListener() {

    @Override
    public void onChange() {
      String text0 = BindingAdapters.getTextString(phoneInput);
      ForgetPwdViewModel viewModel = ForgetPwdBinding2.this.viewModel;
      if (viewModel != null) {
        ResetPasswordRequest request = viewModel.request;
        if (request != null) request.setSmsCode(text0);
      }
    }
  };
  /**
   * The remaining three listeners follow the same pattern, each for one input and one request
   * field, mirroring the setText pairs in executeBindings.
   */
  public InverseBindingListener passwordListener = new InverseBindingListener() {

    @Override
    public void onChange() {
      String text0 = BindingAdapters.getTextString(codeInput);
      ForgetPwdViewModel viewModel = ForgetPwdBinding2.this.viewModel;
      if (viewModel != null) {
        ResetPasswordRequest request = viewModel.request;
        if (request != null) request.setPassword(text0);
      }
    }
  };
  public InverseBindingListener password2Listener = new InverseBindingListener() {

    @Override
    public void onChange() {
      String text0 = BindingAdapters.getTextString(passwordInput);
      ForgetPwdViewModel viewModel = ForgetPwdBinding2.this.viewModel;
      if (viewModel != null) {
        ResetPasswordRequest request = viewModel.request;
        if (request != null) request.setPassword2(text0);
      }
    }
  };
  public InverseBindingListener phoneListener = new InverseBindingListener() {

    @Override
    public void onChange() {
      String text0 = BindingAdapters.getTextString(confirmPasswordInput);
      ForgetPwdViewModel viewModel = ForgetPwdBinding2.this.viewModel;
      if (viewModel != null) {
        ResetPasswordRequest request = viewModel.request;
        if (request != null) request.setPhone(text0);
      }
    }
  };
  // 0x1 activity, 0x2 form model, 0x4 view model, 0x8 everything
  public long dirtyFlags = -1L;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final TextView errorText;
  /**
   * Click listeners for type 1 (send SMS code) and type 2 (submit the reset), attached on a full
   * rebind.
   */
  @Nullable public final View.OnClickListener sendSmsListener;
  @Nullable public final View.OnClickListener submitListener;

  static {
    // These four divider views carry no binding tag, so their ids map them to slots 9 to 12 of the
    // 13-slot bindings array.
    viewIndexMap.put(R.id.v_line_phone, 9);
    viewIndexMap.put(R.id.v_line_code, 10);
    viewIndexMap.put(R.id.v_line_password, 11);
    viewIndexMap.put(R.id.v_line_confirm, 12);
  }

  @Override
  public final void onClick(int type, View view) {
    switch (type) {
    case 1: {
      ForgetPwdActivity activity = this.activity;
      if (activity != null) {
        String phone = ((ForgetPwdViewModel) activity.getViewModel()).request.getPhone();
        // The phone must be exactly 11 characters; a 10-character entry, for example, shows the
        // toast and returns without sending.
        if (phone == null || phone.length() == 0
            || ((ForgetPwdViewModel) activity.getViewModel()).request.getPhone().length() != 11) {
          UiUtils.showToastWithDefaultDuration("请输入手机号", 0, 2);
          return;
        }
        // A code is requested only while the activity's timer is null; otherwise the click does
        // nothing.
        if (activity.timer == null) {
          ForgetPwdViewModel viewModel = (ForgetPwdViewModel) activity.getViewModel();
          viewModel.launchWithLoading(false, c -> ForgetPwdSmsCoroutineKt.sendSmsCode(viewModel, c));
        }
      }
      break;
    }
    case 2: {
      ForgetPwdActivity activity = this.activity;
      if (activity != null) {
        // getCanSubmit gates the reset; when it is false the request's own error() text is shown
        // as a toast instead.
        if (!((ForgetPwdViewModel) activity.getViewModel()).request.getCanSubmit()) {
          UiUtils.showToastWithDefaultDuration(((ForgetPwdViewModel) activity.getViewModel()).request.error(), 0, 2);
        } else {
          ForgetPwdViewModel viewModel = (ForgetPwdViewModel) activity.getViewModel();
          viewModel.launchWithLoading(false, c -> ResetPasswordCoroutineKt.resetPassword(viewModel, c));
        }
      }
      break;
    }
    }
  }
  public ForgetPwdBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 13 slots: tagged views by their tag index and the four divider lines
    // through viewIndexMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIndexMap));
  }
  private ForgetPwdBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 as the local field count means no observable fields are tracked, which matches
    // onFieldChange returning false.
    super(bindingComponent, root, 0, (Button) bindings[4]
        , (Button) bindings[8]
        , (EditText) bindings[3]
        , (EditText) bindings[5]
        , (EditText) bindings[6]
        , (EditText) bindings[2]
        , (NavCommonLayout) bindings[1]
        , (View) bindings[10]
        , (View) bindings[11]
        , (View) bindings[12]
        , (View) bindings[9]
        );
    // Each setTag(null) clears the layout tag that mapBindings used to find the view.
    this.submitButton.setTag(null);
    this.sendCodeButton.setTag(null);
    this.phoneInput.setTag(null);
    this.codeInput.setTag(null);
    this.passwordInput.setTag(null);
    this.confirmPasswordInput.setTag(null);
    this.contentLayout = (LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.errorText = (TextView) bindings[7];
    this.errorText.setTag(null);
    this.navBar.setTag(null);
    // Registers this binding on the root view so the data binding library can look it up from the
    // view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    this.sendSmsListener = new ClickListener(this, 1);
    this.submitListener = new ClickListener(this, 2);
    // Schedules the first bind with bit 0x8 only; both the view model mask 0xc and the form model
    // mask 0xa include it, so every branch runs once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (20 == variableId) {
      setActivity((ForgetPwdActivity) variable);
    }
    else if (12 == variableId) {
      setFormModel((TitleBarParams) variable);
    }
    else if (51 == variableId) {
      setViewModel((ForgetPwdViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFormModel(@Nullable TitleBarParams FormModel) {
    this.formModel = FormModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setActivity(@Nullable ForgetPwdActivity Activity) {
    // Only bit 0x1 is set here, and no mask in executeBindings tests it, so changing the activity
    // schedules a pass that updates no view; the activity is read only when a button is clicked.
    this.activity = Activity;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable ForgetPwdViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears under the lock, so setters running during the view updates queue a
      // fresh pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        TitleBarParams formModel = this.formModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRequestError1 = false;
        ForgetPwdViewModel viewModel = this.viewModel;

        // 0xa means the form model or everything changed; 0xc means the view model or everything
        // changed.
        boolean isBindFormModel = (dirtyFlags & 0xaL) != 0;
        boolean isBindViewModel = (dirtyFlags & 0xcL) != 0;
        String viewModelRequestGetPhone = null;
        String viewModelRequestPassword = null;
        String viewModelRequestError = null;
        String viewModelRequestSmsCode = null;
        String viewModelRequestPassword2 = null;
    if (isBindViewModel) {
        ResetPasswordRequest viewModelRequest = null;
        // With no view model or no request, every text stays null and the error-empty flag stays
        // false.
        if ((viewModel) != null) {
          // read viewModel.request
          viewModelRequest = viewModel.request;
        }

        if ((viewModelRequest) != null) {
          // read viewModel.request.getPhone()
          viewModelRequestGetPhone = viewModelRequest.getPhone();
          // read viewModel.request.password
          viewModelRequestPassword = viewModelRequest.getPassword();
          // read viewModel.request.error()
          viewModelRequestError = viewModelRequest.error();
          // read viewModel.request.smsCode
          viewModelRequestSmsCode = viewModelRequest.getSmsCode();
          // read viewModel.request.password2
          viewModelRequestPassword2 = viewModelRequest.getPassword2();
        }

        // read viewModel.request.error().isEmpty()
        if ((viewModelRequestError) != null) {
          // error() is read once and used both as the error text and, through isEmpty, for the
          // error view's visibility; a null error leaves the flag false.
          androidxDatabindingViewDataBindingSafeUnboxViewModelRequestError1 = viewModelRequestError.isEmpty();
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.submitButton.setOnClickListener(sendSmsListener);
      this.sendCodeButton.setOnClickListener(submitListener);
      // Each input gets its inverse listener once, on a full rebind, so user edits flow back into
      // the request.
      BindingAdapters.setTextWatcher(this.phoneInput, null, null, null, smsCodeListener);
      BindingAdapters.setTextWatcher(this.codeInput, null, null, null, passwordListener);
      BindingAdapters.setTextWatcher(this.passwordInput, null, null, null, password2Listener);
      BindingAdapters.setTextWatcher(this.confirmPasswordInput, null, null, null, phoneListener);
    }
    if (isBindViewModel) {
      // Pairs with the inverse listeners: phoneInput shows the sms code, codeInput the password,
      // passwordInput the second password and confirmPasswordInput the phone.
      BindingAdapters.setText(this.phoneInput, viewModelRequestSmsCode);
      BindingAdapters.setText(this.codeInput, viewModelRequestPassword);
      BindingAdapters.setText(this.passwordInput, viewModelRequestPassword2);
      BindingAdapters.setText(this.confirmPasswordInput, viewModelRequestGetPhone);
      BindingAdapters.setText(this.errorText, viewModelRequestError);
      ViewVisibility.setGone(this.errorText, androidxDatabindingViewDataBindingSafeUnboxViewModelRequestError1);
    }
    if (isBindFormModel) {
      // The nav bar is rebound only when the form model or everything changed.
      CommonNavKt.bindCommonNav(this.navBar, formModel);
    }
  }
}
