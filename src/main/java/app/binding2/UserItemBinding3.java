/*
 * Binds a User onto a list row showing an avatar, the nickname and an age text colored by gender.
 * Tapping the row opens a chat with the user, and tapping the avatar opens their home page. Both
 * clicks go through ClickListener to onClick, which switches on the source id. setVariable with id
 * 48 sets bit 0x1 and invalidateAll sets 0x2.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import tech.telbebex.livechat.app.api.user.User;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UserItemBinding3 extends UserItemBinding2 implements ClickListener.ClickHandler {

    public long dirtyFlags = -1L;
    @Nullable
    public final android.view.View.OnClickListener mCallback33;
    @Nullable
    public final android.view.View.OnClickListener mCallback34;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;

    public UserItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private UserItemBinding3(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      // Slots 0 and 3 go to the superclass, which exposes them as rootLayout and nicknameText.
      super(bindingComponent, root, 0
          , (LinearLayout) bindings[0]
          , (TextView) bindings[3]
          );
      this.rootLayout.setTag(null);
      this.itemLayout = (LinearLayout) bindings[1];
      this.itemLayout.setTag(null);
      this.avatarImage = (ImageView) bindings[2];
      this.avatarImage.setTag(null);
      this.nameText = (TextView) bindings[4];
      this.nameText.setTag(null);
      this.nicknameText.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.mCallback34 = new ClickListener(this, 2);
      this.mCallback33 = new ClickListener(this, 1);
      invalidateAll();
    }

    @Override
    public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
      }
      User user = this.user;
      // Despite its name, this holds the color int applied to nameText.
      int boolean0 = 0;
      String nickname = null;
      String ageStr = null;
      int userGender = 0;
      boolean sexBoolean = false;

      if ((dirtyFlags & 0x3L) != 0) {

        if (user != null) {
          nickname = user.getNickname();
          ageStr = user.getAgeStr();
          userGender = user.getGender();
        }
        // Gender 2 picks the female color. Any other value, including 0 when user is null, picks
        // the male color.
        sexBoolean = (userGender) == (2);
        // These extra bits change only the local copy, which is dropped when the method returns.
        if((dirtyFlags & 0x3L) != 0) {
          if(sexBoolean) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }
        boolean0 = sexBoolean ? (ViewDataBinding.getColorFromResource(this.nameText, tech.telbebex.livechat.app.R.color.sex_female)) : (ViewDataBinding.getColorFromResource(this.nameText, tech.telbebex.livechat.app.R.color.sex_male));

      }
      // The two click listeners never change, so they are attached only on a full rebind.
      if ((dirtyFlags & 0x2L) != 0) {
        this.itemLayout.setOnClickListener(mCallback33);
        this.avatarImage.setOnClickListener(mCallback34);
      }
      if ((dirtyFlags & 0x3L) != 0) {
        AvatarBindingAdapter.setAvatar(this.avatarImage, user);
        // nameText receives the age string, while the nickname goes to nicknameText.
        TextViewBindingAdapter.setText(this.nameText, ageStr);
        this.nameText.setTextColor(boolean0);
        TextViewBindingAdapter.setText(this.nicknameText, nickname);
      }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
          // Source 2 is the avatar, which opens the user's home page; source 1 is the row, which
          // opens a chat. Both do nothing while no user is bound.
          switch(sourceId) {
            case 2: {
              User user = this.user;
              if (user != null) {
                ActivityLauncher.startUserHome(user.getId());
              }
              break;
            }
            case 1: {
              User user2 = this.user;
              if (user2 != null) {
                ActivityLauncher.startChat(user2.getId());
              }
              break;
            }
          }
    }

    @Override
    public boolean hasPendingBindings() {
      synchronized(this) {
          return dirtyFlags != 0;
      }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
        if (48 == variableId) {
          this.user = (User) variable;
          synchronized(this) {
            dirtyFlags |= 0x1L;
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
    public void invalidateAll() {
      synchronized(this) {
          // Replaces any pending bits; mask 0x3 still includes 0x2, so every view is refreshed.
          dirtyFlags = 0x2L;
      }
      requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }


}
