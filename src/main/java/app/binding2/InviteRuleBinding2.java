/*
 * Binds an invite-rule screen whose nav layout shows TitleBarParams and whose share button opens a
 * share dialog kept on the activity. The web view is collected by id through sViewsWithIds and
 * handed to the parent binding; it is not bound here. Setters set dirty bits (0x1 activity, 0x2
 * viewModel, 0x4 full bind) and request a rebind. executeBindings refreshes the nav layout for
 * mask 0x6 and attaches the share listener on the full bind.
 */
package app.binding2;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.binding.callback.ClickListener;
import app.social.ShareDialog;
import app.social.ShareHelper;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.social.InviteRuleActivity;

public class InviteRuleBinding2 extends InviteRuleBinding implements ClickListener.ClickHandler {

    /**
     * The map sends view ids to slots in the bindings array so that views without binding tags are
     * still collected; it is filled once in the static block below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The web view's id is mapped to slot 3.
        sViewsWithIds.put(R.id.webview, 3);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final NavCommonLayout navLayout;
    @NonNull
    public final Button shareButton;
    // click listeners
    @NonNull
    public final View.OnClickListener shareClickListener;
    // System
    public long dirtyFlags = -1L;

    public InviteRuleBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 4 slots are 0 root layout, 1 nav layout, 2 share button and 3 web view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private InviteRuleBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // No fields are observed, so the local field count is 0 and the only view the parent
        // receives is the web view from slot 3.
        super(bindingComponent, root, 0
                , (WebView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
        this.shareButton = (Button) bindings[2];
        this.shareButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // There is a single listener, and onClick does not check its source id.
        this.shareClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is inside both masks tested by executeBindings.
            this.dirtyFlags = 4L;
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
     * Id 20 takes the activity and id 12 the title-bar params; any other id returns false.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setActivity((InviteRuleActivity) variable);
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
            // Bit 0x2 falls in mask 0x6, which refreshes the nav layout.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable final InviteRuleActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Bit 0x1 is in no tested mask, so a new activity is only read when the share button
            // is clicked.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
        final TitleBarParams viewModel = this.viewModel;
        // Mask 0x6 matches the full bind or new title-bar params.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapterHelper.bindNavLayout(this.navLayout, viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The share listener is attached only on the full bind because it never changes.
            this.shareButton.setOnClickListener(this.shareClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        // activity != null
        final boolean viewModelJavaLangObjectNull = (activity) != (null);
        // activity
        final InviteRuleActivity activity = this.activity;
        // Without an activity the click does nothing. The dialog is created once and stored on the
        // activity, so later clicks show the same instance.
        if (viewModelJavaLangObjectNull) {
            // the share dialog is created on first use
            if (activity.shareDialog == null) {
                final ShareHelper shareListener = activity.shareListener;
                activity.shareDialog = new ShareDialog(activity, shareListener);
            }
            // Reading the field again covers both a reused dialog and one that was just created.
            final Dialog shareDialog = activity.shareDialog;
            if (shareDialog != null) {
                shareDialog.show();
            }
        }
    }
}
