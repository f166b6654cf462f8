/*
 * Binds a change-password form to an UpdatePasswordViewModel whose updatePasswordRequest LiveData
 * holds the form state; the form has three EditTexts, an error TextView, a submit button and a nav
 * bar. Data flows both ways: executeBindings pushes the request's three password strings and its
 * error() text into the views, and three InverseBindingListener fields copy each edit back into
 * the current request object. The LiveData is observed as local field 0, so a new value sets dirty
 * bit 0x1 and triggers another pass. The submit click checks the request and either shows its
 * error as a toast or launches UpdatePasswordCoroutine.
 */
package app.binding2;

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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base2.BaseViewModel;
import app.binding.callback.ClickListener;
import app.common.model.TitleBarParams;
import app.user.auth.UpdatePasswordCoroutine;
import app.user.auth.UpdatePasswordViewModel;
import app.util.UiUtils;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.user.UpdatePasswordRequest;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.user.UpdatePasswordActivity;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UpdatePasswordActivityBindingImpl extends UpdatePasswordBinding implements ClickListener.ClickHandler {

    /**
     * Maps three views found by id, not by binding tag, to array slots 7, 8 and 9, after the
     * tagged slots 0 to 6.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.old_password_line, 7);
        sViewIds.put(R.id.password_line, 8);
        sViewIds.put(R.id.confirm_password_line, 9);
    }
    @NonNull
    public final LinearLayout passwordLayout;
    @NonNull
    public final NavCommonLayout navLayout;
    @NonNull
    public final TextView errorText;
    @Nullable
    public final View.OnClickListener mCallback4;
    // write edited text back into the request held by the view model
    public InverseBindingListener oldPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text; a null view model, a null LiveData or a null current
            // value each drop the edit without a trace.
            String value = TextViewBindingAdapter.getTextString(oldPasswordInput);

            UpdatePasswordViewModel user = UpdatePasswordActivityBindingImpl.this.viewModel;
            boolean userNull = false;
            // viewModel.updatePasswordRequest
            LiveData updatePasswordRequest = null;
            boolean updatePasswordRequestNull = false;
            UpdatePasswordRequest updatePasswordRequestValue = null;
            boolean updatePasswordRequestModelAndroidLangObjectNull = false;

            // userNull is true when the view model exists, despite its name; the two checks below
            // follow the same inverted naming.
            userNull = (user) != (null);
            if (userNull) {

                updatePasswordRequest = user.updatePasswordRequest;

                updatePasswordRequestNull = (updatePasswordRequest) != (null);
                if (updatePasswordRequestNull) {

                    updatePasswordRequestValue = ((UpdatePasswordRequest) updatePasswordRequest.getValue());

                    updatePasswordRequestModelAndroidLangObjectNull = (updatePasswordRequestValue) != (null);
                    if (updatePasswordRequestModelAndroidLangObjectNull) {
                        // Mutates the request in place and gives the LiveData no new value, so
                        // this edit alone does not mark the binding dirty.
                        updatePasswordRequestValue.setOldPassword(value);
                    }
                }
            }

        }
    };

    /**
     * Same path as oldPasswordWatcher, writing the new-password field through setPassword.
     */
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(passwordInput);

            UpdatePasswordViewModel user = UpdatePasswordActivityBindingImpl.this.viewModel;
            boolean userNull = false;
            // viewModel.updatePasswordRequest
            LiveData updatePasswordRequest = null;
            boolean updatePasswordRequestNull = false;
            UpdatePasswordRequest updatePasswordRequestValue = null;
            boolean updatePasswordRequestModelAndroidLangObjectNull = false;

            userNull = (user) != (null);
            if (userNull) {

                updatePasswordRequest = user.updatePasswordRequest;

                updatePasswordRequestNull = (updatePasswordRequest) != (null);
                if (updatePasswordRequestNull) {

                    updatePasswordRequestValue = ((UpdatePasswordRequest) updatePasswordRequest.getValue());

                    updatePasswordRequestModelAndroidLangObjectNull = (updatePasswordRequestValue) != (null);
                    if (updatePasswordRequestModelAndroidLangObjectNull) {
                        updatePasswordRequestValue.setPassword(value);
                    }
                }
            }

        }
    };

    /**
     * Same path again for the confirmation field, stored through setPassword2.
     */
    public InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(confirmPasswordInput);

            UpdatePasswordViewModel user = UpdatePasswordActivityBindingImpl.this.viewModel;
            boolean userNull = false;
            // viewModel.updatePasswordRequest
            LiveData updatePasswordRequest = null;
            boolean updatePasswordRequestNull = false;
            UpdatePasswordRequest updatePasswordRequestValue = null;
            boolean updatePasswordRequestModelAndroidLangObjectNull = false;

            userNull = (user) != (null);
            if (userNull) {

                updatePasswordRequest = user.updatePasswordRequest;

                updatePasswordRequestNull = (updatePasswordRequest) != (null);
                if (updatePasswordRequestNull) {

                    updatePasswordRequestValue = ((UpdatePasswordRequest) updatePasswordRequest.getValue());

                    updatePasswordRequestModelAndroidLangObjectNull = (updatePasswordRequestValue) != (null);
                    if (updatePasswordRequestModelAndroidLangObjectNull) {
                        updatePasswordRequestValue.setPassword2(value);
                    }
                }
            }

        }
    };

    /**
     * Bits: 0x1 LiveData value changed, 0x2 view model, 0x4 activity, 0x8 title bar, 0x10 full
     * invalidation.
     */
    public long mDirtyFlags;
    public UpdatePasswordActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: seven tagged views plus the three id-mapped lines from sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }
    @SuppressWarnings("unchecked")
    private UpdatePasswordActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observed slot, which holds the request LiveData.
        super(bindingComponent, root, 1
            , (Button) bindings[6]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (View) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            );
        // -1 marks everything dirty until invalidateAll narrows it to 0x10.
        this.mDirtyFlags = -1L;
        this.passwordLayout = (LinearLayout) bindings[0];
        this.passwordLayout.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.errorText = (TextView) bindings[5];
        this.errorText.setTag(null);
        this.oldPasswordInput.setTag(null);
        this.passwordInput.setTag(null);
        this.submitButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Click id 1 routes the submit button to case 1 of onClick.
        this.mCallback4 = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int id, View v) {
        switch (id) {
        case 1: {
            boolean activityNull = false;
            UpdatePasswordActivity activity = this.activity;
            activityNull = (activity) != (null);
            if (activityNull) {
                // Reads the request through the activity's view model rather than through this
                // binding's viewModel field.
                Object request = ((UpdatePasswordViewModel) activity.getViewModel()).updatePasswordRequest.getValue();
                // A request that cannot be submitted has its error() text shown in a toast;
                // otherwise the view model runs UpdatePasswordCoroutine through launchWithLoading,
                // passing false as the first argument.
                if (!((UpdatePasswordRequest) request).getCanSubmit()) {
                    // show why the request cannot be submitted yet
                    Object errorRequest = ((UpdatePasswordViewModel) activity.getViewModel()).updatePasswordRequest.getValue();
                    UiUtils.showToastWithDefaultDuration(((UpdatePasswordRequest) errorRequest).error(), 0, 2);
                } else {
                    UpdatePasswordViewModel model = (UpdatePasswordViewModel) activity.getViewModel();
                    model.launchWithLoading(false, new UpdatePasswordCoroutine(model));
                }
            }
            break;
        }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localized variables
        UpdatePasswordViewModel viewModel = this.viewModel;
        String viewModelUpdatePasswordRequestPassword2 = null;
        LiveData updatePasswordRequest = null;
        // true when the error text is empty
        boolean viewModelUpdatePasswordRequestMErrorAndroidLangObjectNotNullViewModelUpdatePasswordRequestMErrorIsEmpty = false;
        UpdatePasswordRequest updatePasswordRequestValue = null;
        TitleBarParams titleBar = this.titleBar;
        String viewModelUpdatePasswordRequestMErrorAndroidLangObjectNull = null;
        String viewModelUpdatePasswordRequestPasswordAndroidLangObjectNull = null;
        String viewModelUpdatePasswordRequestOldPasswordAndroidLangObjectNull = null;

        // 0x13 covers a LiveData change, a new view model or a full invalidation; for example, a
        // new request value sets 0x1, 0x1 & 0x13 is nonzero and the texts refresh, while 0x1 &
        // 0x18 is zero and the nav bar is left alone.
        if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.updatePasswordRequest
                    updatePasswordRequest = viewModel.updatePasswordRequest;
                }
                // Re-registers on every such pass so that local field 0 follows whichever LiveData
                // the current view model holds; its changes then arrive in onFieldChange.
                updateLiveDataRegistration(0, updatePasswordRequest);

                if (updatePasswordRequest != null) {
                    // read viewModel.updatePasswordRequest.getValue()
                    updatePasswordRequestValue = ((UpdatePasswordRequest) updatePasswordRequest.getValue());
                }

                // With no request value, all four strings stay null.
                if (updatePasswordRequestValue != null) {
                    // read viewModel.updatePasswordRequest.getValue().oldPassword
                    viewModelUpdatePasswordRequestOldPasswordAndroidLangObjectNull = updatePasswordRequestValue.getOldPassword();
                    // read viewModel.updatePasswordRequest.getValue().error()
                    viewModelUpdatePasswordRequestMErrorAndroidLangObjectNull = updatePasswordRequestValue.error();
                    // read viewModel.updatePasswordRequest.getValue().password2
                    viewModelUpdatePasswordRequestPassword2 = updatePasswordRequestValue.getPassword2();
                    // read viewModel.updatePasswordRequest.getValue().password
                    viewModelUpdatePasswordRequestPasswordAndroidLangObjectNull = updatePasswordRequestValue.getPassword();
                }

                // A null error leaves the empty flag false, so bindHidden receives false for the
                // error text; an empty string gives true.
                if (viewModelUpdatePasswordRequestMErrorAndroidLangObjectNull != null) {
                    // read viewModel.updatePasswordRequest.getValue().error().isEmpty()
                    viewModelUpdatePasswordRequestMErrorAndroidLangObjectNotNullViewModelUpdatePasswordRequestMErrorIsEmpty = viewModelUpdatePasswordRequestMErrorAndroidLangObjectNull.isEmpty();
                }
        }
        // The click listener and the three text watchers are attached only on a full invalidation,
        // and only invalidateAll sets that bit.
        if ((dirtyFlags & 0x10L) != 0) {
            this.submitButton.setOnClickListener(mCallback4);
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordInput, null, null, null, oldPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, confirmPasswordWatcher);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the view already shows, so a
            // watcher's write followed by a rebind does not reset the field being typed in.
            TextViewBindingAdapter.setText(this.oldPasswordInput, viewModelUpdatePasswordRequestOldPasswordAndroidLangObjectNull);
            TextViewBindingAdapter.setText(this.passwordInput, viewModelUpdatePasswordRequestPasswordAndroidLangObjectNull);
            TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelUpdatePasswordRequestPassword2);
            TextViewBindingAdapter.setText(this.errorText, viewModelUpdatePasswordRequestMErrorAndroidLangObjectNull);
            VisibilityKt.bindHidden(this.errorText, viewModelUpdatePasswordRequestMErrorAndroidLangObjectNotNullViewModelUpdatePasswordRequestMErrorIsEmpty);
        }
        // 0x18 means the title bar changed or a full bind is running.
        if ((dirtyFlags & 0x18L) != 0) {
            CommonNavKt.bindCommonNav(this.navLayout, titleBar);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment discards other bits; 0x10 lies inside every mask tested in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the request LiveData, is observed; any other id reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LiveData ViewModelUpdatePasswordRequest, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which lets a rebind follow; any other id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Recognized ids go through the setters; unknown ids return false.
            if (54 == variableId) {
                setViewModel((UpdatePasswordViewModel) variable);
            }
            else if (20 == variableId) {
                setActivity((UpdatePasswordActivity) variable);
            }
            else if (12 == variableId) {
                setTitleBar((TitleBarParams) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTitleBar(@Nullable TitleBarParams TitleBar) {
        // All three setters share one pattern: store the value, set their bit under the lock,
        // notify with the id that setVariable matched, then request a rebind.
        this.titleBar = TitleBar;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable UpdatePasswordActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 0x4 is in no mask in executeBindings; onClick reads the activity at click time
            // instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable UpdatePasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 re-runs the 0x13 branch, which re-registers observation on the new view model's
            // LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
