/*
 * Binds a money button block: a label from app data, a numeric count, and a button whose taps are
 * forwarded to a caller-supplied listener. setVariable stores the listener (bit 0x1) or the count
 * (bit 0x2) and requests a rebind; invalidateAll sets the full-refresh bit 0x4. executeBindings
 * updates the count text on 0x2 or 0x4, while only 0x4 attaches the button callback and writes the
 * label. The listener bit never changes a view, because onClick reads the listener at tap time.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.callback.ClickListener;
import tech.telbebex.livechat.app.app.AppData;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MoneyButtonBinding extends BadgeBinding implements ClickListener.ClickHandler {

    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final Button mboundView2;
    @NonNull
    public final android.view.View.OnClickListener mCallback2;
    public long mDirtyFlags = -1L;

    public MoneyButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots found by tag: 0 is the container, 1 the label, 2 the count text and 3 the
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private MoneyButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                               @NonNull @SuppressWarnings("unused") Object[] bindings) {
        // Slot 1 becomes badgeText in the superclass and shows the money label. The field here
        // named mboundView1 is slot 2 and shows the count.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[3];
        this.mboundView2.setTag(null);
        this.badgeText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Uses source id 1; created before invalidateAll so the first rebind can attach it.
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer count = mCount;

        int countIntValue = 0;
        String countIntegerValueOf = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // A null count leaves the value at 0, so it shows "0" rather than throwing; a count of
            // 12 becomes "12".
            if (count != null) {
                // read count.intValue
                countIntValue = count.intValue();
            }


            // read String.valueOf(count != null ? count.intValue() : 0)
            countIntegerValueOf = String.valueOf(countIntValue);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, countIntegerValueOf);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback2);
            // The label is read only on a full refresh, so a later change in AppData shows after
            // invalidateAll, not after a count change.
            TextViewBindingAdapter.setText(this.badgeText, AppData.moneyLabel());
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
            // 0x4 falls inside both checks, so the next pass writes the count, the label and the
            // button callback.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 30 is the click listener and 45 the count; other ids return false.
        if (30 == variableId) {
            this.mClickListener = (android.view.View.OnClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(30);
            super.requestRebind();
        } else if (45 == variableId) {
            this.mCount = (Integer) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(45);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        android.view.View.OnClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerNull = false;

        // A tap with no listener set is ignored; otherwise the listener receives the tapped button
        // itself.
        clickListenerNull = (clickListener) != (null);
        if (clickListenerNull) {


            // clickListener.onClick(callbackArg_0)
            clickListener.onClick(callbackArg_0);
        }
    }
}
