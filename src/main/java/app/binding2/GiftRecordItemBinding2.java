/*
 * Holds the avatar image view and the bound RecordGift for a gift record row. A subclass such as
 * GiftRecordBinding3 fills recordGift in setVariable and reads it in executeBindings.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.social.RecordGift;

public abstract class GiftRecordItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    public RecordGift recordGift;

    public GiftRecordItemBinding2(Object bindingComponent, View rootView, int localFieldCount, ImageView iconView) {
        super(bindingComponent, rootView, localFieldCount);
        this.iconView = iconView;
    }
}
