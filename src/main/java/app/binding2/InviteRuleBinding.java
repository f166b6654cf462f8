/*
 * Abstract binding base for a layout with one WebView, carrying an InviteRuleActivity and a
 * TitleBarParams as bound variables. The constructor stores the WebView after the ViewDataBinding
 * setup, and both setters are left to a concrete subclass.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.social.InviteRuleActivity;

public abstract class InviteRuleBinding extends ViewDataBinding {
    public final WebView webView;

    public InviteRuleActivity activity;
    public TitleBarParams viewModel;

    public InviteRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setActivity(InviteRuleActivity activity);

    public abstract void setViewModel(TitleBarParams viewModel);

}
