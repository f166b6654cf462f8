/*
 * Abstract data binding base that adds one public recordVisit field for subclasses to bind; its
 * constructor passes all three arguments unchanged to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.other.RecordVisit;

/**
 * Base for a visit-record avatar, whose only variable is the record.
 */
public abstract class RecordVisitBinding extends ViewDataBinding {

    public RecordVisit recordVisit;

    public RecordVisitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
