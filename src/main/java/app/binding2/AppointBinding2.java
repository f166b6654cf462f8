package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.call.Appoint;
import tech.telbebex.livechat.app.api.call.AppointItem;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.app.AppData;
import app.base2.BaseFragment;
import app.base2.BaseViewModel;
import app.binding.callback.ClickListener;
import app.appoint.AppointFragment;
import app.appoint.AppointViewModel;
import app.appoint.JoinAppointAction;
import app.util.ActivityLauncher;

public class AppointBinding2 extends AppointBinding implements ClickListener.ClickHandler {

    /**
     * Views that have an id but no binding expression are found by id and placed at the slot given
     * here. Slot 23 must stay below the 24 slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemsLayout, 23);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView callTypeImage;
    @NonNull
    public final TextView callTypeLabel;
    @NonNull
    public final TextView expiredText;
    @NonNull
    public final LinearLayout cardLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final ImageView videoIcon;
    @NonNull
    public final ImageView voiceIcon;
    @NonNull
    public final TextView callTypeText;
    @NonNull
    public final LinearLayout genderLayout;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final View stateView;
    @NonNull
    public final TextView stateLabel;
    @NonNull
    public final TextView expiredTimeText;
    @NonNull
    public final ImageView callTypeIcon;
    // listeners
    public final View.OnClickListener mOnClickAppoint;
    public final View.OnClickListener mOnClickCancel;
    public final View.OnClickListener mOnClickJoin;

    public AppointBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the number of binding slots, indices 0 to 23. Every cast in the private
        // constructor reads one of them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private AppointBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 19, 18, 23 and 12 go to the base class in the order of its constructor parameters.
        // Reordering them hands a view to the wrong field or fails the cast.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[19]
            , (Button) bindings[18]
            , (LinearLayout) bindings[23]
            , (RecyclerView) bindings[12]
            );
        // The layout tags are only needed by mapBindings to find the views, so they are cleared
        // once each view is held in a field.
        this.containerLayout.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.callTypeImage = (ImageView) bindings[10];
        this.callTypeImage.setTag(null);
        this.callTypeLabel = (TextView) bindings[11];
        this.callTypeLabel.setTag(null);
        this.expiredText = (TextView) bindings[13];
        this.expiredText.setTag(null);
        this.cardLayout = (LinearLayout) bindings[14];
        this.cardLayout.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[15];
        this.emptyLayout.setTag(null);
        this.priceText = (TextView) bindings[16];
        this.priceText.setTag(null);
        this.moneyText = (TextView) bindings[17];
        this.moneyText.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.videoIcon = (ImageView) bindings[20];
        this.videoIcon.setTag(null);
        this.voiceIcon = (ImageView) bindings[21];
        this.voiceIcon.setTag(null);
        this.callTypeText = (TextView) bindings[22];
        this.callTypeText.setTag(null);
        this.genderLayout = (LinearLayout) bindings[3];
        this.genderLayout.setTag(null);
        this.ageText = (TextView) bindings[4];
        this.ageText.setTag(null);
        this.cityText = (TextView) bindings[5];
        this.cityText.setTag(null);
        this.stateView = (View) bindings[6];
        this.stateView.setTag(null);
        this.stateLabel = (TextView) bindings[7];
        this.stateLabel.setTag(null);
        this.expiredTimeText = (TextView) bindings[8];
        this.expiredTimeText.setTag(null);
        this.callTypeIcon = (ImageView) bindings[9];
        this.callTypeIcon.setTag(null);
        this.recyclerView.setTag(null);
        // Tagging the root with this binding lets the binding be looked up again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mOnClickAppoint = new ClickListener(this, 3);
        mOnClickCancel = new ClickListener(this, 1);
        mOnClickJoin = new ClickListener(this, 2);
        // The first pass must be a full rebind, or the click listeners and the money label would
        // never be set.
        invalidateAll();
    }

    /**
     * Bit 0x8 means full rebind. It is assigned rather than ORed in, but the value block tests
     * 0x9, so a pending appoint change is still bound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 stores the appoint under bit 0x1 and id 20 stores the fragment under bit 0x2. Id 14 is
     * accepted but not stored. Any other id returns false, so the caller knows this layout lacks
     * that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            this.appoint = (Appoint) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (20 == variableId) {
            // No view depends on bit 0x2; only the click callbacks read this field.
            this.viewModel = (AppointFragment) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }
        else if (14 == variableId) {
            // the user variable is accepted but not bound to any view
            User user = (User) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No observable fields are tracked, so changes inside an Appoint show only after setVariable
     * or invalidateAll.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Bits are read and cleared in one locked step. A setVariable during binding then sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Appoint appoint = this.appoint;
        // bit 0x1: appoint changed, bit 0x8: full rebind
        long appointDirtyFlags = dirtyFlags & 0x9L;
        String appointCallTypeStr;
        String appointExpiredAtTime;
        boolean appointItemsNotEmpty;
        boolean appointHideJoin;
        User appointUser;
        boolean appointNotExpired;
        Drawable appointStateBg;
        boolean appointExpired;
        String appointStateText;
        boolean appointItemsEmpty;
        String appointCity;
        Drawable userGenderBackground;
        boolean appointHideCall;
        String appointPriceStr;
        String userAgeString;
        String userNickname;
        boolean callTypeIsOne;
        boolean callTypeIsTwo;

        if (appointDirtyFlags != 0L) {
                boolean appointShowCall;
                int appointCallType;
                Date appointExpiredAt;
                boolean appointShowJoin;
                List<AppointItem> appointItems;
                if (appoint != null) {
                    appointShowCall = appoint.getShowCall();
                    appointCallTypeStr = appoint.getCallTypeStr();
                    appointUser = appoint.getUser();
                    appointCallType = appoint.getCallType();
                    appointExpiredAt = appoint.getExpiredAt();
                    appointPriceStr = appoint.getPriceStr();
                    appointStateBg = appoint.getStateBg();
                    appointShowJoin = appoint.getShowJoin();
                    appointExpired = appoint.getExpired();
                    appointItems = appoint.getItems();
                    appointStateText = appoint.getStateText();
                    appointCity = appoint.getCity();
                }
                else {
                    // With no appoint, call type 0 makes both call-type flags false, so all four
                    // call-type icons stay visible.
                    appointCity = null;
                    appointShowCall = false;
                    appointCallTypeStr = null;
                    appointUser = null;
                    appointCallType = 0;
                    appointExpiredAt = null;
                    appointPriceStr = null;
                    appointStateBg = null;
                    appointShowJoin = false;
                    appointExpired = false;
                    appointItems = null;
                    appointStateText = null;
                }

                appointHideCall = !appointShowCall;
                callTypeIsOne = appointCallType == 1;
                callTypeIsTwo = appointCallType == 2;
                appointExpiredAtTime = AppData.formatExpiredAtTime(appointExpiredAt);
                appointHideJoin = !appointShowJoin;
                appointNotExpired = !appointExpired;
                boolean appointUserIsMale;
                if (appointUser != null) {
                    userAgeString = appointUser.getAgeString();
                    userNickname = appointUser.getNickname();
                    appointUserIsMale = appointUser.isMale();
                }
                else {
                    userAgeString = null;
                    userNickname = null;
                    appointUserIsMale = false;
                }
                if (appointDirtyFlags != 0L) {
                    // records which gender background branch was taken
                    dirtyFlags |= appointUserIsMale ? 0x20L : 0x10L;
                }
                if (appointItems != null) {
                    appointItemsEmpty = appointItems.isEmpty();
                }
                else {
                    // A null item list counts as not empty. The recyclerView stays visible and
                    // emptyLayout is gone, the same as for a list with items.
                    appointItemsEmpty = false;
                }
                // A null user gives isMale false, so it gets the female background.
                userGenderBackground = appointUserIsMale ? AppCompatResources.getDrawable(genderLayout.getContext(), R.drawable.bg_appoint_user_male) : AppCompatResources.getDrawable(genderLayout.getContext(), R.drawable.bg_appoint_user_female);
                appointItemsNotEmpty = !appointItemsEmpty;
        }
        else {
            // These defaults are never applied, because the view block below tests the same 0x9
            // mask.
            appointPriceStr = null;
            userNickname = null;
            userGenderBackground = null;
            userAgeString = null;
            appointCallTypeStr = null;
            appointUser = null;
            appointCity = null;
            appointStateBg = null;
            appointStateText = null;
            appointExpiredAtTime = null;
            appointHideCall = false;
            appointHideJoin = false;
            callTypeIsOne = false;
            appointNotExpired = false;
            appointExpired = false;
            appointItemsNotEmpty = false;
            callTypeIsTwo = false;
            appointItemsEmpty = false;
        }
        // These values do not depend on the appoint, so they are set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
                this.containerLayout.setOnClickListener(this.mOnClickAppoint);
                this.actionButton.setOnClickListener(this.mOnClickJoin);
                // Source id 1 runs the avatar branch, which opens the user detail.
                this.avatarImage.setOnClickListener(this.mOnClickCancel);
                TextViewBindingAdapter.setText(this.moneyText, AppData.formatMoneyName());
        }
        // setGone hides a view when its flag is true. Call type 1 hides callTypeImage and
        // voiceIcon, and type 2 hides videoIcon and callTypeIcon. An expired appoint hides
        // cardLayout and shows expiredText.
        if ((dirtyFlags & 0x9L) != 0) {
                VisibilityBindingAdapters.setGone(this.containerLayout, appointHideCall);
                VisibilityBindingAdapters.setGone(this.actionButton, appointHideJoin);
                ImageBindingAdapters.setUserAvatar(this.avatarImage, appointUser);
                VisibilityBindingAdapters.setGone(this.callTypeImage, callTypeIsOne);
                TextViewBindingAdapter.setText(this.callTypeLabel, appointCallTypeStr);
                VisibilityBindingAdapters.setGone(this.expiredText, appointNotExpired);
                VisibilityBindingAdapters.setGone(this.cardLayout, appointExpired);
                VisibilityBindingAdapters.setGone(this.emptyLayout, appointItemsNotEmpty);
                TextViewBindingAdapter.setText(this.priceText, appointPriceStr);
                TextViewBindingAdapter.setText(this.nicknameText, userNickname);
                VisibilityBindingAdapters.setGone(this.videoIcon, callTypeIsTwo);
                VisibilityBindingAdapters.setGone(this.voiceIcon, callTypeIsOne);
                TextViewBindingAdapter.setText(this.callTypeText, appointCallTypeStr);
                this.genderLayout.setBackground(userGenderBackground);
                TextViewBindingAdapter.setText(this.ageText, userAgeString);
                TextViewBindingAdapter.setText(this.cityText, appointCity);
                this.stateView.setBackground(appointStateBg);
                TextViewBindingAdapter.setText(this.stateLabel, appointStateText);
                TextViewBindingAdapter.setText(this.expiredTimeText, appointExpiredAtTime);
                VisibilityBindingAdapters.setGone(this.callTypeIcon, callTypeIsTwo);
                VisibilityBindingAdapters.setGone(this.recyclerView, appointItemsEmpty);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Source id 1 is the avatar, 2 is actionButton and 3 is containerLayout.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    // callback impl #3: card click starts a call of the appoint's type
                    AppointFragment viewModel = this.viewModel;
                    Appoint appoint = this.appoint;
                    // This does nothing until the fragment variable has been set.
                    if (viewModel != null) {
                        ActivityLauncher.startCall(appoint.getCallType(), appoint.getUserId());
                    }
                }
            }
            else {
                // callback impl #2: join, only for livers
                BaseFragment viewModel = this.viewModel;
                Appoint appoint = this.appoint;
                if (viewModel != null) {
                    // Users who are not livers get no response from the join button.
                    User currentUser = AppData.INSTANCE.getCurrentUser();
                    if (currentUser.isLiver()) {
                        AppointViewModel appointViewModel = (AppointViewModel) viewModel.getViewModel();
                        long id = appoint.getId();
                        // The mask 1 makes the first argument take its declared default, so the
                        // false passed here is not used.
                        BaseViewModel.launch$default(appointViewModel, false, new JoinAppointAction(appointViewModel, id, null), 1, null);
                    }
                }
            }
        }
        else {
            // callback impl #1: avatar click opens the user unless the appoint is anonymous
            AppointFragment viewModel = this.viewModel;
            Appoint appoint = this.appoint;
            if (viewModel != null) {
                if (!appoint.isAnonymous()) {
                    ActivityLauncher.startUserHome(appoint.getUserId());
                }
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
