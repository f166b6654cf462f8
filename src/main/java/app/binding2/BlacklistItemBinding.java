/*
 * Abstract binding for one blacklist row. It holds the avatar view, the bound User and the
 * BlacklistActivity, and BlacklistUserBinding extends it to draw the avatar from the user.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.other.BlacklistActivity;

public abstract class BlacklistItemBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view the subclass mapped.
     */
    public final ImageView avatarImage;

    public User user;
    public BlacklistActivity activity;

    public BlacklistItemBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);

        this.avatarImage = avatarImage;
    }
}
