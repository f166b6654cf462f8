/*
 * Abstract data-binding base for a web page screen. A concrete subclass supplies a progress bar, a
 * title TextView and a WebView, and the bindable TitleBarParams is set through the abstract
 * setViewModel.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;

public abstract class WebViewBinding2 extends ViewDataBinding {

    @NonNull public final ProgressBar progressBar;

    @NonNull public final TextView titleText;

    @NonNull public final WebView webView;

    /**
     * These are title-bar parameters. Subclasses decide how they reach titleText and the rest of
     * the layout.
     */
    @Bindable
    public TitleBarParams viewModel;

    public WebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , TextView titleText
        , WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.webView = webView;
    }

    public abstract void setViewModel(TitleBarParams viewModel);

}
