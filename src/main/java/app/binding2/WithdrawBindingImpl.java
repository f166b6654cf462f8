/*
 * Binds a withdrawal record screen. A TextView shows the total amount string from the view model's
 * WithdrawData, and a nav bar receives TitleBarParams through bindCommonNav. A gallery, a refresh
 * layout and a list found by id are handed to the superclass. Setting the view model or the title
 * bar marks a dirty bit and requests a rebind, and executeBindings updates only the views whose
 * bits are set. WithdrawData itself is not observed, so the amount changes on screen only when
 * setViewModel or invalidateAll runs again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.model.TitleBarParams;
import app.money.WithdrawRecordViewModel;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.money.WithdrawData;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.widget.gallery.GalleryView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WithdrawBindingImpl extends GalleryBinding3 {

    /**
     * Slots 3, 4 and 5 are filled by view id rather than by binding tag, after the tagged slots 0
     * to 2.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.banner, 3);
        sViewIds.put(R.id.refreshLayout, 4);
        sViewIds.put(R.id.list, 5);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final NavCommonLayout navLayout;
    @NonNull
    public final TextView amountText;

    /**
     * Bits: 0x1 view model, 0x2 title bar, 0x4 full invalidation.
     */
    public long mDirtyFlags;
    public WithdrawBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: three tagged views and the three id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }
    @SuppressWarnings("unchecked")
    private WithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable fields, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (GalleryView) bindings[3]
            , (RecyclerView) bindings[5]
            , (SmartRefreshLayout) bindings[4]
            );
        // -1 marks everything dirty until invalidateAll narrows it to 0x4.
        this.mDirtyFlags = -1L;
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so it can be found from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock so setter calls during the pass mark bits for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localized variables
        WithdrawRecordViewModel viewModel = this.viewModel;
        String viewModelWithdrawDataGetTotalAmountStr = null;
        TitleBarParams titleBar = this.titleBar;
        WithdrawData viewModelWithdrawData = null;
        boolean viewModelNotNull = false;

        // 0x5 means the view model changed or a full bind is running; a null view model or null
        // WithdrawData leaves the amount string null, and that null is then set on amountText.
        if ((dirtyFlags & 0x5L) != 0) {

                // read viewModel != null
                viewModelNotNull = (viewModel) != (null);

                if (viewModelNotNull) {
                    // read viewModel.withdrawData
                    viewModelWithdrawData = viewModel.getWithdrawData();
                }

                if (viewModelWithdrawData != null) {
                    // read viewModel.withdrawData.getTotalAmountStr()
                    viewModelWithdrawDataGetTotalAmountStr = viewModelWithdrawData.getTotalAmountStr();
                }
        }
        // 0x6 means the title bar changed or a full bind is running; for example, setTitleBar
        // gives 0x2, 0x2 & 0x6 is nonzero so the nav bar rebinds, and 0x2 & 0x5 is zero so the
        // amount is untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            CommonNavKt.bindCommonNav(this.navLayout, titleBar);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, viewModelWithdrawDataGetTotalAmountStr);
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
            // 0x4 lies inside both masks, so a full rebind updates both the nav bar and the
            // amount.
            mDirtyFlags = 0x4L;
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
            // Recognized ids go through the setters so the bits and notifications follow; unknown
            // ids return false.
            if (54 == variableId) {
                setViewModel((WithdrawRecordViewModel) variable);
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
        // Both setters store the value, set their bit under the lock, notify with the id that
        // setVariable matched, then request a rebind.
        this.titleBar = TitleBar;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WithdrawRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
