/*
 * Base binding for a layout that shows one User, held in the public user field, with no view
 * fields of its own.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.user.User;

public abstract class UserItemBinding extends ViewDataBinding {

    public User user;

    public UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
