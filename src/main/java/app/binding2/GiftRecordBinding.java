/*
 * Base binding that exposes a single RecordGift value for a gift-record layout and has no view
 * fields; a subclass fills and binds it.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.social.RecordGift;

public abstract class GiftRecordBinding extends ViewDataBinding {

    public RecordGift recordGift;

    public GiftRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
