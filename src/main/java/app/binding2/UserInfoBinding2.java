/*
 * Abstract binding base holding a name label plus public user and viewModel fields, the latter
 * typed as a RecyclerFragment; neither field has a setter here.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.social.chat.RecyclerFragment;
import tech.telbebex.livechat.app.api.user.User;

public abstract class UserInfoBinding2 extends ViewDataBinding {
    public final TextView nameText;
    public User user;
    public RecyclerFragment viewModel;

    public UserInfoBinding2(final Object bindingComponent, final View view, final int localFieldCount, final TextView nameText) {
        super(bindingComponent, view, localFieldCount);
        this.nameText = nameText;
    }
}
