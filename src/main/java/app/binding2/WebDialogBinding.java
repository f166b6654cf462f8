/*
 * Binds the layout of a WebViewDialog: a RelativeLayout root, an ImageView and a WebView found by
 * id. The dialog is the only variable (id 20, bit 0x1). executeBindings only attaches the image's
 * click listener on a full invalidate (0x2), and onClick dismisses the bound dialog.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;
import app.binding.callback.ClickListener;

public class WebDialogBinding extends app.binding2.WebViewBinding implements ClickListener.ClickHandler {

    public static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    public final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView mboundView1;
    public final android.view.View.OnClickListener mCallback5;

    static {
        // wv_popup is found by id into slot 2 and passed to the parent as its WebView.
        sViewsWithIds.put(R.id.wv_popup, 2);
    }

    public WebDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for three slots: the root, the image and the WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private WebDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Creates a single callback with source id 1. onClick never checks the id, so any click
        // routed here dismisses the dialog.
        mCallback5 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setData((app.order.timer.WebViewDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(app.order.timer.WebViewDialog Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // The dialog is read at click time, and with none bound the click is ignored.
        app.order.timer.WebViewDialog data = this.data;

        // callback bound check
        boolean callbackBound = (data) != (null);

        // callback invocation
        if (callbackBound) {
            {
                data.dismiss();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Setting the dialog (0x1) changes no view, because the dialog is only read in onClick.
        // Only the full-invalidate bit attaches the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback5);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
}
