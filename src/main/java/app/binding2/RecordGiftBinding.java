/*
 * Abstract binding with no view references, only a nullable bindable RecordGift for a subclass.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.social.RecordGift;

public abstract class RecordGiftBinding extends ViewDataBinding {
    @Nullable
    @Bindable
    public RecordGift recordGift;
    /**
     * Passes localFieldCount through; there are no views to store.
     */
    public RecordGiftBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
