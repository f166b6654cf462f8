/*
 * Abstract data-binding base for the sign-in screen. It keeps the layout's image view and twelve
 * plain views as final fields, and leaves binding the view model and activity to a subclass
 * through the two abstract setters.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.user.auth.SignInViewModel;
import tech.telbebex.livechat.app.user.SignInActivity;

public abstract class SignInActivityBinding extends ViewDataBinding {

    /**
     * These are assigned by a subclass's setter implementations; nothing in this class reads them.
     */
    public SignInViewModel viewModel;
    public SignInActivity activity;
    public final ImageView ivSign;
    public final View colorView1;
    public final View colorView10;
    public final View colorView11;
    public final View colorView12;
    public final View colorView2;
    public final View colorView3;
    public final View colorView4;
    public final View colorView5;
    public final View colorView6;
    public final View colorView7;
    public final View colorView8;
    public final View colorView9;

    /**
     * Views are taken in the order 1, 10, 11, 12, then 2 through 9. view1 to view4 fill
     * colorView1, colorView10, colorView11 and colorView12, and view5 to view12 fill colorView2 to
     * colorView9.
     */
    public SignInActivityBinding(Object obj, View view, int i, ImageView ivSign, View view1, View view2, View view3,
            View view4, View view5, View view6, View view7, View view8, View view9, View view10, View view11,
            View view12) {
        super(obj, view, i);
        this.ivSign = ivSign;
        this.colorView1 = view1;
        this.colorView10 = view2;
        this.colorView11 = view3;
        this.colorView12 = view4;
        this.colorView2 = view5;
        this.colorView3 = view6;
        this.colorView4 = view7;
        this.colorView5 = view8;
        this.colorView6 = view9;
        this.colorView7 = view10;
        this.colorView8 = view11;
        this.colorView9 = view12;
    }

    public abstract void setViewModel(SignInViewModel viewModel);

    public abstract void setActivity(SignInActivity activity);

}
