/*
 * Declares the views and bound values of a ranking screen with three tabs, a list, an empty state
 * and two buttons; a concrete subclass implements the two setters. The constructor only stores the
 * views it is handed, so each field is only as right as the argument order the caller uses.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.call.home.RankFragment;
import app.call.home.RankViewModel;

public abstract class ChooserBinding extends ViewDataBinding {

    /**
     * Written by the subclass setters; both are null until those run.
     */
    public RankFragment mFragment;
    public RankViewModel mViewModel;

    public final TextView titleText;

    public final TextView countText;

    public final RelativeLayout tabOne;

    public final RelativeLayout tabTwo;

    public final RelativeLayout tabThree;

    public final ImageView emptyImage;

    public final Button bottomButton;

    public final Button topButton;

    public final LinearLayout fragment;

    public final RelativeLayout itemLayoutA;

    public final RelativeLayout rankFirstLayout;

    public final RelativeLayout emptyLayout;

    public final TextView hintText;

    public final RecyclerView recyclerView;

    public abstract void setViewModel(RankViewModel viewModel);

    public abstract void setFragment(RankFragment fragment);

    /**
     * Argument order is tabs one to three, emptyImage, left then right button, bottom layout, item
     * layouts A and B, then title, count and hint texts, then emptyLayout and recyclerView.
     * Same-typed arguments swapped here compile but bind the wrong views.
     */
    public ChooserBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout relativeLayout, RelativeLayout relativeLayout2,
        RelativeLayout relativeLayout3, ImageView imageView, Button button, Button button2,
        LinearLayout linearLayout, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5,
        TextView textView, TextView textView2, TextView textView3, RelativeLayout relativeLayout6,
        RecyclerView recyclerView) {
        // The local field count tells the data binding runtime how many observable slots to track
        // for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabOne = relativeLayout;
        this.tabTwo = relativeLayout2;
        this.tabThree = relativeLayout3;
        this.emptyImage = imageView;
        this.bottomButton = button;
        this.topButton = button2;
        // The LinearLayout argument lands in the view field named fragment, which is separate from
        // the mFragment value.
        this.fragment = linearLayout;
        this.itemLayoutA = relativeLayout4;
        this.rankFirstLayout = relativeLayout5;
        this.titleText = textView;
        this.countText = textView2;
        this.hintText = textView3;
        this.emptyLayout = relativeLayout6;
        this.recyclerView = recyclerView;
    }

}
