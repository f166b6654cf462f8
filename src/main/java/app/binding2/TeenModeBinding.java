/*
 * Binds the teen-mode settings screen: a status line, two views whose backgrounds show an on or
 * off icon, and a button that starts the mode-switch flow. The current user comes from
 * CurrentUserViewModel as LiveData. executeBindings() registers that LiveData as local field 0, so
 * each new value reaches onFieldChange(), sets bit 1 and triggers another pass. The title bar is
 * bound from a separate TitleBarParams. The button's click reads the latest user value at tap time
 * instead of anything cached from the last bind.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.binding.callback.ClickListener;
import app.common.model.TitleBarParams;
import app.profile.CurrentUserViewModel;
import app.util.ActivityLauncher;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.me.TheenModeActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TeenModeBinding extends TheenModeBinding implements ClickListener.ClickHandler {

    /**
     * Bits: 1 means the currentUser value changed, 2 means viewModel was set, 8 means
     * settingViewModel was set, and 16 means a full rebind. It starts as all ones, and invalidateAll() in the
     * constructor resets it to 16.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout root;
    /**
     * Routes button taps to onClick() with id 1. It is attached only on a full rebind.
     */
    public final View.OnClickListener submitButton;
    public final NavCommonLayout navLayout;
    public final TextView tvStatus;
    public final TextView tvDescription;
    public final TextView paidTitle;
    public final Button submitBinding;


    public TeenModeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The third argument is the local observable field count. The value 1 matches the single
        // LiveData registered at index 0.
        super(bindingComponent, view, 1);
        // mapBindings() fills six slots from tagged views. Each view is cast by its index and then
        // has its tag cleared.
        Object[] object = mapBindings(bindingComponent, view, 6, null, null);
        root = (LinearLayout) object[0];
        root.setTag(null);
        navLayout = (NavCommonLayout) object[1];
        navLayout.setTag(null);
        tvStatus = (TextView) object[2];
        tvStatus.setTag(null);
        tvDescription = (TextView) object[3];
        tvDescription.setTag(null);
        paidTitle = (TextView) object[4];
        paidTitle.setTag(null);
        submitBinding = (Button) object[5];
        submitBinding.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        submitButton = new ClickListener(this, 1);
        // Sets bit 16 and schedules the first pass. This must come after all view fields and the
        // click listener are assigned, because that pass uses them.
        invalidateAll();
    }

    @Override
    public final void onClick(int id, View view) {
        // Each link is null-checked. With no settings view model, no LiveData or no user value
        // yet, a tap does nothing.
        final CurrentUserViewModel settingViewModel = this.settingViewModel;
        boolean hasViewModel = (settingViewModel != null);
        if (hasViewModel) {
            final LiveData<User> currentUser = settingViewModel.getCurrentUser();
            boolean present = (currentUser != null);
            if (present) {
                final User user = currentUser.getValue();
                present = (user != null);
                if (present) {
                    // Passes the inverse of the current mode: a user with teen mode on passes
                    // false, and one with it off passes true.
                    ActivityLauncher.startTheenModePass(!user.getTeenMode());
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TitleBarParams viewModel = this.viewModel;
        CurrentUserViewModel settingViewModel = this.settingViewModel;
        String string = null;
        // 25 is bits 1, 8 and 16. A new user value, a new settings view model or a full rebind
        // each recompute the user-dependent views.
        long l0 = dirtyFlags & 25;
        Drawable top;
        String string1;
        Drawable left;
        if (l0 != 0L) {
            LiveData<User> currentUser = (settingViewModel != null) ?
                    settingViewModel.getCurrentUser() : null;
            // Registers the LiveData as local field 0, which is the only field onFieldChange() reacts to.
            updateLiveDataRegistration(0, currentUser);
            User user = (currentUser != null) ? currentUser.getValue() : null;
            // A missing view model, LiveData or value counts as off, so the off icons and labels
            // show until a user arrives.
            boolean isTheen = (user != null) && user.getTeenMode();
            if (l0 != 0L) {
                long flags;
                long extraFlag;
                if (isTheen) {
                    flags = dirtyFlags | 64 | 256 | 1024;
                    extraFlag = 4096L;
                } else {
                    flags = dirtyFlags | 32 | 128 | 512;
                    extraFlag = 2048L;
                }
                dirtyFlags = flags | extraFlag;
            }

            // Each drawable is resolved with the context of the view that will use it. For
            // example, with teen mode on, both paidTitle and tvDescription get ic_teen_mode_on as
            // their background.
            Context context = paidTitle.getContext();
            if (isTheen) {
                left = AppCompatResources.getDrawable(context, R.drawable.ic_teen_mode_on);
            } else {
                left = AppCompatResources.getDrawable(context, R.drawable.ic_teen_mode_off);
            }
            string = isTheen ? "青少年模式已开启" : "青少年模式未开启";
            if (isTheen) {
                top = AppCompatResources.getDrawable(tvDescription.getContext(), R.drawable.ic_teen_mode_on);
            } else {
                top = AppCompatResources.getDrawable(tvDescription.getContext(), R.drawable.ic_teen_mode_off);
            }
            string1 = isTheen ? "关闭青少年模式" : "开启青少年模式";
        } else {
            top = null;
            left = null;
            string1 = null;
        }
        // 18 is bits 2 and 16. The title bar is rebound only when viewModel is set or on a full
        // rebind, never because the user changed.
        long l1 = dirtyFlags & 18;
        if (l1 != 0L) {
            CommonNavKt.bindCommonNav(this.navLayout, viewModel);
        }
        long l2 = dirtyFlags & 25;
        // This uses the same mask as the computation above. When the mask is zero, top, left and
        // string1 are null, and skipping here keeps them from clearing the views.
        if (l2 != 0L) {
            TextViewBindingAdapter.setText(this.tvStatus, string);
            this.tvDescription.setBackground(top);
            this.paidTitle.setBackground(left);
            TextViewBindingAdapter.setText(this.submitBinding, string1);
        }

        // Bit 16 only, so the listener is attached once per invalidateAll().
        if ((dirtyFlags & 16) != 0L) {
            this.submitBinding.setOnClickListener(this.submitButton);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        // Only local field 0, the current-user LiveData, is observed. fieldId 0 marks a value
        // change, and returning true lets the library schedule a rebind.
        if (localFieldId != 0) {
            return false;
        }
        final LiveData currentUser = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(final int variableId, final Object o) {
        // 12, 54 and 19 are the Data Binding variable ids. The activity is stored without a dirty
        // bit or a rebind, because neither executeBindings() nor onClick() reads it.
        if (12 == variableId) {
            this.setViewModel((TitleBarParams) o);
        }
        else if (54 == variableId) {
            this.setSettingViewModel((CurrentUserViewModel) o);
        } else if (19 == variableId) {
            this.activity = (TheenModeActivity) o;
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(final TitleBarParams viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSettingViewModel(final CurrentUserViewModel settingViewModel) {
        this.settingViewModel = settingViewModel;
        synchronized (this) {
            // Bit 8 makes the next pass fetch the new view model's LiveData and register it at
            // field 0 in place of the previous one.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }
}
