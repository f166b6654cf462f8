/*
 * Holds the view references of a sign-up screen, fixed once by the constructor: buttons, edit
 * fields, a gender toggle, profile text rows and dividers. It also declares three bound variables
 * (title-bar params, the sign-up view model and the activity) whose setters the concrete binding
 * implements.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.user.auth.SignUpViewModel;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.user.SignUpActivity;

public abstract class SignUpBinding extends ViewDataBinding {
   public final Button submitButton;
   public final Button getCodeButton;
   public final EditText phoneEdit;
   public final EditText passwordEdit;
   public final EditText codeEdit;
   public final EditText inviteEdit;
   public final LinearLayout agreementLayout;
   public final NavCommonLayout navLayout;
   public final ToggleButton genderToggle;
   public final TextView nicknameText;
   public final TextView birthdayText;
   public final TextView heightText;
   public final TextView cityText;
   public final View avatarDivider;
   public final View topDivider;
   public final View firstDivider;
   public final View secondDivider;
   public final View thirdDivider;
   public final View bottomDivider;
   /**
    * Plain fields written by the subclass setters; this class never reads them.
    */
   public TitleBarParams viewModel;
   public SignUpViewModel profile;
   public SignUpActivity activity;

   /**
    * Each argument is stored as given, so callers must pass the views in this parameter order. Two
    * views of the same type swapped here would compile but bind the wrong widget.
    */
   public SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, Button getCodeButton, EditText phoneEdit, EditText passwordEdit, EditText codeEdit, EditText inviteEdit, LinearLayout agreementLayout, NavCommonLayout navLayout, ToggleButton genderToggle, TextView nicknameText, TextView birthdayText, TextView heightText, TextView cityText, View avatarDivider, View topDivider, View firstDivider, View secondDivider, View thirdDivider, View bottomDivider) {
      super(_bindingComponent, _root, _localFieldCount);
      this.submitButton = submitButton;
      this.getCodeButton = getCodeButton;
      this.phoneEdit = phoneEdit;
      this.passwordEdit = passwordEdit;
      this.codeEdit = codeEdit;
      this.inviteEdit = inviteEdit;
      this.agreementLayout = agreementLayout;
      this.navLayout = navLayout;
      this.genderToggle = genderToggle;
      this.nicknameText = nicknameText;
      this.birthdayText = birthdayText;
      this.heightText = heightText;
      this.cityText = cityText;
      this.avatarDivider = avatarDivider;
      this.topDivider = topDivider;
      this.firstDivider = firstDivider;
      this.secondDivider = secondDivider;
      this.thirdDivider = thirdDivider;
      this.bottomDivider = bottomDivider;
   }

   public abstract void setViewModel(TitleBarParams viewModel);

   public abstract void setActivity(SignUpActivity activity);

   public abstract void setProfile(SignUpViewModel profile);
}
