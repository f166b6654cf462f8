/*
 * Binds one VIP privacy row, a VipItem shown inside VipActivity, to its icon, title, description,
 * arrow and toggle. Variable 20 (activity) marks bit 0x1, variable 52 (item) marks bit 0x2, and
 * invalidateAll sets bit 0x4, which attaches the click listeners and the inverse listener. A
 * toggle tap first flips the checked state, which the inverse listener writes into the item's hide
 * flag. The click handler then either reverts it for non-VIP users or copies it into the matching
 * VipSettings field and launches an update.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import tech.telbebex.livechat.app.api.money.VipSettings;
import app.base2.BaseActivity;
import app.binding.callback.ClickListener;
import app.money.PrivacySettingsViewModel;
import tech.telbebex.livechat.app.money.VipActivity;
import app.money.VipItem;
import app.money.VipUpdateCoroutine;
import app.util.ActivityLauncher;
import app.util.UiUtils;

public class VipItemBinding extends VipBinding implements ClickListener.ClickHandler {

    // views
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final RelativeLayout layoutClick;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ToggleButton vipToggle;
    // listeners
    public final View.OnClickListener mOnClickLayout;
    public final View.OnClickListener mOnClickToggle;

    public VipItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 7 views with no id-only entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private VipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the icon that the superclass holds as imageView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        this.imageView.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutClick = (RelativeLayout) bindings[1];
        this.layoutClick.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.descText = (TextView) bindings[4];
        this.descText.setTag(null);
        this.arrowImage = (ImageView) bindings[5];
        this.arrowImage.setTag(null);
        this.vipToggle = (ToggleButton) bindings[6];
        this.vipToggle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mOnClickLayout = new ClickListener(this, 1);
        mOnClickToggle = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4, the only bit that attaches the listeners.
                mDirtyFlags = 0x4L;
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
     * Id 20 stores the activity and id 52 the item, and each marks its own bit. Any other id
     * returns false before any state changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (20 == variableId) {
            this.vipActivity = (VipActivity) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }
        else {
            if (52 != variableId) {
                return false;
            }
            this.vipViewModel = (VipItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(52);
            super.requestRebind();
        }
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VipItem vipViewModel = this.vipViewModel;

        // Starts true and is cleared only when the item's type is 1, so every other type,
        // including a missing item, gets a true gone flag for the arrow.
        boolean vipViewModelTypeNotOne = true;
        boolean vipViewModelHide = false;
        // Mask 0x6 covers a new item (0x2) and a full rebind (0x4). Bit 0x1 is not included, so
        // setting only the activity redraws nothing.
        long vipViewModelDirtyFlags = 0x6L & dirtyFlags;
        Drawable vipViewModelDrawable;
        String vipViewModelTitle;
        String vipViewModelDescription;
        boolean vipViewModelTypeLessThanOrEqualOne;

        if (vipViewModelDirtyFlags != 0) {
                int vipViewModelType;
                if (vipViewModel != null) {
                    vipViewModelType = vipViewModel.getType();
                    vipViewModelDrawable = vipViewModel.getDrawable();
                    vipViewModelTitle = vipViewModel.getTitle();
                    vipViewModelHide = vipViewModel.getHide();
                    vipViewModelDescription = vipViewModel.getDescription();
                }
                else {
                    vipViewModelDescription = null;
                    vipViewModelDrawable = null;
                    vipViewModelTitle = null;
                    vipViewModelType = 0;
                    vipViewModelHide = false;
                }

                // Example: type 1 gives the arrow a false gone flag and the toggle a true one;
                // type 3 gives the reverse; a null item (type 0) gives both a true gone flag.
                vipViewModelTypeLessThanOrEqualOne = vipViewModelType <= 1;
                if (vipViewModelType == 1) {
                    vipViewModelTypeNotOne = false;
                }
        }
        else {
            vipViewModelDescription = null;
            vipViewModelDrawable = null;
            vipViewModelTitle = null;
            vipViewModelTypeNotOne = false;
            vipViewModelTypeLessThanOrEqualOne = false;
        }
        if (vipViewModelDirtyFlags != 0) {
                this.imageView.setImageDrawable(vipViewModelDrawable);
                TextViewBindingAdapter.setText(this.titleText, vipViewModelTitle);
                TextViewBindingAdapter.setText(this.descText, vipViewModelDescription);
                VisibilityBindingAdapters.setGone(this.arrowImage, vipViewModelTypeNotOne);
                // The toggle's checked state is taken from the item's hide flag.
                CompoundButtonBindingAdapter.setChecked(this.vipToggle, vipViewModelHide);
                VisibilityBindingAdapters.setGone(this.vipToggle, vipViewModelTypeLessThanOrEqualOne);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                this.layoutClick.setOnClickListener(this.mOnClickLayout);
                this.vipToggle.setOnClickListener(this.mOnClickToggle);
                // The inverse listener is registered as the attribute-change callback, so each
                // change to the checked state calls mCheckedListener.
                CompoundButtonBindingAdapter.setListeners(this.vipToggle, null, mCheckedListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Dispatches on the ids given in the constructor; nothing happens until the activity
        // variable is set.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // callback impl #2: toggle a privacy setting
                VipActivity activity = this.vipActivity;
                VipItem vipViewModel = this.vipViewModel;
                if (activity != null) {
                    // CompoundButton toggles its state before running click listeners, so by this
                    // point the inverse listener has already stored the new hide value. For a user
                    // without VIP, that value is reset to false, the activity's adapter redraws
                    // every row so the toggle shows unchecked again, and a toast is shown.
                    if (!activity.getViewModel().getCurrentUser().vipInUse()) {
                        // not a VIP: switch the toggle back off
                        vipViewModel.setHide(false);
                        RecyclerView.Adapter adapter = activity.adapter;
                        adapter.notifyDataSetChanged();
                        UiUtils.showToastWithDefaultDuration("\u8bf7\u5148\u8d2d\u4e70VIP", 0, 2);
                    }
                    else {
                        PrivacySettingsViewModel viewModel = activity.getViewModel();
                        VipSettings vipSettings = viewModel.vipSettings;
                        // If the settings object is null, nothing is written and no update starts.
                        // Types 2 to 8 each copy the hide flag into one settings field; any other
                        // type changes no field but still launches the update.
                        if (vipSettings != null) {
                            switch (vipViewModel.getType()) {
                                case 2:
                                    vipSettings.setHideCity(vipViewModel.getHide());
                                    break;
                                case 3:
                                    vipSettings.setHideCoin(vipViewModel.getHide());
                                    break;
                                case 4:
                                    vipSettings.setHideWatch(vipViewModel.getHide());
                                    break;
                                case 5:
                                    vipSettings.setHideVisitor(vipViewModel.getHide());
                                    break;
                                case 6:
                                    vipSettings.setHideReceiveGift(vipViewModel.getHide());
                                    break;
                                case 7:
                                    vipSettings.setHideSendGift(vipViewModel.getHide());
                                    break;
                                case 8:
                                    vipSettings.setHideRank(vipViewModel.getHide());
                                    break;
                                default:
                                    break;
                            }
                            viewModel.launchWithLoading(false, new VipUpdateCoroutine(viewModel));
                        }
                    }
                }
            }
        }
        else {
            // callback impl #1: the type 1 item opens the privacy settings for VIPs
            BaseActivity activity = this.vipActivity;
            VipItem vipViewModel = this.vipViewModel;
            if (activity != null) {
                // Only the type 1 row reacts: a VIP user opens the VIP screen, and anyone else
                // sees a toast.
                if (vipViewModel.getType() == 1) {
                    if (!((PrivacySettingsViewModel) activity.getViewModel()).getCurrentUser().vipInUse()) {
                        UiUtils.showToastWithDefaultDuration("\u8bf7\u5148\u8d2d\u4e70VIP", 0, 2);
                    }
                    else {
                        ActivityLauncher.startVip();
                    }
                }
            }
        }
    }
    // Inverse Binding Event Handlers
    // writes the toggle's checked state back into the item
    public InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean vipToggleIsChecked = vipToggle.isChecked();
            VipItem vipViewModel = VipItemBinding.this.vipViewModel;
            if (vipViewModel != null) {
                vipViewModel.setHide(vipToggleIsChecked);
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
