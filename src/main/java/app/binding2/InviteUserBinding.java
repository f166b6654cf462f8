/*
 * Abstract data binding base for a layout that shows one InviteUser; it declares only the
 * @Bindable invitee field and forwards construction to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.social.InviteUser;

public abstract class InviteUserBinding extends ViewDataBinding {
    @Bindable
    public InviteUser invitee;

    public InviteUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
