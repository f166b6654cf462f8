package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.user.auth.SignInViewModel;
import tech.telbebex.livechat.app.user.SignInActivity;

/**
 * Base class for the sign-in layout binding. It holds the sign image and twelve plain views and
 * declares setters for two variables; subclasses keep the values in viewModel and activity.
 */
public abstract class SignInActivityBinding extends ViewDataBinding {

    public SignInViewModel viewModel;
    public SignInActivity activity;
    public final ImageView ivSign;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view7;
    public final View view8;
    public final View view9;
    public final View view10;
    public final View view11;
    public final View view12;

    public SignInActivityBinding(Object obj, View view, int i, ImageView ivSign, View view1, View view2, View view3,
            View view4, View view5, View view6, View view7, View view8, View view9, View view10, View view11,
            View view12) {
        // The int is the local observable field count, passed on to ViewDataBinding.
        super(obj, view, i);
        this.ivSign = ivSign;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
        this.view10 = view10;
        this.view11 = view11;
        this.view12 = view12;
    }

    public abstract void setViewModel(SignInViewModel viewModel);

    public abstract void setActivity(SignInActivity activity);

}
