package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.social.gift.GiftBottomDialog;
import tech.telbebex.livechat.app.api.user.User;

/**
 * Base binding for a user profile page, with six row layouts, two lists, two pagers and two
 * dividers.
 */
public abstract class UserProfileBinding5 extends ViewDataBinding {

    @NonNull public final ImageView avatarImage;

    @NonNull public final LinearLayout layout1;

    @NonNull public final LinearLayout layout2;

    @NonNull public final LinearLayout layout3;

    @NonNull public final LinearLayout layout4;

    @NonNull public final LinearLayout layout5;

    @NonNull public final LinearLayout layout6;

    @NonNull public final RecyclerView recyclerView1;

    @NonNull public final RecyclerView recyclerView2;

    @NonNull public final TextView nameText;

    @NonNull public final TextView infoText;

    @NonNull public final View divider1;

    @NonNull public final View divider2;

    @NonNull public final ViewPager viewPager1;

    @NonNull public final ViewPager viewPager2;

    @Bindable
    public User user;

    /**
     * Typed as GiftBottomDialog, and setProfileInfo takes that same type.
     */
    @Bindable
    public GiftBottomDialog profileInfo;

    /**
     * Many parameters share a type: six LinearLayouts, and two each of RecyclerView, TextView,
     * View and ViewPager. Reordering any of them still compiles but swaps the views.
     */
    public UserProfileBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , LinearLayout layout1
        , LinearLayout layout2
        , LinearLayout layout3
        , LinearLayout layout4
        , LinearLayout layout5
        , LinearLayout layout6
        , RecyclerView recyclerView1
        , RecyclerView recyclerView2
        , TextView nameText
        , TextView infoText
        , View divider1
        , View divider2
        , ViewPager viewPager1
        , ViewPager viewPager2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.nameText = nameText;
        this.infoText = infoText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.viewPager1 = viewPager1;
        this.viewPager2 = viewPager2;
    }

    public abstract void setUser(User user);

    public abstract void setProfileInfo(GiftBottomDialog profileInfo);

}
