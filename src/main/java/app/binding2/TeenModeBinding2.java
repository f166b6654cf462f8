/*
 * Binds a teen-mode password screen. A view model chooses a heading and an instruction text, and
 * title-bar parameters set up a navigation layout. The view model and the title bar each have a
 * setter with its own dirty bit. executeBindings applies each group only when its own bit or the
 * full-rebind bit 0x8 is set. An activity can also be passed through setVariable, which only
 * stores it.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.adapter.BindingAdapters;
import app.common.model.TitleBarParams;
import app.profile.TheenModePassViewModel;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.me.TheenModePassActivity;

public class TeenModeBinding2 extends TheenModePassBinding  {

    /**
     * Only the password field is looked up by id, in slot 4. Slots 0 to 3 are bound views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.password_editText, 4);
    }

    // dirty flag
    public long mDirtyFlags = -1;
    // views
    @NonNull
    public final android.widget.LinearLayout root;

    @NonNull
    public final NavCommonLayout navLayout;

    @NonNull
    public final android.widget.TextView mboundView2;

    @NonNull
    public final android.widget.TextView mboundView3;

    public TeenModeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }
    private TeenModeBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The password field goes to the parent. The root, the nav layout and both text views stay
        // in this class.
        super(bindingComponent, view, 0
            , (tech.telbebex.livechat.app.me.NumberEditText) bindings[4]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0x9 mask for the texts and the 0xa mask for the nav layout,
                // so a full rebind refreshes both groups.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((TheenModePassViewModel) variable);
        }
        else if (12 == variableId) {
            setTitleBar((TitleBarParams) variable);
        }
        else if (19 == variableId) {
            // Unlike ids 54 and 12, id 19 sets no dirty bit and asks for no rebind.
            this.mActivity = (TheenModePassActivity) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TheenModePassViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is tested through mask 0x9, together with the full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setTitleBar(@Nullable TitleBarParams titleBar) {
        this.mTitleBar = titleBar;
        synchronized(this) {
            // Bit 0x2 is tested through mask 0xa, together with the full-rebind bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelInitializedViewDataBinding = null;
        java.lang.String viewModelPendingViewDataBinding = null;
        TheenModePassViewModel viewModel = null;
        TitleBarParams titleBar = null;

        synchronized(this) {
            // Copying and clearing the bits under the lock keeps a value set during this pass from
            // being lost, because it marks a new bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = mViewModel;
        titleBar = mTitleBar;

        // Both texts come from the same decision. Not initialized picks the first choice,
        // initialized and pending the second, initialized and not pending the third. Example:
        // initialized true and pending false picks the third string of each pair.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null view model, both texts stay null and null is set on both views.
                if (viewModel != null) {
                    // read !viewModel.initialized ? "请输入密码" : (viewModel.pending ? "确认密码" : "设置密码")
                    viewModelInitializedViewDataBinding = (!viewModel.getInitialized())
                            ? "请输入密码"
                            : ((viewModel.getPending()) ? "确认密码" : "设置密码");
                }

                if (viewModel != null) {
                    // read !viewModel.initialized ? "关闭青少年模式，请输入密码，忘记密码请联系客服处理" : (viewModel.pending ? "请再输入一次密码，确保与之前的密码一致" : "启动青少年模式，需先设置监护密码，用于青少年模式的开启与解除")
                    viewModelPendingViewDataBinding = (!viewModel.getInitialized())
                            ? "关闭青少年模式，请输入密码，忘记密码请联系客服处理"
                            : ((viewModel.getPending()) ? "请再输入一次密码，确保与之前的密码一致" : "启动青少年模式，需先设置监护密码，用于青少年模式的开启与解除");
                }
        }
        // A title-bar change on its own skips the text block, and a view-model change on its own
        // skips the nav binding.
        if ((dirtyFlags & 0xaL) != 0) {

            CommonNavKt.bindCommonNav(this.navLayout, titleBar);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdapters.setText(this.mboundView2, viewModelInitializedViewDataBinding);
            BindingAdapters.setText(this.mboundView3, viewModelPendingViewDataBinding);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
