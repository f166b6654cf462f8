/*
 * Concrete binding for the VIP page layout: seven views are found by id, five go to
 * RecyclerBinding3, and the root and title bar are kept here. The two setters each set one dirty
 * bit and schedule a rebind, and executeBindings binds only the title bar; the profile is stored
 * but draws nothing in this class.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.common.model.TitleBarParams;
import app.money.PrivacySettingsViewModel;
import tech.telbebex.livechat.app.BR;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.common.NavCommonLayout;

/**
 * Binds the VIP page: the title bar comes from viewModel; all views are found by id. Bits: 0x1 viewModel, 0x2 profile, 0x4 full rebind.
 */
public class UserProfileBinding4 extends RecyclerBinding3 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.navLayout, 1);
        sViewsWithIds.put(R.id.headerImage, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.emptyLayout, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
    }

    public final LinearLayout rootLayout;
    public final NavCommonLayout navLayout;
    public long dirtyFlags = -1L;

    public UserProfileBinding4(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six ids above at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private UserProfileBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RecyclerView) bindings[3],
                (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        // Both tags are cleared so the views no longer carry the markers mapBindings matched.
        this.navLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The titleBar variable lands in the viewModel field; a value of another type fails the
        // cast with ClassCastException.
        if (BR.titleBar == variableId) {
            setViewModel((TitleBarParams) variable);
        } else if (BR.profile == variableId) {
            setProfile((PrivacySettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(TitleBarParams viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleBar);
        super.requestRebind();
    }

    @Override
    public void setProfile(PrivacySettingsViewModel profile) {
        this.profile = profile;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter that runs during binding sets a
        // fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x5 is the view-model bit plus the full-rebind bit. After construction the flags are
        // 0x4, so the title bar is bound even while viewModel is still null; after setProfile
        // alone they are 0x2, 0x2 & 0x5 is 0, and nothing is bound.
        if ((dirtyFlags & 0x5L) != 0) {
            CommonNavKt.bindCommonNav(this.navLayout, viewModel);
        }
    }
}
