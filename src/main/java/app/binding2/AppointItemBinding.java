/*
 * Declares the appointment entry field and passes the binding component, root and observable-field
 * count straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.call.AppointItem;

/**
 * Base for one entry of an appointment's list, whose only variable is the entry.
 */
public abstract class AppointItemBinding extends ViewDataBinding {

    /**
     * No setter is declared here, so writing this field by itself schedules no rebind.
     */
    public AppointItem appointInfo;

    public AppointItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
