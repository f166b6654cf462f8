/*
 * Abstract binding base holding a WebView and a public data field for its WebViewDialog, with
 * setData left abstract for a concrete subclass.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.order.timer.WebViewDialog;

public abstract class WebViewBinding extends ViewDataBinding {
    public WebViewDialog data;

    public final WebView webView;

    public WebViewBinding(final Object bindingComponent, final View view, final int localFieldCount, final WebView webView) {
        super(bindingComponent, view, localFieldCount);
        this.webView = webView;
    }

    public abstract void setData(final WebViewDialog data);
}
