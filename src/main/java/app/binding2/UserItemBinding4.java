/*
 * Binds a user row to a User: avatar, name, age text and a relative last-online time. setVariable
 * with id 48 stores the user and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * redraws every view when either bit is set, and attaches the two listeners only when 0x2 is set.
 * Tapping the avatar opens the user's home page and tapping the last-online text opens a chat.
 * Both read the user at click time and do nothing when it is null.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import java.util.Date;

import app.binding.adapter.BindingAdapters;
import tech.telbebex.livechat.app.api.user.User;
import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;

public class UserItemBinding4 extends UserInfoBinding implements ClickListener.ClickHandler {
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout container;
    public final ImageView iconImage;
    public final TextView intro;
    public final TextView lastOnline;
    // listeners
    public final View.OnClickListener clickListener;
    public final View.OnClickListener chatClickListener;

    public UserItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private UserItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 goes to the parent as nameText; indexes 0, 1, 3 and 4 fill this class's fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.intro = (TextView) bindings[3];
        this.intro.setTag(null);
        this.lastOnline = (TextView) bindings[4];
        this.lastOnline.setTag(null);
        this.nameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Id 1 belongs to iconImage and id 2 to lastOnline, as wired in executeBindings. onClick
        // switches on these ids.
        clickListener = new ClickListener(this, 1);
        chatClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 48 returns false and leaves the user unchanged.
        if (48 == variableId) {
            this.user = (User) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(48);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags under the lock keeps a bit set by a concurrent setVariable for
            // the next pass.
            mDirtyFlags = 0;
        }
        User user = this.user;
        Date userLastOnlineTime = null;
        String userNickname = null;
        String userAgeStr = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null user leaves the nickname, age text and date null. loadAvatar still
                // receives the null user and setRelativeTime a null date.
                if (user != null) {
                    // read user.nickname
                    userNickname = user.getNickname();
                    // read user.ageStr
                    userAgeStr = user.getAgeStr();
                    // read user.lastOnlineTime
                    userLastOnlineTime = user.getLastOnlineTime();
                }
        }
        // Example: invalidateAll leaves the flags at 0x2, so both this branch and the 0x3 branch
        // run. A later setVariable sets only 0x1, so the views redraw but the listeners are not
        // attached again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.iconImage.setOnClickListener(clickListener);
            this.lastOnline.setOnClickListener(chatClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AvatarBindingAdapter.loadAvatar(this.iconImage, user);
            BindingAdapters.setText(this.intro, userAgeStr);
            DateBindingAdapter.setRelativeTime(this.lastOnline, userLastOnlineTime);
            BindingAdapters.setText(this.nameText, userNickname);
        }
    }

    @Override
    public final void onClick(int __internalId, View view) {
        switch (__internalId) {
            case 1: {
                User user1 = user;
                // user != null
                boolean javaLangObjectNull = (user1) != (null);
                if (javaLangObjectNull) {
                    ActivityLauncher.startUserHome(user1.getId());
                }
                break;
            }
            case 2: {
                User user1 = user;
                // user != null
                boolean javaLangObjectNull0 = (user1) != (null);
                if (javaLangObjectNull0) {
                    // The chat is opened by user id, the same id the avatar tap uses for the home
                    // page.
                    ActivityLauncher.startChat(user1.getId());
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
