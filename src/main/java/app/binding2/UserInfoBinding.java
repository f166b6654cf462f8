/*
 * Abstract binding that holds one TextView for a name and a nullable bindable User for a subclass
 * to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.user.User;

public abstract class UserInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @Nullable
    @Bindable
    public User user;
    /**
     * The name view is stored as given; localFieldCount passes through to ViewDataBinding.
     */
    public UserInfoBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
    }
}
