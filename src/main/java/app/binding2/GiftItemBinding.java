/*
 * Declares the base binding that holds a nullable Gift, which subclasses such as GiftCardBinding
 * store and rebind through setGift.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.social.Gift;

public abstract class GiftItemBinding extends ViewDataBinding {

    public @Nullable Gift gift;
    public GiftItemBinding(Object Object, View view, int level) {
        super(Object, view, level);
    }

    public abstract void setGift(@Nullable Gift gift);

}
