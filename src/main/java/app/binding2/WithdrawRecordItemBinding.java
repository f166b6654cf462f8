/*
 * Binds one withdrawal record row: the record's channel name, amount, creation time and state are
 * written as text into four child views. setVariable stores the record, sets bit 0x1 and requests
 * a rebind, and invalidateAll sets bit 0x2. executeBindings takes both bits under the lock and
 * rewrites all four texts when either is present. Nothing else is observed or clickable.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.money.WithdrawRecord;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WithdrawRecordItemBinding extends WithdrawRecordBinding {

    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final LinearLayout root;
    public long mDirtyFlags = -1L;

    public WithdrawRecordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots found by tag: 0 is the root row, and 1 to 4 are the text views in the order
        // they are filled below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private WithdrawRecordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                                      @NonNull @SuppressWarnings("unused") Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the flags are zeroed inside the lock, a record set during this pass leaves
            // its own bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WithdrawRecord withdrawRecord = mWithdrawRecord;

        String withdrawRecordAmountStr = null;
        String withdrawRecordStateStr = null;
        String withdrawRecordChannelName = null;
        String withdrawRecordCreatedAtStr = null;

        // Bit 0x1 from setVariable and bit 0x2 from invalidateAll both pass the 0x3 mask, and each
        // run reads all four values together.
        if ((dirtyFlags & 0x3L) != 0) {


            // With no record the four texts stay null and are written as null.
            if (withdrawRecord != null) {
                // read withdrawRecord.amountStr
                withdrawRecordAmountStr = withdrawRecord.getAmountStr();
                // read withdrawRecord.stateStr
                withdrawRecordStateStr = withdrawRecord.getStateStr();
                // read withdrawRecord.channelName
                withdrawRecordChannelName = withdrawRecord.getChannelName();
                // read withdrawRecord.createdAtStr
                withdrawRecordCreatedAtStr = withdrawRecord.getCreatedAtStr();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, withdrawRecordChannelName);
            TextViewBindingAdapter.setText(this.mboundView2, withdrawRecordAmountStr);
            TextViewBindingAdapter.setText(this.mboundView3, withdrawRecordCreatedAtStr);
            TextViewBindingAdapter.setText(this.mboundView4, withdrawRecordStateStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The row counts as pending while any bit remains.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x2, which the 0x3 mask covers, so every text is rewritten on
            // the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The record is not observed, so a change inside it shows only after setVariable or
        // invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 58 is the record; other ids return false.
        if (58 == variableId) {
            this.mWithdrawRecord = (WithdrawRecord) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(58);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
