/*
 * Binds a user card showing the avatar, nickname, gender badge, age and an optional service badge.
 * A click on the card opens the user's home, and a button opens a confirmation dialog. The
 * viewModel variable (id 20, a RecyclerFragment) sets dirty bit 0x1, the user variable (id 48)
 * sets 0x2, and 0x4 is the full invalidate. executeBindings reads the user fields and picks gender
 * drawables on 0x2 or 0x4, and attaches both click listeners only on a full invalidate.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.content.Context;
import android.view.View;

import app.order.timer.CommonAlertDialog;
import app.social.chat.ChatUserActionFunction;
import app.social.NoOpAction;
import app.util.ActivityLauncher;
import androidx.appcompat.content.res.AppCompatResources;
import app.binding.callback.ClickListener;

public class UserCardBinding extends app.binding2.UserInfoBinding2 implements ClickListener.ClickHandler {

    public final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView mboundView1;
    public final android.widget.LinearLayout mboundView3;
    public final android.widget.ImageView mboundView4;
    public final android.widget.TextView mboundView5;
    public final android.widget.LinearLayout mboundView6;
    public final android.view.View mboundView7;
    public final android.widget.TextView mboundView8;
    public final android.widget.Button mboundView9;
    public final android.view.View.OnClickListener mCallback11;
    public final android.view.View.OnClickListener mCallback10;

    public UserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for ten slots. Slot 2 is handed to the parent, and the other nine are kept as
        // fields here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }
    private UserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.nameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // These source ids must match the branches in onClick.
        mCallback11 = new ClickListener(this, 2);
        mCallback10 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, above the two variable bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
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
        if (20 == variableId) {
            this.viewModel = (app.social.chat.RecyclerFragment) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }
        else if (48 == variableId) {
            this.user = (tech.telbebex.livechat.app.api.user.User) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
    public final void onClick(int sourceId , android.view.View view) {
        if (sourceId == 1) {
            // Source 1 is the card root. It opens the home page for the bound user's id, and with
            // no user bound the click does nothing.
            tech.telbebex.livechat.app.api.user.User user = this.user;

            // callback bound check
            boolean callbackBound = (user) != (null);

            // callback invocation
            if (callbackBound) {
                {
                    ActivityLauncher.startUserHome(user.getId());
                }
            }
        }
        else if (sourceId == 2) {
            // Source 2 is the button. The dialog needs the fragment's context, so nothing happens
            // when no fragment is bound.
            app.social.chat.RecyclerFragment viewModel = this.viewModel;

            // callback bound check
            boolean callbackBound = (viewModel) != (null);
            tech.telbebex.livechat.app.api.user.User userVar0 = this.user;

            // callback invocation
            if (callbackBound) {
                {
                    // ask for confirmation before unfollowing the user
                    Context context = viewModel.requireContext();
                    CommonAlertDialog dialog = new CommonAlertDialog(context);
                    dialog.setTitle("\u53d6\u6d88\u5173\u6ce8");
                    dialog.setMessage("\u786e\u5b9a\u53d6\u6d88\u5173\u6ce8" + userVar0.getNickname() + "\u5417\uff1f");
                    // The confirm action is built from the fragment and the user read at click
                    // time, so it acts on whoever is bound when the button is pressed.
                    dialog.setConfirmButton("\u786e\u5b9a", new ChatUserActionFunction(viewModel, userVar0));
                    dialog.cancel(NoOpAction.INSTANCE);
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // user
        tech.telbebex.livechat.app.api.user.User user = this.user;
        // user.ageString
        java.lang.String userAgeString = null;
        // user.nickname
        java.lang.String userNickname = null;
        // serviceIcon.name
        java.lang.String serviceIconName = null;
        // background of mboundView3, chosen by user.isMale
        android.graphics.drawable.Drawable genderBackgroundDrawable = null;
        // user.isMale
        boolean userIsMale = false;
        // icon of mboundView4, chosen by user.isMale
        android.graphics.drawable.Drawable genderIconDrawable = null;
        // serviceIcon
        app.call.home.ServiceIcon serviceIcon = null;
        // user.hideService
        boolean userHideService = false;
        // serviceIcon.icon
        android.graphics.drawable.Drawable serviceIconIcon = null;

        // Mask 0x6 is a user change (0x2) or a full invalidate (0x4). A viewModel change alone
        // (0x1) updates no view, since the fragment is only read in onClick.
        if ((dirtyFlags & 0x6L) != 0) {
            // With no user, isMale and hideService stay false, so the female drawables are chosen
            // and every text is null.
            if (user != null) {
                // read user.ageString
                userAgeString = user.getAgeString();
                // read user.nickname
                userNickname = user.getNickname();
                // read user.serviceIcon
                serviceIcon = user.getServiceIcon();
                // read user.isMale
                userIsMale = user.isMale();
                // read user.hideService
                userHideService = user.getHideService();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(userIsMale) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

            // A null service icon leaves its name and icon null, so the badge text and background
            // are set to null.
            if (serviceIcon != null) {
                // read serviceIcon.name
                serviceIconName = serviceIcon.name;
                // read serviceIcon.icon
                serviceIconIcon = serviceIcon.icon;
            }
            // Example: isMale true picks bg_gender_male and ic_gender_male, while false picks the
            // female pair. False includes the null-user case.
            genderBackgroundDrawable = AppCompatResources.getDrawable(mboundView3.getContext(), userIsMale ? R.drawable.bg_gender_male : R.drawable.bg_gender_female);
            if (userIsMale) {
                genderIconDrawable = AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_gender_male);
            }
            else {
                genderIconDrawable = AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_gender_female);
            }
        }
        // Listeners are attached only on a full invalidate, and the constructor's invalidateAll
        // makes sure this happens on the first bind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback10);
            this.mboundView9.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            AvatarBindingAdapter.loadAvatar(this.mboundView1, user);

            this.mboundView3.setBackground(genderBackgroundDrawable);
            this.mboundView4.setImageDrawable(genderIconDrawable);
            app.binding.adapter.BindingAdapters.setText(this.mboundView5, userAgeString);
            // When hideService is true the service row is gone, but the badge text and background
            // below are still updated.
            ViewBindingAdapters.setGone(this.mboundView6, userHideService);
            this.mboundView7.setBackground(serviceIconIcon);
            app.binding.adapter.BindingAdapters.setText(this.mboundView8, serviceIconName);
            app.binding.adapter.BindingAdapters.setText(this.nameText, userNickname);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
}
