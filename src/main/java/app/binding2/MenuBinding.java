/*
 * Declares the views of a menu screen with six rows, each with a text, plus a root layout and five
 * icons. It also holds a title string set through setTitle. The constructor only stores its
 * arguments in this order: the layout, then five images, then six rows, then six texts.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MenuBinding extends ViewDataBinding {

    /**
     * Null until a concrete subclass stores it through setTitle.
     */
    public String mTitle;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    public final TextView textSix;

    public final LinearLayout rootLayout;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ImageView arrowIcon;

    public final ImageView avatarIcon;

    public final ImageView badgeIcon;

    public final RelativeLayout rowOne;

    public final RelativeLayout rowTwo;

    public final RelativeLayout rowThree;

    public final RelativeLayout rowFour;

    public final RelativeLayout rowFive;

    public final RelativeLayout rowSix;

    public abstract void setTitle(String title);

    /**
     * Same-typed arguments are matched by position only, so rowN and textN come from the Nth
     * RelativeLayout and the Nth TextView. Swapping two compiles but wires the wrong view.
     */
    public MenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout linearLayout, ImageView imageView, ImageView imageView2,
        ImageView imageView3, ImageView imageView4, ImageView imageView5,
        RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
        RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6,
        TextView textView, TextView textView2, TextView textView3, TextView textView4,
        TextView textView5, TextView textView6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = linearLayout;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.arrowIcon = imageView3;
        this.avatarIcon = imageView4;
        this.badgeIcon = imageView5;
        this.rowOne = relativeLayout;
        this.rowTwo = relativeLayout2;
        this.rowThree = relativeLayout3;
        this.rowFour = relativeLayout4;
        this.rowFive = relativeLayout5;
        this.rowSix = relativeLayout6;
        this.textOne = textView;
        this.textTwo = textView2;
        this.textThree = textView3;
        this.textFour = textView4;
        this.textFive = textView5;
        this.textSix = textView6;
    }

}
