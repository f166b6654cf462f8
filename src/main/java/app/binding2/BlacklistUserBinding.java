/*
 * Binds one blacklisted-user row. setVariable stores the activity or the user and sets a dirty
 * bit: 1 for activity, 2 for user, 4 for a full rebind. executeBindings later refreshes the avatar
 * and nickname and attaches the button listener. A button click comes back through ClickListener
 * to onClick, which has the activity's view model launch a SetBlackCoroutine for the user the row
 * shows.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.adapter.BindingAdapters;
import app.binding.callback.ClickListener;
import app.welcome.BlacklistViewModel;
import app.welcome.SetBlackCoroutine;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.other.BlacklistActivity;

public class BlacklistUserBinding extends BlacklistItemBinding implements ClickListener.ClickHandler {

    public final Button buttonAction;
    public final LinearLayout layoutRoot;
    public final TextView textNickname;
    public final View.OnClickListener clickListener;
    /**
     * The constructor sets this to -1, and invalidateAll replaces that with 4 straight away, so
     * the first pass runs every branch.
     */
    public long mDirtyFlags;

    public BlacklistUserBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are found from binding tags, with no id table: slot 0 is the root layout, 1
        // the avatar, 2 the nickname and 3 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private BlacklistUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]);
        mDirtyFlags = -1;
        // The tags only let mapBindings find the views, so they are cleared once the references
        // are held.
        this.avatarImage.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.textNickname = (TextView) bindings[2];
        this.textNickname.setTag(null);
        this.buttonAction = (Button) bindings[3];
        this.buttonAction.setTag(null);
        // Stores this binding on the root so the library can get it back from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Id 1 is the only listener id this class creates, so onClick never looks at the id.
        this.clickListener = new ClickListener(this, 1);
        // Runs last so every final field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter that runs during this pass
        // sets a new bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final User user = this.user;
        String userNickname = null;
        // Mask 0x6 means the user bit or a full rebind. Example: after only setVariable(48, u) the
        // flags are 2; 2 & 0x6 = 2 refreshes the avatar and nickname, and 2 & 0x4 = 0 leaves the
        // listener alone. A null user leaves the nickname null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (user != null) {
                userNickname = user.getNickname();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            AvatarBindingAdapter.setAvatar(this.avatarImage, user);
            BindingAdapters.setText(this.textNickname, userNickname);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.buttonAction.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 is the activity. Its bit 1 drives no view, because onClick reads the field when
        // the click happens.
        if (20 == variableId) {
            this.activity = (BlacklistActivity) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        } else if (48 == variableId) {
            this.user = (User) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(48);
            super.requestRebind();
        } else {
            // An unknown id returns false so the caller knows this layout has no such variable; a
            // value of the wrong type makes the cast throw.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int id, View view) {
        BlacklistActivity activity = this.activity;
        User user = this.user;
        if (activity != null) {
            // The cast assumes that the activity's view model is a BlacklistViewModel.
            BlacklistViewModel viewModel = (BlacklistViewModel) activity.getViewModel();
            String userId = user.getId();
            viewModel.launchWithLoading(false, new SetBlackCoroutine(viewModel, userId, false));
        }
    }
}
