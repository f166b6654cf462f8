package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.liver.Liver;

/**
 * Base for liver rows: one avatarView plus the mLiver field, which has no setter here.
 */
public abstract class LiverItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;

    public Liver mLiver;

    public LiverItemBinding2(Object bindingComponent, View rootView, int localFieldCount, ImageView avatarView) {
        super(bindingComponent, rootView, localFieldCount);
        this.avatarView = avatarView;
    }
}
