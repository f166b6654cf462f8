/*
 * Abstract binding base for the sign-in layout: the constructor stores every view it is given in a
 * final public field, and the two variables change only through the abstract setters a subclass
 * implements. The included verify layout is held as its own SignInActivityBinding and is tied to
 * this binding when it is built, so the parent and the included layout bind together.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.user.auth.SignInViewModel;
import tech.telbebex.livechat.app.user.SignInActivity;

/**
 * Base for the sign-in screen: the inputs and buttons the subclass binds, the included verify
 * layout, and the activity and form variables.
 */
public abstract class SignInBinding2 extends ViewDataBinding {

    public final ImageView loginButton;
    public final Button registerButton;
    public final Button signUpButton;
    public final EditText nameInput;
    public final TextView codeHint;
    public final EditText passwordInput;
    public final EditText phoneInput;
    public final EditText usernameInput;
    public final ImageView phoneRow;
    public final RelativeLayout rootLayout;
    public final RelativeLayout codeRow;
    public final SignInActivityBinding verifyLayout;

    public SignInActivity activity;
    public SignInViewModel form;

    public SignInBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView loginButton,
            Button registerButton, Button signUpButton, EditText nameInput, TextView codeHint, EditText passwordInput,
            EditText phoneInput, EditText usernameInput, ImageView phoneRow, RelativeLayout rootLayout,
            RelativeLayout codeRow, SignInActivityBinding verifyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.signUpButton = signUpButton;
        this.nameInput = nameInput;
        this.codeHint = codeHint;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.usernameInput = usernameInput;
        this.phoneRow = phoneRow;
        this.rootLayout = rootLayout;
        this.codeRow = codeRow;
        this.verifyLayout = verifyLayout;
        // Registers the included layout's binding as contained in this one, so executing this
        // binding also runs the included binding's pending work instead of leaving it to its own
        // frame.
        setContainedBinding(verifyLayout);
    }

    /**
     * Declared only; how a new activity reaches the views, and whether the activity field is set
     * at all, is up to the subclass.
     */
    public abstract void setSignInActivity(SignInActivity activity);

    /**
     * Same as above for the form: the public field can be written directly, but any rebind depends
     * on the subclass's setter.
     */
    public abstract void setSignInForm(SignInViewModel form);
}
