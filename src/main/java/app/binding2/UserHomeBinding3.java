/*
 * Binds the options panel of a user's home screen. setActivity and setUserInfo store their
 * variables and set dirty bits: 1 for activity, 2 for userInfo, 4 for a full rebind.
 * executeBindings then shows or hides rows from the ShowMoreOptions flags and sets the label. Four
 * click listeners share onClick, which picks an action by listener id. Each action first calls
 * showMoreLayout on the activity, and none runs when no activity is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import tech.telbebex.livechat.app.R;

import app.base2.BaseViewModel;
import app.binding.adapter.BindingAdapters;
import app.binding.callback.ClickListener;
import app.social.ShareDialog;
import app.user.auth.AddBlackCoroutine;
import app.user.auth.ShowMoreOptions;
import app.user.auth.UserHomeViewModel;
import app.util.ActivityLauncher;
import tech.telbebex.livechat.app.user.UserHomeActivity;

public class UserHomeBinding3 extends UserHomeBinding2 implements ClickListener.ClickHandler {

    /**
     * Only R.id.layout is found by id, in slot 8, while the other slots come from binding tags.
     * That is why bindings[8] is the one view whose tag is never cleared.
     */
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener clickBlock;
    public final View.OnClickListener clickChat;
    public final View.OnClickListener clickFollow;
    public final View.OnClickListener clickShare;
    public final LinearLayout layoutContent;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 8);
    }

    public UserHomeBinding3(DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 0 is the content root, slots 1 to 7 are tagged views and slot 8 is the
        // view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private UserHomeBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (View) bindings[2]
                , (View) bindings[5]);
        mDirtyFlags = -1;
        this.followLayout.setTag(null);
        this.likeLayout.setTag(null);
        this.visitLayout.setTag(null);
        this.giftLayout.setTag(null);
        this.layoutContent = (LinearLayout) bindings[0];
        this.layoutContent.setTag(null);
        this.nameText.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The id, not the field name, picks the action in onClick: 1 opens the share dialog, 2
        // launches AddBlackCoroutine, 3 starts the inform screen, and 4 only calls showMoreLayout.
        this.clickFollow = new ClickListener(this, 3);
        this.clickShare = new ClickListener(this, 1);
        this.clickChat = new ClickListener(this, 2);
        this.clickBlock = new ClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final ShowMoreOptions userInfo = this.userInfo;
        String userInfoLabel = null;
        boolean hideAddBlack = false;
        boolean hideComplain = false;

        // A null userInfo makes both show flags false, so every optional row is hidden and the
        // label is null. Example: showAddBlack true and showComplain false keep likeLayout and
        // topDivider visible and hide visitLayout and bottomDivider.
        if ((dirtyFlags & 0x6L) != 0) {
            final boolean showAddBlack = (userInfo != null) ? userInfo.showAddBlack : false;
            final boolean showComplain = (userInfo != null) ? userInfo.showComplain : false;
            userInfoLabel = (userInfo != null) ? userInfo.label : null;
            hideAddBlack = !showAddBlack;
            hideComplain = !showComplain;
        }

        // followLayout gets id 4, likeLayout id 2, visitLayout id 3 and giftLayout id 1. The row
        // hidden by showAddBlack therefore launches AddBlackCoroutine, and the row hidden by
        // showComplain opens the inform screen.
        if ((dirtyFlags & 0x4L) != 0) {
            this.followLayout.setOnClickListener(this.clickBlock);
            this.likeLayout.setOnClickListener(this.clickChat);
            this.visitLayout.setOnClickListener(this.clickFollow);
            this.giftLayout.setOnClickListener(this.clickShare);
        }

        // Each row is hidden together with its divider, so one flag controls both parts of a
        // section.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapterUtil.setGone(this.likeLayout, hideAddBlack);
            BindingAdapterUtil.setGone(this.visitLayout, hideComplain);
            BindingAdapters.setText(this.nameText, userInfoLabel);
            BindingAdapterUtil.setGone(this.topDivider, hideAddBlack);
            BindingAdapterUtil.setGone(this.bottomDivider, hideComplain);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routing through the setters means a variable set by id also sets its bit, notifies and
        // requests a rebind; an unknown id returns false.
        if (20 == variableId) {
            setActivity((UserHomeActivity) variable);
        } else if (42 == variableId) {
            setUserInfo((ShowMoreOptions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(UserHomeActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(ShowMoreOptions UserInfo) {
        this.userInfo = UserInfo;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            case 1:
                if (activity != null) {
                    activity.showMoreLayout();
                    // The dialog is stored on the activity, replacing any earlier reference, and
                    // it gets the activity's shareListener.
                    activity.dialog = new ShareDialog(activity, activity.shareListener);
                    activity.dialog.show();
                }
                break;
            case 2:
                if (activity != null) {
                    activity.showMoreLayout();
                    UserHomeViewModel viewModel = activity.getViewModel();
                    // The user id comes from the activity's userHomeData, not from the bound
                    // userInfo.
                    String userId = activity.userHomeData.getUser().getId();
                    viewModel.launchWithLoading(true, new AddBlackCoroutine(viewModel, userId));
                }
                break;
            case 3:
                if (activity != null) {
                    activity.showMoreLayout();
                    ActivityLauncher.startInform(activity.userHomeData.getUser().getId());
                }
                break;
            case 4:
                if (activity != null) {
                    activity.showMoreLayout();
                }
                break;
        }
    }
}
