/*
 * Turns a Dynamic post and its author into view state, and turns taps into actions on the screen's
 * activity and view model. Each setter stores its variable, sets a bit in mDirtyFlags and asks for
 * a rebind. executeBindings then takes and clears those bits under the lock and rebinds only the
 * view groups the bits select. onClick reads the activity, category and dynamic fields at tap
 * time, so a variable set after the last bind pass is still used.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Objects;

import app.base2.BaseViewModel;
import app.binding.callback.ClickListener;
import app.common.model.TitleBarParams;
import app.social.GiftViewModel;
import app.social.dynamic.CreateCommentCoroutine;
import app.social.dynamic.DynamicDetailDeleteCoroutine;
import app.social.dynamic.DynamicDetailFollowCoroutine;
import app.social.dynamic.DynamicDetailViewModel;
import app.util.ActivityLauncher;
import app.util.KeyboardUtils;
import app.util.StringUtils;
import app.util.UiUtils;
import kotlin.text.StringsKt;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.social.Dynamic;
import tech.telbebex.livechat.app.api.social.DynamicComment;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.app.AppData;
import tech.telbebex.livechat.app.social.dynamic.DynamicDetailActivity;

/**
 * Binds the dynamic detail screen. It shows the post, its author and gift counts, and sends the
 * nine click callbacks made in the constructor to onClick by source id 1 to 9.
 */
public class DynamicDetailBinding2 extends DynamicDetailBinding implements ClickListener.ClickHandler {

    /**
     * Maps views that have ids but no binding expressions to their slots in the bindings array.
     * Slots 18 to 26 must match the casts in the constructor, for example et_comment goes to slot
     * 24, which is read as an EditText.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_comments, 18);
        sViewsWithIds.put(R.id.rv_gifts, 19);
        sViewsWithIds.put(R.id.rv_images, 20);
        sViewsWithIds.put(R.id.refreshLayout, 21);
        sViewsWithIds.put(R.id.tv_comment, 22);
        sViewsWithIds.put(R.id.ll_comment, 23);
        sViewsWithIds.put(R.id.et_comment, 24);
        sViewsWithIds.put(R.id.ll_bottom, 25);
        sViewsWithIds.put(R.id.galleryView, 26);
    }

    public final ImageView mAvatarImage;
    public final TextView mContentText;
    public final ImageView mFollowIcon;
    public final LinearLayout mGenderLayout;
    public final TextView mLocationText;
    public final LinearLayout mNoGiftLayout;
    public final LinearLayout mGiftCountLayout;
    public final LinearLayout mGiftLayout;
    public final LinearLayout mCommentButtonLayout;
    public final LinearLayout mBackLayout;
    public final LinearLayout mAvatarLayout;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback8;
    public final RelativeLayout mRootLayout;
    public final RelativeLayout mFollowButtonLayout;
    public final TextView mTimeText;
    public long mDirtyFlags = -1L;

    public DynamicDetailBinding2(DataBindingComponent dataBindingComponent, View root) {
        // 27 is the size of the bindings array, slots 0 to 26, covering both the bound views and
        // those in sViewsWithIds.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 27, null, sViewsWithIds));
    }
    private DynamicDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange can return false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[24]
            , (tech.telbebex.livechat.app.widget.gallery.GalleryView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (tech.telbebex.livechat.app.common.NavCommonLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Each bound view's tag is cleared once the view has been collected, because the layout
        // tags are only needed to find views during mapBindings.
        this.mAvatarImage = (android.widget.ImageView) bindings[4];
        this.mAvatarImage.setTag(null);
        this.mContentText = (android.widget.TextView) bindings[11];
        this.mContentText.setTag(null);
        this.mGenderLayout = (android.widget.LinearLayout) bindings[6];
        this.mGenderLayout.setTag(null);
        this.mFollowIcon = (android.widget.ImageView) bindings[8];
        this.mFollowIcon.setTag(null);
        this.mLocationText = (android.widget.TextView) bindings[9];
        this.mLocationText.setTag(null);
        this.mNoGiftLayout = (android.widget.LinearLayout) bindings[12];
        this.mNoGiftLayout.setTag(null);
        this.mGiftCountLayout = (android.widget.LinearLayout) bindings[13];
        this.mGiftCountLayout.setTag(null);
        this.mGiftLayout = (android.widget.LinearLayout) bindings[15];
        this.mGiftLayout.setTag(null);
        this.mCommentButtonLayout = (android.widget.LinearLayout) bindings[17];
        this.mCommentButtonLayout.setTag(null);
        this.mBackLayout = (android.widget.LinearLayout) bindings[16];
        this.mBackLayout.setTag(null);
        this.mAvatarLayout = (android.widget.LinearLayout) bindings[2];
        this.mAvatarLayout.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mFollowButtonLayout = (android.widget.RelativeLayout) bindings[3];
        this.mFollowButtonLayout.setTag(null);
        this.mTimeText = (android.widget.TextView) bindings[10];
        this.mTimeText.setTag(null);
        this.navLayout.setTag(null);
        this.replyButton.setTag(null);
        this.sendButton.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view, so looking up the binding from that view later
        // returns this instance.
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback9 = new ClickListener(this, 9);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback8 = new ClickListener(this, 8);
        // Sets the flags to 64 and requests a rebind, so the first pass attaches listeners and
        // fills every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step. A setter on another thread that sets
        // a bit after the snapshot leaves it for the next pass, so the bit is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The field is copied to a local, so a setter that runs during the pass cannot swap the
        // object halfway through.
        Dynamic dynamic = this.dynamic;
        User user8 = null;
        java.util.Date createdAt8 = null;
        String loc8 = null;
        int giftUserCount8 = 0;
        String content8 = null;
        boolean my8 = false;
        Drawable xAndroidSDrawableDrawableRes8 = null;
        boolean notMy8 = false;
        java.lang.String nickname8 = null;
        boolean isEmpty8 = false;
        boolean showFollow8 = false;
        boolean male8 = false;
        boolean showGiftSmall8 = false;
        boolean noGift8 = false;


        TitleBarParams viewModel = this.viewModel;

        // 65 is 64 | 1, so the post's views are refreshed on a full rebind or after setDynamic.
        long dirtyDynamic = (dirtyFlags & 65L) ;


        if (dirtyDynamic != 0) {



                // With a null dynamic the defaults stay: loc null, count 0, my false, user null.
                // That makes noGift, showGiftSmall and notMy all true.
                if (dynamic != null) {
                    // read dynamic
                    loc8 = dynamic.getLoc();
                    giftUserCount8 = dynamic.getGiftUserCount();
                    content8 = dynamic.getContent();
                    my8 = dynamic.isMy();
                    user8 = dynamic.getUser();
                    createdAt8 = dynamic.getCreatedAt();
                }
                 isEmpty8 = StringUtils.isEmpty(loc8);

                 // For example, 6 gift users gives true and 7 gives false.
                 showGiftSmall8 = giftUserCount8 <= 6;


                 // Only a count of zero or less counts as having no gifts.
                 noGift8 = giftUserCount8 <= 0;


                 notMy8 = !my8;


            // A null user leaves male false, so the pink background is used, the nickname stays
            // null, and showFollow becomes true after the inversion below.
            if (user8 != null) {
                // read user.male
                male8 = user8.isMale();
                // read user.nickname
                nickname8 = user8.getNickname();
                // read user.showFollow
                showFollow8 = user8.getShowFollow();
            }
            // The gender branch is recorded in the local dirtyFlags as bit 256 for male and bit
            // 128 otherwise. mDirtyFlags itself is left at 0.
            if((dirtyDynamic & 65) != 0) {
                if(male8) {
                        dirtyFlags |= 256;
                } else {
                        dirtyFlags |= 128;
                }
            }


             // The drawable is resolved with the gender layout's own context. Male authors get the
             // blue gradient and everyone else the pink one.
             xAndroidSDrawableDrawableRes8 = AppCompatResources.getDrawable(mGenderLayout.getContext(), male8
                ? R.drawable.bg_corner_ten_gradient_blue
                : R.drawable.bg_corner_ten_gradient_pink);


             // The value is inverted before use: an author whose showFollow is true passes false
             // to setGone for the reply button.
             showFollow8 = !showFollow8;

        }

        // 80 is 64 | 16, so the title bar is rebound on a full rebind or after setViewModel. Bits
        // 8 and 32 trigger a pass but change no view, because activity and category are read only
        // in onClick.
        long dirtyViewModel = dirtyFlags & 80L;

        boolean viewModelChanged = dirtyViewModel != 0;

        // Listeners are attached only when bit 64 is set, which only invalidateAll sets. The
        // callbacks are final objects, so attaching them once is enough.
        if ((dirtyFlags & 64) !=  0) {

            this.replyButton.setOnClickListener(mCallback4);
            this.sendButton.setOnClickListener(mCallback6);
            this.mRootLayout.setOnClickListener(mCallback1);
            this.mGiftLayout.setOnClickListener(mCallback7);
            this.mBackLayout.setOnClickListener(mCallback8);
            this.mCommentButtonLayout.setOnClickListener(mCallback9);
            this.mAvatarLayout.setOnClickListener(mCallback2);
            this.mFollowButtonLayout.setOnClickListener(mCallback3);
            this.mFollowIcon.setOnClickListener(mCallback5);
        }
        // Runs on a full rebind or after setDynamic, and pushes every value computed in the block
        // above.
        if ((dirtyFlags & 65) !=  0) {

            BindingAdapterUtil.setGone(this.replyButton, showFollow8);
            DateBindingAdapter.setDate(this.mTimeText, createdAt8);
            TextViewBindingAdapter.setText(this.mContentText, content8);
            BindingAdapterUtil.setGone(this.mNoGiftLayout, noGift8);
            BindingAdapterUtil.setGone(this.mGiftCountLayout, showGiftSmall8);
            // The whole user object is passed, and it may be null when the post or its author is
            // missing.
            AvatarBindingAdapter.setAvatar(this.mAvatarImage, user8);
            this.mGenderLayout.setBackground(xAndroidSDrawableDrawableRes8);
            BindingAdapterUtil.setGone(this.mFollowIcon, notMy8);
            TextViewBindingAdapter.setText(this.mLocationText, loc8);
            BindingAdapterUtil.setGone(this.mLocationText, isEmpty8);
            // The title text shows the author's nickname, so it follows dynamic rather than the
            // title bar params.
            TextViewBindingAdapter.setText(this.titleText, nickname8);

        }
        // True on bit 16 from setViewModel or on bit 64 from a full rebind.
        if (viewModelChanged) {

            BindingAdapterHelper.setTitleParams(this.navLayout, viewModel);
        }
    }

    /**
     * Each case checks only the variable it needs and does nothing when that variable is unset.
     * Source ids match the listeners attached above: 1 root, 2 avatar layout, 3 follow button
     * layout, 4 reply button, 5 follow icon, 6 send button, 7 gift layout, 8 back layout, 9
     * comment button layout.
     */
    @Override
    public final void onClick(int _sourceId , View _view) {
        // localize variables for thread safety
        // dynamic
        Dynamic dynamic = this.dynamic;
        // category != null
        boolean categoryJavaLangObjectNull = false;
        // category
        DynamicDetailViewModel category = this.category;
        // dynamic != null
        boolean dynamicJavaLangObjectNull = false;
        // user != null
        boolean userJavaLangObjectNull = false;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity != null
        boolean activityJavaLangObjectNull1 = false;
        // user
        User user = null;
        // activity != null
        boolean activityJavaLangObjectNull2 = false;
        // activity
        DynamicDetailActivity activity = this.activity;
        // dynamic != null
        boolean dynamicJavaLangObjectNull2 = false;
        // activity != null
        boolean activityJavaLangObjectNull3 = false;
        // activity != null
        boolean activityJavaLangObjectNull4 = false;
        // activity != null
        boolean activityJavaLangObjectNull5 = false;

        switch(_sourceId) {
            // Swaps the bottom bar for the comment row, makes the field focusable, and gives it
            // focus before asking the input method manager to show the keyboard for that field.
            case 9: {
                // activity != null
                activityJavaLangObjectNull4 = (activity) != (null);
                if (activityJavaLangObjectNull4) {
                    LinearLayout llComment = ((DynamicDetailBinding) activity.getBinding()).llComment;
                    llComment.setVisibility(View.VISIBLE);
                    LinearLayout llBottom = ((DynamicDetailBinding) activity.getBinding()).llBottom;
                    llBottom.setVisibility(View.GONE);
                    EditText focusEdit = ((DynamicDetailBinding) activity.getBinding()).etComment;
                    focusEdit.setFocusable(true);
                    EditText touchEdit = ((DynamicDetailBinding) activity.getBinding()).etComment;
                    touchEdit.setFocusableInTouchMode(true);
                    ((DynamicDetailBinding) activity.getBinding()).etComment.requestFocus();
                    EditText keyboardEdit = ((DynamicDetailBinding) activity.getBinding()).etComment;
                    ((android.view.inputmethod.InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).showSoftInput(keyboardEdit, 0);
                }
                break;
            }
            // A tap anywhere on the root only resets the comment input through the activity.
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.resetCommentInput();
                }
                break;
            }
            // The comment is read from the activity's binding, not from this one's fields.
            case 6: {
                // activity != null
                activityJavaLangObjectNull1 = (activity) != (null);
                if (activityJavaLangObjectNull1) {
                    EditText commentEdit = ((DynamicDetailBinding) activity.getBinding()).etComment;
                    String comment = commentEdit.getText().toString();
                    // A blank comment shows a fixed toast and stops, and the typed text stays in
                    // the field.
                    if (StringsKt.isBlank(comment)) {
                        UiUtils.showToast("\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9", 0, 2);
                        break;
                    }
                    // when replying, only the text after the full-width colon is sent
                    if (((DynamicDetailViewModel) activity.getViewModel()).getDynamicId() > 0L) {
                        // For example, "Ann：hello" has its full-width colon at index 3, so
                        // substring(4) sends "hello". Text that ends with the colon shows the
                        // toast and sends nothing.
                        int colonIndex = StringsKt.indexOf(comment, "\uff1a", 0, false);
                        if (colonIndex != -1) {
                            if (StringsKt.endsWith(comment, "\uff1a", false)) {
                                UiUtils.showToast("\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9", 0, 2);
                                break;
                            }
                            comment = comment.substring(colonIndex + 1);
                        }
                    }
                    ((DynamicDetailBinding) activity.getBinding()).etComment.setText("");
                    activity.resetCommentInput();
                    DynamicDetailViewModel commentViewModel = activity.getViewModel();
                    DynamicComment dynamicComment = new DynamicComment();
                    Dynamic commentedDynamic = commentViewModel.getDynamic();
                    // dynamicId comes from the view model's post. commentedId is the same
                    // getDynamicId value whose being above 0 turned on the colon stripping above.
                    dynamicComment.setDynamicId(commentedDynamic.getId());
                    dynamicComment.setCommentedId(commentViewModel.getDynamicId());
                    dynamicComment.setContent(comment);
                    dynamicComment.setUserId(commentViewModel.getCurrentUser().getId());
                    commentViewModel.launchWithLoading(false, new CreateCommentCoroutine(commentViewModel, dynamicComment));
                }
                break;
            }
            // A tap on the avatar layout only resets the comment input.
            case 2: {
                // activity != null
                activityJavaLangObjectNull5 = (activity) != (null);
                if (activityJavaLangObjectNull5) {
                    activity.resetCommentInput();
                }
                break;
            }
            case 8: {
                // activity != null
                activityJavaLangObjectNull2 = (activity) != (null);

                if (activityJavaLangObjectNull2) {
                    // Starts a call with mode 1 to the author of the post held by the activity's
                    // view model, not the post in this binding's dynamic field.
                    ActivityLauncher.startCall(1, ((DynamicDetailViewModel) activity.getViewModel()).getDynamic().getUserId());
                }
                break;
            }
            case 3: {
                // dynamic != null
                dynamicJavaLangObjectNull = (dynamic) != (null);
                // Opens the author's home page only when both the post and its user are set.
                if (dynamicJavaLangObjectNull) {
                    // dynamic.user
                    user = dynamic.getUser();
                    // user != null
                    userJavaLangObjectNull = (user) != (null);

                    if (userJavaLangObjectNull) {
                        ActivityLauncher.startUserHome(user.getId());
                    }
                }
                break;
            }
            case 5: {
                // category != null
                categoryJavaLangObjectNull = (category) != (null);

                // Launches the delete coroutine on the view model's own post, not on this
                // binding's dynamic field.
                if (categoryJavaLangObjectNull) {
                    // category.dynamic
                    Dynamic dynamicCategory = category.getDynamic();

                    category.launchWithLoading(true, new DynamicDetailDeleteCoroutine(category, dynamicCategory));

                }
                break;
            }
            case 7: {
                // activity != null
                activityJavaLangObjectNull3 = (activity) != (null);

                // The current user comes from AppData. Objects.equals also counts two null ids as
                // equal, and then the fixed own-gift toast is shown.
                if (activityJavaLangObjectNull3) {
                    User currentUser = AppData.INSTANCE.getCurrentUser();
                    if (Objects.equals(currentUser.getId(), activity.getViewModel().getDynamic().getUserId())) {
                        UiUtils.showToast("\u65e0\u6cd5\u7ed9\u81ea\u5df1\u8d60\u9001\u793c\u7269", 0, 2);
                        break;
                    }
                    User dynamicUser = activity.getViewModel().getDynamic().getUser();
                    // When the author does not accept gifts, the toast wraps the author's nickname
                    // between two fixed strings and the gift query is skipped.
                    if (!dynamicUser.getShowGift()) {
                        StringBuilder builder = new StringBuilder("\u65e0\u6cd5\u7ed9");
                        User receiver = activity.getViewModel().getDynamic().getUser();
                        UiUtils.showToast(builder.append(receiver.getNickname()).append("\u8d60\u9001\u793c\u7269")
                                .toString(), 0, 2);
                        break;
                    }
                    GiftViewModel giftViewModel = activity.giftViewModel;
                    // Only when both checks pass are gifts queried through the activity's gift
                    // view model.
                    giftViewModel.query();
                }
                break;
            }
            // Needs both category and dynamic. The post's user is passed to the follow coroutine
            // as is, and it may be null.
            case 4: {
                // category != null
                categoryJavaLangObjectNull = (category) != (null);
                // dynamic != null
                dynamicJavaLangObjectNull2 = (dynamic) != (null);

                // category != null && dynamic != null
                if (categoryJavaLangObjectNull && dynamicJavaLangObjectNull2) {
                    user = dynamic.getUser();
                    category.launchWithLoading(true, new DynamicDetailFollowCoroutine(category, user));
                }
                break;
            }
        }
    }
    /**
     * Stays true while any bit is pending, including bits 8 and 32, which change no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    /**
     * Assigns 64 rather than OR-ing it in, dropping other pending bits. Bit 64 is in both the 65
     * and 80 masks, so every view group is still rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    /**
     * Returns true for the handled ids 15, 13, 14, 20, 12 and 51, and false for any other. A value
     * of the wrong type throws ClassCastException at its cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setDynamic((tech.telbebex.livechat.app.api.social.Dynamic) variable);
        }
        else if (13 == variableId) {
            // position is stored without a dirty bit or a rebind request.
            this.position = (Integer) variable;
        }
        else if (14 == variableId) {
            // Id 14 is accepted after a cast to User, and no binding field changes.
            User user = (User) variable;
        }
        else if (20 == variableId) {
            setActivity((tech.telbebex.livechat.app.social.dynamic.DynamicDetailActivity) variable);
        }
        else if (12 == variableId) {
            setViewModel((app.common.model.TitleBarParams) variable);
        }
        else if (51 == variableId) {
            setCategory((app.social.dynamic.DynamicDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 32. No view depends on category; it is read only in onClick for the delete and
     * follow taps.
     */
    @Override
    public void setCategory(DynamicDetailViewModel category) {
        this.category = category;
        synchronized(this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Sets bit 16, so the next pass rebinds only the title bar, unless bit 64 is also set.
     */
    @Override
    public void setViewModel(TitleBarParams viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Sets bit 1, which refreshes the post views but does not re-attach listeners.
     */
    @Override
    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Sets bit 8. The activity is read only when a tap arrives.
     */
    @Override
    public void setActivity(DynamicDetailActivity activity) {
        this.activity = activity;
        synchronized(this) {
                mDirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

}
