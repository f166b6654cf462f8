package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.social.Refreshable;

/**
 * Holds the avatar view. mUserId and mItem are public nullable fields with no setters declared here.
 */
public abstract class AvatarBinding extends ViewDataBinding {
    public final ImageView avatarView;

    public @Nullable String mUserId;
    public @Nullable Refreshable mItem;

    public AvatarBinding(Object Object, View view, int level, ImageView avi) {
        super(Object, view, level);
        this.avatarView = avi;
    }
}
