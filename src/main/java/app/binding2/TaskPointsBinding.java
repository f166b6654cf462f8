/*
 * Binds a task screen whose nav layout shows TitleBarParams and whose two text views show the
 * current user's point and paper values, read from TaskViewModel. The recycler view is collected
 * by id through sViewsWithIds and passed to the parent. Setters set dirty bits (0x2 adapterItem,
 * 0x4 viewModel, 0x8 full bind) and request a rebind. executeBindings refreshes the texts for mask
 * 0xa and the nav layout for mask 0xc.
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

import app.common.model.TitleBarParams;
import app.money.TaskViewModel;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.money.TaskActivity;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TaskPointsBinding extends TaskListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler view has no binding tag, so its id is mapped to slot 4.
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final NavCommonLayout navLayout;
    @NonNull
    public final TextView pointText;
    @NonNull
    public final TextView paperText;
    // System
    public long dirtyFlags = -1L;

    public TaskPointsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 5 slots are 0 root layout, 1 nav layout, 2 point text, 3 paper text and 4 recycler
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TaskPointsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // No fields are observed; the parent receives only the recycler view from slot 4.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
        this.pointText = (TextView) bindings[2];
        this.pointText.setTag(null);
        this.paperText = (TextView) bindings[3];
        this.paperText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks (0xa and 0xc), so the first pass fills the texts and the nav
            // layout.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 20 takes the activity, 54 the task view model and 12 the title-bar params; any other id
     * returns false.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            // the activity is stored without triggering a rebind
            this.activity = (TaskActivity) variable;
        } else if (54 == variableId) {
            setAdapterItem((TaskViewModel) variable);
        } else if (12 == variableId) {
            setViewModel((TitleBarParams) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final TitleBarParams viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xc, which refreshes only the nav layout.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setAdapterItem(@Nullable final TaskViewModel taskViewModel) {
        this.adapterItem = taskViewModel;
        synchronized(this) {
            // Bit 0x2 falls in mask 0xa, which refreshes only the two count texts.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TaskViewModel taskViewModel = this.adapterItem;
        java.lang.String adapterItemCurrentUserPaperJavaLangString = null;
        final TitleBarParams viewModel = this.viewModel;
        java.lang.String adapterItemCurrentUserPointJavaLangString = null;

        // Mask 0xa is 0x8 | 0x2; for example, after only setViewModel the flags are 0x4, and 0x4 &
        // 0xa = 0, so the texts are left alone.
        if ((dirtyFlags & 0xaL) != 0) {


                // currentUser() is called once for each value. When taskViewModel is null, both
                // strings stay null and the texts receive null.
                if (taskViewModel != null) {
                    // read String.valueOf(adapterItem.currentUser().paper)
                    adapterItemCurrentUserPaperJavaLangString = String.valueOf(taskViewModel.currentUser().getPaper());
                    // read String.valueOf(adapterItem.currentUser().point)
                    adapterItemCurrentUserPointJavaLangString = String.valueOf(taskViewModel.currentUser().getPoint());
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapterHelper.bindNavLayout(this.navLayout, viewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The point value goes to pointText and the paper value to paperText; a value of 120,
            // for example, is shown as "120".
            TextViewBindingAdapter.setText(this.pointText, adapterItemCurrentUserPointJavaLangString);
            TextViewBindingAdapter.setText(this.paperText, adapterItemCurrentUserPaperJavaLangString);
        }
    }
}
