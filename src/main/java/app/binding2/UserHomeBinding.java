/*
 * Abstract base for the user home screen binding. It holds 22 views handed in by a subclass, from
 * a banner and gallery through five RecyclerViews, a SmartRefreshLayout and a ListenableScrollView
 * to three text views and a divider. It also declares the two bindable slots for the activity and
 * the home data.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import tech.telbebex.livechat.app.api.user.HomeData;
import tech.telbebex.livechat.app.user.UserHomeActivity;
import tech.telbebex.livechat.app.widget.ListenableScrollView;
import tech.telbebex.livechat.app.widget.YouthBanner;
import tech.telbebex.livechat.app.widget.gallery.GalleryView;

/**
 * Binding base for the user home screen. Every view field is non-null, while the bindable mActivity
 * and mHomeData may be null and are set through the abstract setters.
 */
public abstract class UserHomeBinding extends ViewDataBinding {
    /**
     * Each of these references is fixed at construction and cannot be reassigned later, because
     * the fields are final.
     */
    @NonNull
    public final YouthBanner banner;
    @NonNull
    public final Button followButton;
    @NonNull
    public final GalleryView galleryView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RecyclerView postList;
    @NonNull
    public final RecyclerView photoList;
    @NonNull
    public final RecyclerView videoList;
    @NonNull
    public final RecyclerView giftList;
    @NonNull
    public final RecyclerView followList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ListenableScrollView scrollView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView idText;
    @NonNull
    public final TextView signText;
    @NonNull
    public final View divider;
    /**
     * Bindable fields carry the m prefix, unlike the other binding classes here, while their
     * setters drop it.
     */
    @Nullable
    @Bindable
    public UserHomeActivity mActivity;
    @Nullable
    @Bindable
    public HomeData mHomeData;
    /**
     * Views are stored strictly by parameter position. Several parameters share a type, such as
     * the five RecyclerViews, the three RelativeLayouts and the three TextViews, so swapping two
     * of them in a call would still compile but bind the wrong views.
     */
    public UserHomeBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , YouthBanner banner, Button followButton, GalleryView galleryView, ImageView avatarView, ImageView coverView, LinearLayout infoLayout, LinearLayout tabLayout, RelativeLayout headerLayout, RelativeLayout bottomLayout, RelativeLayout emptyLayout, RecyclerView postList, RecyclerView photoList, RecyclerView videoList, RecyclerView giftList, RecyclerView followList, SmartRefreshLayout refreshLayout, ListenableScrollView scrollView, LinearLayout footerLayout, TextView nameText, TextView idText, TextView signText, View divider) {
        // localFieldCount goes to ViewDataBinding unchanged; every view below is stored as given,
        // without null checks.
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.followButton = followButton;
        this.galleryView = galleryView;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.infoLayout = infoLayout;
        this.tabLayout = tabLayout;
        this.headerLayout = headerLayout;
        this.bottomLayout = bottomLayout;
        this.emptyLayout = emptyLayout;
        this.postList = postList;
        this.photoList = photoList;
        this.videoList = videoList;
        this.giftList = giftList;
        this.followList = followList;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.nameText = nameText;
        this.idText = idText;
        this.signText = signText;
        this.divider = divider;
    }
    public abstract void setActivity(@Nullable UserHomeActivity activity);
    public abstract void setHomeData(@Nullable HomeData homeData);
}
