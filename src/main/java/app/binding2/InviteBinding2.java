/*
 * Binds the invite screen's layout to an InviteData object and a TitleBarParams title-bar model.
 * Each setter stores its variable, ORs a bit into mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits and refreshes only the views whose
 * bits are set. Bit 0x2 belongs to the title-bar model and 0x4 to the invite data, while
 * invalidateAll sets 0x8 to force every view to refresh.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.social.InviteData;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.social.InviteActivity;

public class InviteBinding2 extends InviteBinding {

    /**
     * Maps the two views looked up by resource id to their slots in the array from mapBindings.
     * The other slots, 0 to 7, are cast in the constructor to the root layout, the nav layout and
     * six text views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }

    public final NavCommonLayout navLayout;
    public final LinearLayout rootLayout;
    public final TextView userCountView;
    public final TextView liverCountView;
    public final TextView userCountLastView;
    public final TextView liverCountLastView;
    public final TextView userAwardView;
    public final TextView liverAwardView;

    /**
     * Pending-update bits. They start with every bit set, and the constructor's invalidateAll
     * narrows them to 0x8.
     */
    public long mDirtyFlags = -1L;

    public InviteBinding2(DataBindingComponent DataBindingComponent, View view) {
        // Ten slots, indices 0 to 9, as read by the private constructor.
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 10, null, sViewsWithIds));
    }

    private InviteBinding2(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        // The recycler view and refresh layout at slots 9 and 8 go to the superclass; this class
        // keeps only the views it writes to.
        super(DataBindingComponent, view, 0, (RecyclerView) bindings[9], (SmartRefreshLayout) bindings[8]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        navLayout = (NavCommonLayout) bindings[1];
        navLayout.setTag(null);
        userCountView = (TextView) bindings[2];
        userCountView.setTag(null);
        liverCountView = (TextView) bindings[3];
        liverCountView.setTag(null);
        userCountLastView = (TextView) bindings[4];
        userCountLastView.setTag(null);
        liverCountLastView = (TextView) bindings[5];
        liverCountLastView.setTag(null);
        userAwardView = (TextView) bindings[6];
        userAwardView.setTag(null);
        liverAwardView = (TextView) bindings[7];
        liverAwardView.setTag(null);
        // Clearing each tag and registering this binding on the root under the dataBinding id lets
        // the root be mapped back to this binding. invalidateAll then schedules the first full
        // bind.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone matches both masks in executeBindings (0xc and
            // 0xa), so the next pass refreshes every view.
            mDirtyFlags = 8L;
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
        // The activity is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        if (20 == variableId) {
            this.inviteActivity = (InviteActivity) variable;
        } else if (12 == variableId) {
            setViewModel((TitleBarParams) variable);
        } else if (23 == variableId) {
            setInviteData((InviteData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TitleBarParams viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is tested only by the 0xa mask, so this refreshes the nav layout alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setInviteData(InviteData inviteData) {
        this.inviteData = inviteData;
        synchronized (this) {
            // Bit 0x4 falls under the 0xc mask, so only the six text views refresh. For example,
            // flags 0x4 give 0x4 & 0xa = 0, and the nav layout is left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during this pass sets fresh bits
        // for a later pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringValueOfInviteDataLiverCountLast = null;
        java.lang.String javaLangStringValueOfInviteDataLiverCount = null;
        int inviteDataLiverCountLast = 0;
        TitleBarParams viewModel = this.viewModel;
        java.lang.String inviteDataUserAwardStr = null;
        java.lang.String javaLangStringValueOfInviteDataUserCountLast = null;
        java.lang.String inviteDataLiverAwardStr = null;
        int inviteDataUserCount = 0;
        InviteData inviteData = this.inviteData;
        int inviteDataLiverCount = 0;
        java.lang.String javaLangStringValueOfInviteDataUserCount = null;
        int inviteDataUserCountLast = 0;

        if ((dirtyFlags & 0xcL) != 0) {


            // With no invite data the four counts stay 0 and the two award strings stay null, so
            // the counter views show "0" and the award views get null text.
            if (inviteData != null) {
                // read inviteData.userCountLast
                inviteDataUserCountLast = inviteData.getUserCountLast();
                // read inviteData.liverCountLast
                inviteDataLiverCountLast = inviteData.getLiverCountLast();
                // read inviteData.liverAwardStr
                inviteDataLiverAwardStr = inviteData.getLiverAwardStr();
                // read inviteData.userAwardStr
                inviteDataUserAwardStr = inviteData.getUserAwardStr();
                // read inviteData.userCount
                inviteDataUserCount = inviteData.getUserCount();
                // read inviteData.liverCount
                inviteDataLiverCount = inviteData.getLiverCount();
            }


            // read String.valueOf(inviteData.userCountLast)
            javaLangStringValueOfInviteDataUserCountLast = String.valueOf(inviteDataUserCountLast);
            // read String.valueOf(inviteData.liverCountLast)
            javaLangStringValueOfInviteDataLiverCountLast = String.valueOf(inviteDataLiverCountLast);
            // read String.valueOf(inviteData.userCount)
            javaLangStringValueOfInviteDataUserCount = String.valueOf(inviteDataUserCount);
            // read String.valueOf(inviteData.liverCount)
            javaLangStringValueOfInviteDataLiverCount = String.valueOf(inviteDataLiverCount);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs when the title-bar model changed or on a full invalidate.
            CommonNavKt.bindCommonNav(this.navLayout, viewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userCountView, javaLangStringValueOfInviteDataUserCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liverCountView, javaLangStringValueOfInviteDataLiverCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userCountLastView, javaLangStringValueOfInviteDataUserCountLast);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liverCountLastView, javaLangStringValueOfInviteDataLiverCountLast);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userAwardView, inviteDataUserAwardStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liverAwardView, inviteDataLiverAwardStr);
        }
    }
}
