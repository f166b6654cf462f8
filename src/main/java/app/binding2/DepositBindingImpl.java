/*
 * Drives the deposit screen's four linear layouts from a DepositViewModel. Setting the view model
 * marks a dirty bit and asks for a rebind. executeBindings later reads the view model's
 * DepositConfig and passes the negation of its three enable flags to bindHidden for the KeFu,
 * WeChat and Alipay rows. The rows reflect the config only as of the last rebind, because
 * onFieldChange observes nothing.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.money.DepositViewModel;
import tech.telbebex.livechat.app.api.money.DepositConfig;
import tech.telbebex.livechat.app.money.DepositActivity;

public class DepositBindingImpl extends DepositBinding {

    /**
     * Bit set of pending work: 0x2 after setVariable stores a view model, 0x4 after invalidateAll;
     * read and cleared under the object's lock in executeBindings.
     */
    public long mDirtyFlags;
    public DepositBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four tagged views into the array that the private constructor reads
        // from slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    @SuppressWarnings("unchecked")
    private DepositBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 1, 0, 2, 3 to match the superclass parameter order; all
        // four are LinearLayouts.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            );
        // -1 marks every bit dirty for the short window before invalidateAll narrows it to 0x4.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.depositKeFu.setTag(null);
        this.rootLayout.setTag(null);
        this.depositWechat.setTag(null);
        this.depositAlipay.setTag(null);
        // Registers this binding on the root view so it can be found from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Schedules the first full bind instead of binding here.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a setter running during the bind sets fresh bits
        // for the next pass instead of losing them.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localized variables
        DepositConfig viewModelDepositConfig = null;
        boolean viewModelDepositConfigEnableKeFuDeposit = false;
        boolean viewModelDepositConfigEnableWechat = false;
        boolean viewModelDepositConfigEnableAlipay = false;
        DepositViewModel viewModel = this.viewModel;

        // 0x6 covers both a new view model and a full invalidation; for example, after setVariable
        // with id 54 the flags are 0x2, 0x2 & 0x6 is nonzero, and the config is read again.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null view model or a null config leaves all three enable flags false.
                if (viewModel != null) {
                    // read viewModel.getDepositConfig()
                    viewModelDepositConfig = viewModel.getDepositConfig();
                }

                if (viewModelDepositConfig != null) {
                    // read viewModel.getDepositConfig().getEnableAlipay()
                    viewModelDepositConfigEnableAlipay = viewModelDepositConfig.getEnableAlipay();
                    // read viewModel.getDepositConfig().getEnableKeFuDeposit()
                    viewModelDepositConfigEnableKeFuDeposit = viewModelDepositConfig.getEnableKeFuDeposit();
                    // read viewModel.getDepositConfig().getEnableWechat()
                    viewModelDepositConfigEnableWechat = viewModelDepositConfig.getEnableWechat();
                }
        }
        // With a null config every row receives bindHidden(..., true).
        if ((dirtyFlags & 0x6L) != 0) {
            // hide each deposit option that is not enabled
            VisibilityKt.bindHidden(this.depositKeFu, !viewModelDepositConfigEnableKeFuDeposit);
            VisibilityKt.bindHidden(this.depositWechat, !viewModelDepositConfigEnableWechat);
            VisibilityKt.bindHidden(this.depositAlipay, !viewModelDepositConfigEnableAlipay);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the constructor's -1 before invalidateAll, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x4 alone suffices because the only mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setVariable and invalidateAll can mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // The activity is only stored: no dirty bit is set and no rebind is requested, and
            // executeBindings never reads it.
            if (20 == variableId) {
                this.activity = (DepositActivity) variable;
            }
            else if (54 == variableId) {
                // Storing the view model sets 0x2, notifies property listeners with id 54, then
                // requests a rebind that runs executeBindings later.
                this.viewModel = (DepositViewModel) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(54);
                super.requestRebind();
            }
            else {
                // Unknown ids return false, so the caller can tell that the variable does not
                // belong to this layout.
                variableSet = false;
            }
        return variableSet;
    }
}
