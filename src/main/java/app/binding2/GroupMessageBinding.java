/*
 * Abstract binding base that holds no view references, only a bindable GroupMessage; the
 * constructor just forwards its arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.chat.GroupMessage;

public abstract class GroupMessageBinding extends ViewDataBinding {

    @Bindable
    public GroupMessage groupMessage;

    public GroupMessageBinding(
            Object bindingComponent,
            View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
