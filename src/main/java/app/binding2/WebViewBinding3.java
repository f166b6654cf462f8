/*
 * Binds the web-view screen's navigation bar to a TitleBarParams model; the web view, progress bar
 * and title text are only looked up and handed to the superclass. setViewModel marks bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings rebinds the nav layout when either bit is set under
 * the 0x3 mask.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.common.NavCommonLayout;

public class WebViewBinding3 extends WebViewBinding2 {

    public static final SparseIntArray sViewsWithIds;

    static {
        // These three views are looked up by resource id. Slots 0 and 1, the root and nav layouts,
        // are cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    public final NavCommonLayout navLayout;
    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public WebViewBinding3(DataBindingComponent DataBindingComponent, View view) {
        // Five slots, indices 0 to 4.
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private WebViewBinding3(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        super(DataBindingComponent, view, 0, (ProgressBar) bindings[3], (TextView) bindings[4], (WebView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        navLayout = (NavCommonLayout) bindings[1];
        navLayout.setTag(null);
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
            // No setter uses bit 0x2, so it marks only a forced full pass. Since 0x2 & 0x3 is
            // nonzero, the nav bar is rebound.
            mDirtyFlags = 2L;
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
        // 12 is the same id setViewModel reports through notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (12 == variableId) {
            setViewModel((TitleBarParams) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TitleBarParams viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits under the lock, so a setter running meanwhile keeps its bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBarParams viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {

            CommonNavKt.bindCommonNav(this.navLayout, viewModel);
        }
    }
}
