/*
 * Binds one social feed card to a Dynamic post, a DynamicDetailCallback and an enabled flag, each
 * tracked by its own dirty bit next to bit 3 for a full rebind. executeBindings copies the flags,
 * derives hide flags, texts, a gender-based background and the publish button's visibility, and
 * touches only the views whose inputs changed. Most views follow the post, while the publish
 * button also follows enabled. Seven ClickListeners with ids 1 to 7 route taps through onClick,
 * which reads callback and dynamic when the tap happens and hands ids, the user or the post to the
 * callback, or opens the author's home screen.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import app.binding.callback.ClickListener;
import app.social.dynamic.DynamicDetailCallback;
import app.util.ActivityLauncher;
import app.util.StringUtils;
import tech.telbebex.livechat.app.api.social.Dynamic;
import tech.telbebex.livechat.app.api.user.User;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("ALL")
public class DynamicItemBinding extends DynamicListBinding implements ClickListener.ClickHandler {

    /**
     * Views located by resource id instead of a binding tag, with the slot each lands in: rv_pics
     * in 16 and rv_dynamic_comments in 17, both passed to the base class as RecyclerViews.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bit 0: enabled, bit 1: callback, bit 2: dynamic, bit 3: full rebind
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final View divider1;

    @NonNull
    public final LinearLayout followLayout;

    @NonNull
    public final View divider2;

    @NonNull
    public final LinearLayout giftLayout;

    @NonNull
    public final LinearLayout videoLayout;

    @NonNull
    public final TextView moreCommentText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final View.OnClickListener moreClickListener;

    @NonNull
    public final View.OnClickListener videoClickListener;

    @NonNull
    public final View.OnClickListener followClickListener;

    @NonNull
    public final View.OnClickListener cardClickListener;

    @NonNull
    public final View.OnClickListener locationClickListener;

    @NonNull
    public final View.OnClickListener shareClickListener;

    @NonNull
    public final View.OnClickListener avatarClickListener;

    static {
        sViewsWithIds.put(R.id.rv_pics, 16);
        sViewsWithIds.put(R.id.rv_dynamic_comments, 17);
    }

    public DynamicItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots; slots 16 and 17 are filled through sViewsWithIds, the rest from view
        // tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private DynamicItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 3, 17 and 16 become the base class's publishButton, emptyText and the two
        // RecyclerViews; 0 means no observable local fields, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (Button) bindings[5], (TextView) bindings[3], (RecyclerView) bindings[17], (RecyclerView) bindings[16]);
        publishButton.setTag(null);
        cardLayout = (LinearLayout) bindings[0];
        cardLayout.setTag(null);
        actionsLayout = (LinearLayout) bindings[1];
        actionsLayout.setTag(null);
        divider1 = (View) bindings[10];
        divider1.setTag(null);
        followLayout = (LinearLayout) bindings[11];
        followLayout.setTag(null);
        divider2 = (View) bindings[12];
        divider2.setTag(null);
        giftLayout = (LinearLayout) bindings[13];
        giftLayout.setTag(null);
        videoLayout = (LinearLayout) bindings[14];
        videoLayout.setTag(null);
        moreCommentText = (TextView) bindings[15];
        moreCommentText.setTag(null);
        avatarImage = (ImageView) bindings[2];
        avatarImage.setTag(null);
        locationLayout = (LinearLayout) bindings[4];
        locationLayout.setTag(null);
        actionIcon = (ImageView) bindings[6];
        actionIcon.setTag(null);
        locationText = (TextView) bindings[7];
        locationText.setTag(null);
        timeText = (TextView) bindings[8];
        timeText.setTag(null);
        contentText = (TextView) bindings[9];
        contentText.setTag(null);
        emptyText.setTag(null);
        // Lets the library look this binding up from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each listener's id is the sourceId passed to onClick; which view gets which listener is
        // decided in executeBindings.
        moreClickListener = new ClickListener(this, 7);
        videoClickListener = new ClickListener(this, 5);
        followClickListener = new ClickListener(this, 3);
        cardClickListener = new ClickListener(this, 1);
        locationClickListener = new ClickListener(this, 6);
        shareClickListener = new ClickListener(this, 4);
        avatarClickListener = new ClickListener(this, 2);
        // Until this runs, dirtyFlags is -1 and every bit counts as pending; bits 0x10 to 0x80
        // only ever appear in executeBindings' local copy.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone passes every mask executeBindings tests (0xd, 0xc and 8), so it redraws
            // everything and reattaches the listeners.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 41 goes through setEnabled so its bit and notification are shared with direct
        // callers; ids 20 and 15 store the callback and the post; any other id returns false.
        if (41 == variableId) {
            setEnabled((Boolean) variable);
        } else if (20 == variableId) {
            this.callback = (DynamicDetailCallback) variable;
            synchronized (this) {
                // Bit 2 is in none of the masks in executeBindings, so a new callback alone
                // changes no view; onClick picks it up at the next tap.
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        } else if (15 == variableId) {
            this.dynamic = (Dynamic) variable;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(15);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // Marks bit 0, notifies property 41 and schedules a rebind; only the publish button's
        // visibility depends on this value.
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock means changes arriving during binding set fresh
            // bits for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean enabled = this.enabled;
        Dynamic dynamic = this.dynamic;
        String nickname = null;
        User user = null;
        Date createdAt = null;
        String loc = null;
        String content = null;
        boolean hideMoreComment = false;
        boolean hideVideo = false;
        boolean hideGift = false;
        boolean hideFollow = false;
        boolean notMy = false;
        boolean hideComment = false;
        boolean locEmpty = false;
        Drawable genderBackground = null;
        // 0xd is enabled, post or full rebind; 0xc leaves out enabled. So a change to enabled
        // alone recomputes only the follow flag and the publish button, while the post's other
        // fields are read only when the post changed or everything is redrawn.
        if ((dirty & 0xdL) != 0L) {
            if ((dirty & 0xcL) != 0L) {
                boolean showMoreComment = false;
                boolean my = false;
                boolean showComment = false;
                // A null post leaves all show flags false, so every hide flag becomes true, and
                // loc stays null, which makes locEmpty true.
                if (dynamic != null) {
                    createdAt = dynamic.getCreatedAt();
                    showMoreComment = dynamic.getShowMoreComment();
                    loc = dynamic.getLoc();
                    content = dynamic.getContent();
                    my = dynamic.isMy();
                    showComment = dynamic.getShowComment();
                }
                hideMoreComment = !showMoreComment;
                locEmpty = StringUtils.isEmpty(loc);
                notMy = !my;
                hideComment = !showComment;
            }
            if (dynamic != null) {
                // The user is read whenever the outer mask matches, because hideFollow below needs
                // it even when only enabled changed.
                user = dynamic.getUser();
            }
            if ((dirty & 0xcL) != 0L) {
                boolean male = false;
                boolean showVideo = false;
                boolean showGift = false;
                if (user != null) {
                    male = user.isMale();
                    showVideo = user.getShowVideo();
                    nickname = user.getNickname();
                    showGift = user.getShowGift();
                }
                // Male users get bg_gender_male_dynamic on locationLayout; everyone else,
                // including a null user, gets bg_gender_female_dynamic.
                dirty |= male ? 32L : 16L;
                genderBackground = male ? AppCompatResources.getDrawable(this.locationLayout.getContext(), R.drawable.bg_gender_male_dynamic) : AppCompatResources.getDrawable(this.locationLayout.getContext(), R.drawable.bg_gender_female_dynamic);
                hideVideo = !showVideo;
                hideGift = !showGift;
            }
            // A null user counts as not showing follow; bit 0x40 records that follow is shown and
            // gates the enabled lookup below.
            hideFollow = !(user != null ? user.getShowFollow() : false);
            if (hideFollow) {
                dirty |= 0x80L;
            } else {
                dirty |= 0x40L;
            }
        }
        // Example: follow shown and enabled null gives notEnabled true, enabled true gives false;
        // when follow is hidden this stays false because bit 0x40 was not set.
        boolean notEnabled = (dirty & 0x40L) != 0L ? !(enabled == null ? false : enabled.booleanValue()) : false;
        long followDirty = dirty & 0xdL;
        // The publish button is hidden when follow is hidden, otherwise when not enabled. Example:
        // showFollow true with enabled false hides it, showFollow true with enabled true shows it,
        // and showFollow false hides it whatever enabled is.
        boolean hidePublishButton = followDirty != 0L ? (!hideFollow ? notEnabled : true) : false;
        if ((dirty & 8L) != 0L) {
            // Tap routing: publishButton (3) sends the post's userId to showMessage, actionsLayout
            // (1) and videoLayout (7) send the post id to showDynamicId, followLayout (5) hands
            // the post to showDynamic, giftLayout (6) hands its user to showUser, avatarImage (2)
            // opens the user's home, and actionIcon (4) sends the post id to showCommentId.
            this.publishButton.setOnClickListener(this.followClickListener);
            this.actionsLayout.setOnClickListener(this.cardClickListener);
            this.followLayout.setOnClickListener(this.videoClickListener);
            this.giftLayout.setOnClickListener(this.locationClickListener);
            this.videoLayout.setOnClickListener(this.moreClickListener);
            this.avatarImage.setOnClickListener(this.avatarClickListener);
            this.actionIcon.setOnClickListener(this.shareClickListener);
        }
        if (followDirty != 0L) {
            // Runs under the same mask as the follow computation, so setEnabled alone updates this
            // button without touching the rest.
            BindingAdapterUtil.setGone(this.publishButton, hidePublishButton);
        }
        if ((dirty & 0xcL) != 0L) {
            // divider1 and followLayout go by the gift flag, divider2 and giftLayout by the video
            // flag, and videoLayout by the comment flag.
            BindingAdapterUtil.setGone(this.divider1, hideGift);
            BindingAdapterUtil.setGone(this.followLayout, hideGift);
            BindingAdapterUtil.setGone(this.divider2, hideVideo);
            BindingAdapterUtil.setGone(this.giftLayout, hideVideo);
            BindingAdapterUtil.setGone(this.videoLayout, hideComment);
            BindingAdapterUtil.setGone(this.moreCommentText, hideMoreComment);
            AvatarBindingAdapter.loadAvatar(this.avatarImage, user);
            this.locationLayout.setBackground(genderBackground);
            // actionIcon gets a true flag when the post is not the viewer's own.
            BindingAdapterUtil.setGone(this.actionIcon, notMy);
            TextViewBindingAdapter.setText(this.locationText, loc);
            // The flag comes from StringUtils.isEmpty on the location, so a null location gives
            // true.
            BindingAdapterUtil.setGone(this.locationText, locEmpty);
            DateBindingAdapter.setRelativeTime(this.timeText, createdAt);
            TextViewBindingAdapter.setText(this.contentText, content);
            // emptyText receives the author's nickname.
            TextViewBindingAdapter.setText(this.emptyText, nickname);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                DynamicDetailCallback dynamicDetailCallback = this.callback;
                Dynamic dynamic = this.dynamic;
                // Most cases need both callback and post, and do nothing if either is null.
                if (dynamicDetailCallback != null && dynamic != null) {
                    dynamicDetailCallback.showDynamicId(dynamic.getId());
                }
                break;
            }
            case 2: {
                Dynamic dynamic = this.dynamic;
                if (dynamic != null) {
                    // A post without a user makes the avatar tap do nothing.
                    User user = dynamic.getUser();
                    if (user != null) {
                        ActivityLauncher.startUserHome(user.getId());
                    }
                }
                break;
            }
            case 3: {
                DynamicDetailCallback dynamicDetailCallback = this.callback;
                Dynamic dynamic = this.dynamic;
                if (dynamicDetailCallback != null && dynamic != null) {
                    dynamicDetailCallback.showMessage(dynamic.getUserId());
                }
                break;
            }
            case 4: {
                DynamicDetailCallback dynamicDetailCallback = this.callback;
                Dynamic dynamic = this.dynamic;
                if (dynamicDetailCallback != null && dynamic != null) {
                    dynamicDetailCallback.showCommentId(dynamic.getId());
                }
                break;
            }
            case 5: {
                DynamicDetailCallback dynamicDetailCallback = this.callback;
                Dynamic dynamic = this.dynamic;
                // Unlike the other cases, only the callback is checked here, so showDynamic can
                // receive a null post.
                if (dynamicDetailCallback != null) {
                    dynamicDetailCallback.showDynamic(dynamic);
                }
                break;
            }
            case 6: {
                DynamicDetailCallback dynamicDetailCallback = this.callback;
                Dynamic dynamic = this.dynamic;
                if (dynamicDetailCallback != null && dynamic != null) {
                    dynamicDetailCallback.showUser(dynamic.getUser());
                }
                break;
            }
            case 7: {
                DynamicDetailCallback dynamicDetailCallback = this.callback;
                Dynamic dynamic = this.dynamic;
                if (dynamicDetailCallback != null && dynamic != null) {
                    dynamicDetailCallback.showDynamicId(dynamic.getId());
                }
                break;
            }
            default:
                break;
        }
    }
}
