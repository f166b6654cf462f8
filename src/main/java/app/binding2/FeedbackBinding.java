package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.order.timer.AlertViewModel;
import tech.telbebex.livechat.app.R;

/**
 * Base binding for the alert layout, with cancel and confirm buttons and a scrolling content
 * area. model is assigned by the subclass setter.
 */
public abstract class FeedbackBinding extends ViewDataBinding {

    public final Button cancelButton;
    public final Button confirmButton;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    public AlertViewModel model;

    /**
     * Inflates dialog_alert with no parent and attachToRoot false, so the caller must add the
     * root view to a dialog or container. Uses the default binding component.
     */
    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_alert, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setModel(AlertViewModel model);


    public FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton
        , Button confirmButton
        , LinearLayout contentLayout
        , ScrollView scrollView
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }

}
