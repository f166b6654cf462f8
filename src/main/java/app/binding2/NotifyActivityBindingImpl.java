/*
 * Binds a notification settings screen with two toggle buttons and a navigation bar. Setters for
 * the activity, a NotifyState and TitleBarParams each set a dirty bit and request a rebind.
 * executeBindings then copies the NotifyState's enabled and visible flags into the push and sound
 * toggles and passes the title bar to bindCommonNav. Toggle clicks come back through onClick,
 * which flips a static flag in SoundSettings, writes it into the activity binding's NotifyState
 * and calls setSettings again so the toggles are re-read.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.callback.ClickListener;
import app.common.model.TitleBarParams;
import app.util.SoundSettings;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.other.NotifyActivity;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class NotifyActivityBindingImpl extends NotifyBinding implements ClickListener.ClickHandler {

    /**
     * Bits: 0x1 activity, 0x2 settings, 0x4 title bar, 0x8 full invalidation.
     */
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout toggleLayout;
    @NonNull
    public final NavCommonLayout navLayout;
    /**
     * Click listeners with ids 2 and 1; mCallback2 goes on pushToggle and mCallback3 on
     * soundToggle, so push clicks reach onClick as case 1 and sound clicks as case 2.
     */
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback2;

    public NotifyActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    @SuppressWarnings("unchecked")
    private NotifyActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 become the superclass's two toggles, while slots 0 and 1 are kept in this
        // class.
        super(bindingComponent, root, 0, (ToggleButton) bindings[2], (ToggleButton) bindings[3]);
        this.mDirtyFlags = -1L;
        this.toggleLayout = (LinearLayout) bindings[0];
        this.toggleLayout.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
        this.pushToggle.setTag(null);
        this.soundToggle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Created once here, but attached to the toggles only on a full rebind (bit 0x8).
        this.mCallback3 = new ClickListener(this, 2);
        this.mCallback2 = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int id, View v) {
        // The activity is read at click time, which is why changing it needs no view update.
        switch (id) {
        case 1: {
            boolean activityNull = false;
            NotifyActivity activity = this.activity;
            // Despite its name, activityNull is true when an activity is present; a click before
            // an activity is set does nothing.
            activityNull = (activity) != (null);
            if (activityNull) {
                // flip the stored sound setting and mirror it into the bound state
                SoundSettings.setSoundEnabled(!SoundSettings.soundEnabled);
                // NotifyState changes are not observed, because onFieldChange returns false. After
                // mutating the state, the same object is therefore passed back to setSettings to
                // set bit 0x2 and schedule a rebind. For example, with soundEnabled false, a push
                // click stores true, sets enabled to true, and the next pass checks pushToggle.
                NotifyActivity.NotifyState settings = ((NotifyBinding) activity.getBinding()).settings;
                // A null NotifyState skips the write, yet setSettings still runs with null and the
                // next pass leaves both toggles unchecked.
                if (settings != null) {
                    settings.setEnabled(SoundSettings.soundEnabled);
                }
                ((NotifyBinding) activity.getBinding()).setSettings(((NotifyBinding) activity.getBinding()).settings);
            }
            break;
        }
        case 2: {
            boolean activityNull = false;
            NotifyActivity activity = this.activity;
            activityNull = (activity) != (null);
            if (activityNull) {
                // flip the stored vibrate setting and mirror it into the bound state
                SoundSettings.setVibrateEnabled(!SoundSettings.vibrateEnabled);
                // Same flow for the vibrate flag, written to the state's visible property, which
                // feeds soundToggle.
                NotifyActivity.NotifyState settings = ((NotifyBinding) activity.getBinding()).settings;
                if (settings != null) {
                    settings.setVisible(SoundSettings.vibrateEnabled);
                }
                ((NotifyBinding) activity.getBinding()).setSettings(((NotifyBinding) activity.getBinding()).settings);
            }
            break;
        }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock so setter calls made during the pass mark bits for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localized variables
        boolean pushChecked = false;
        TitleBarParams titleBar = this.titleBar;
        boolean soundChecked = false;
        NotifyActivity.NotifyState settings = this.settings;

        // 0xe means a settings change, a title bar change or a full invalidation. The inner 0xa
        // test limits reading settings to a settings change or a full bind, so a title-bar-only
        // change (0x4) reads nothing.
        if ((dirtyFlags & 0xeL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {
                    // Null settings leave both checked values false.
                    if (settings != null) {
                        // read settings.pushEnabled
                        pushChecked = settings.getEnabled();
                        // read settings.soundEnabled
                        soundChecked = settings.getVisible();
                    }
            }
        }
        // 0xc means the title bar changed or a full bind is running; for example, setTitleBar sets
        // 0x4, 0x4 & 0xc is nonzero and 0x4 & 0xa is zero, so only the nav bar is rebound.
        if ((dirtyFlags & 0xcL) != 0) {
            CommonNavKt.bindCommonNav(this.navLayout, titleBar);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.pushToggle, pushChecked);
            CompoundButtonBindingAdapter.setChecked(this.soundToggle, soundChecked);
        }
        // Listeners are set only when bit 0x8 is present, and only invalidateAll writes it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.pushToggle.setOnClickListener(mCallback2);
            this.soundToggle.setOnClickListener(mCallback3);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces pending bits; 0x8 lies inside every mask tested in
            // executeBindings, so each branch runs.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed; updates come only from the setters and invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Each recognized id goes through its setter, so the dirty bit and the property
            // notification happen as well.
            if (20 == variableId) {
                setActivity((NotifyActivity) variable);
            }
            else if (29 == variableId) {
                setSettings((NotifyActivity.NotifyState) variable);
            }
            else if (12 == variableId) {
                setTitleBar((TitleBarParams) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTitleBar(@Nullable TitleBarParams TitleBar) {
        // Each setter stores the value first, sets its bit under the lock, notifies listeners with
        // the same id that setVariable matched, then requests a rebind.
        this.titleBar = TitleBar;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable NotifyActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 0x1 appears in no mask in executeBindings, so an activity change starts a rebind
            // pass that updates no views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setSettings(@Nullable NotifyActivity.NotifyState Settings) {
        this.settings = Settings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
}
