/*
 * Base binding for an item holding a nullable Liver and an avatar ImageView. The constructor
 * stores only the view, and liver stays null until assigned.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.liver.Liver;

public abstract class LiverItemBinding extends ViewDataBinding {
    @Nullable
    public Liver liver;
    public final ImageView avatarView;
    public LiverItemBinding(Object Object, View view, int level, ImageView avatarView) {
        super(Object, view, level);
        this.avatarView = avatarView;
    }
}
