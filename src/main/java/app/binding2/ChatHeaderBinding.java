/*
 * Binds a CallViewModel onto a call header. The header shows the peer's avatar and nickname, a
 * duration text and a settlement text, and the whole root is hidden unless callState is 3.
 * setChannel sets bit 0x2, setConfig sets bit 0x1 and invalidateAll sets 0x4. No view update tests
 * bit 0x1, because the activity set by setConfig is read only when a click arrives. The back
 * button (source 1) releases the call and finishes the activity; the action layout (source 2)
 * first opens the inform screen for the call user, then does the same.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.binding.callback.ClickListener;
import app.call.CallBaseActivity;
import app.call.CallViewModel;
import app.util.ActivityLauncher;
import tech.telbebex.livechat.app.api.user.User;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChatHeaderBinding extends ChannelItemBinding implements ClickListener.ClickHandler {

    /**
     * Bit 0x1 is config, 0x2 is channel and 0x4 is a full rebind.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final android.view.View.OnClickListener mCallback45;
    @Nullable
    public final android.view.View.OnClickListener mCallback46;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout actionLayout;

    public ChatHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // 7 slots, indices 0 to 6, all found through binding tags.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ChatHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      super(bindingComponent, root, 0
          );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[6];
        this.actionLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
      // Source ids 2 and 1 are attached to actionLayout and backButton, and onClick switches on
      // them.
      this.mCallback46 = new ClickListener(this, 2);
      this.mCallback45 = new ClickListener(this, 1);
      invalidateAll();
    }

    @Override
    public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
      }
      CallViewModel channel = this.channel;
      String channelCallUserNickname = null;
      String extSettlementText = null;
      User channelCallUser = null;
      int channelCallState = 0;
      boolean extGone = false;
      String extDurationText = null;

      if ((dirtyFlags & 0x6L) != 0) {

        // With a null channel, callState stays 0, so the root is gone and the text and avatar
        // views receive null.
        if (channel != null) {
          extSettlementText = channel.settlementText;
          channelCallState = channel.callState;
          extDurationText = channel.durationText;
          channelCallUser = channel.callUser;
        }
        // the header is only shown in call state 3
        extGone = (channelCallState) != (3);

        // The nickname stays null when there is no call user, so nameText is given null.
        if (channelCallUser != null)
          channelCallUserNickname = channelCallUser.getNickname();

      }
      if ((dirtyFlags & 0x4L) != 0) {
        this.backButton.setOnClickListener(mCallback45);
        this.actionLayout.setOnClickListener(mCallback46);
      }
      if ((dirtyFlags & 0x6L) != 0) {
        VisibilityBindingAdapter.setGone(this.rootLayout, extGone);
        AvatarBindingAdapter.setAvatar(this.avatarImage, channelCallUser);
        TextViewBindingAdapter.setText(this.nameText, channelCallUserNickname);
        TextViewBindingAdapter.setText(this.subtitleText, extDurationText);
        TextViewBindingAdapter.setText(this.statusText, extSettlementText);
      }
    }

    @Override
    public void setChannel(@Nullable CallViewModel channel) {
      this.channel = channel;
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      // 6 and 20 are the property ids for channel and config, matching the ids handled in
      // setVariable.
      notifyPropertyChanged(6);
      super.requestRebind();
    }
    @Override
    public void setConfig(@Nullable CallBaseActivity config) {
      this.config = config;
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(20);
      super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
          switch(sourceId) {
            case 1: {
              // config is read at click time, so the most recently set activity is used. Nothing
              // happens if none has been set.
              CallBaseActivity config1 = this.config;
              if (config1 != null) {
                  config1.releaseCall();
                  config1.finish();
              }
              break;
            }
            case 2: {
              CallBaseActivity config = this.config;
              if (config != null) {
                  // The user comes from the activity's view model, cast to CallViewModel, not from
                  // the bound channel field.
                  User call = ((CallViewModel) config.getViewModel()).callUser;
                  ActivityLauncher.startInform(call.getId());
                  config.releaseCall();
                  config.finish();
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
        if (20 == variableId) {
          setConfig((CallBaseActivity) variable);
        }
        else if (6 == variableId) {
          setChannel((CallViewModel) variable);
        }
        else {
          variableSet = false;
        }
          return variableSet;
    }


    @Override
    public void invalidateAll() {
      synchronized(this) {
          // Replaces any pending bits; the 0x6 mask and the listener step both include bit 4, so
          // every view is refreshed.
          dirtyFlags = 0x4L;
      }
      requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }


}
