/*
 * Keeps fifteen views passed in by a concrete subclass as public final fields, so dialog code can
 * reach the avatar, the name and info texts, the containers, the indicator lists and the pagers
 * directly. It leaves to subclasses how setUser and setProfileInfo mark the binding dirty and
 * rebind.
 */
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
 * Base binding for the gift sheet: the default and watch gift rows, their indicator lists, pagers and
 * tab underlines, with the current user and the sheet as variables.
 */
public abstract class UserProfileBinding5 extends ViewDataBinding {

    @NonNull public final ImageView avatarImage;

    /**
     * Default-gift and watch-gift views come in matching sets: a container, an indicator
     * RecyclerView, a ViewPager and a plain View each.
     */
    @NonNull public final LinearLayout llDefaultGifts;

    @NonNull public final LinearLayout llWatchGifts;

    @NonNull public final LinearLayout llShowGiftCount;

    @NonNull public final LinearLayout layout4;

    @NonNull public final LinearLayout layout5;

    @NonNull public final LinearLayout layout6;

    @NonNull public final RecyclerView rvIndicator;

    @NonNull public final RecyclerView rvWatchIndicator;

    @NonNull public final TextView nameText;

    @NonNull public final TextView infoText;

    @NonNull public final View vGift;

    @NonNull public final View vWatchGift;

    @NonNull public final ViewPager vpGift;

    @NonNull public final ViewPager vpWatchGift;

    /**
     * setUser is abstract, so the subclass decides how this field is filled and when a rebind
     * runs.
     */
    @Bindable
    public User user;

    /**
     * This field is typed GiftBottomDialog, so the dialog instance itself is what gets bound here.
     */
    @Bindable
    public GiftBottomDialog profileInfo;

    public UserProfileBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , LinearLayout llDefaultGifts
        , LinearLayout llWatchGifts
        , LinearLayout llShowGiftCount
        , LinearLayout layout4
        , LinearLayout layout5
        , LinearLayout layout6
        , RecyclerView rvIndicator
        , RecyclerView rvWatchIndicator
        , TextView nameText
        , TextView infoText
        , View vGift
        , View vWatchGift
        , ViewPager vpGift
        , ViewPager vpWatchGift
        ) {
        // The arguments arrive grouped by view type, and each is stored in the field of the same
        // name.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.llDefaultGifts = llDefaultGifts;
        this.llWatchGifts = llWatchGifts;
        this.llShowGiftCount = llShowGiftCount;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.rvIndicator = rvIndicator;
        this.rvWatchIndicator = rvWatchIndicator;
        this.nameText = nameText;
        this.infoText = infoText;
        this.vGift = vGift;
        this.vWatchGift = vWatchGift;
        this.vpGift = vpGift;
        this.vpWatchGift = vpWatchGift;
    }

    public abstract void setUser(User user);

    public abstract void setProfileInfo(GiftBottomDialog profileInfo);

}
