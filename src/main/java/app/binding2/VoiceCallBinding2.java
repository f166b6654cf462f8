/*
 * Binds the voice call screen to a VoiceCallActivity, to a CallViewModel holding the call state
 * and to a CallBaseActivity used as call info, and drives two included layouts, a wait view and an
 * end view, as child bindings. Setters record dirty bits under the instance lock. executeBindings
 * snapshots those bits, derives icons, texts and the bottom bar's visibility from the call state,
 * hands the state and info to the included bindings, then flushes them. Three ClickListeners route
 * button taps back into onClick, which acts on the activity read at click time.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapter.BindingAdapters;
import io.agora.rtc.RtcEngine;
import app.call.CallBaseActivity;
import app.call.CallViewModel;
import app.binding.callback.ClickListener;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.app.AppData;
import tech.telbebex.livechat.app.call.VoiceCallActivity;

public class VoiceCallBinding2 extends VoiceCallBinding implements ClickListener.ClickHandler {
  /**
   * The array has 13 binding slots; the root view in slot 0 includes the wait layout in slot 9 and
   * the end layout in slot 10.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes.setIncludes(
            0, new String[]{ "layout_call_wait","layout_call_end"},
            new int[]{ 9,10},
            new int[]{ tech.telbebex.livechat.app.R.layout.layout_call_wait, tech.telbebex.livechat.app.R.layout.layout_call_end});
    sViewsWithIds = new SparseIntArray();
    // Views without a binding tag, reached by id: the action layout in slot 11 and the chronometer
    // in slot 12, both handed to the superclass.
    sViewsWithIds.put(tech.telbebex.livechat.app.R.id.action_layout, 11);
    sViewsWithIds.put(tech.telbebex.livechat.app.R.id.chronometer, 12);
  }
  // 0x1 call state, 0x2 activity, 0x4 call info, 0x8 everything
  public long dirtyFlags = -1L;
  @NonNull
  public final TextItemBinding waitLayout;
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final ChannelItemBinding endLayout;
  @NonNull
  public final RelativeLayout bottomLayout;
  @NonNull
  public final ImageView avatarView;
  @NonNull
  public final TextView nicknameText;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final TextView priceText;
  /**
   * Type 2 hangs up, type 3 toggles the speakerphone and type 1 toggles mute, as routed in
   * onClick.
   */
  @Nullable
  public final View.OnClickListener declineListener;
  @Nullable
  public final View.OnClickListener speakerListener;
  @Nullable
  public final View.OnClickListener hangupListener;
  @Override
  public final void onClick(int type, View view) {
    switch (type) {
    case 1: {
      VoiceCallActivity activity = this.callActivity;
      if ((activity) != null) {
        activity.toggleMute();
      }
      break;
    }
    case 2: {
      VoiceCallActivity activity = this.callActivity;
      if ((activity) != null) {
        activity.hangUp(false);
      }
      break;
    }
    case 3: {
      VoiceCallActivity activity = this.callActivity;
      if ((activity) != null) {
        ((CallViewModel) activity.getViewModel()).speakerOn = !((CallViewModel) activity.getViewModel()).speakerOn;
        RtcEngine rtcEngine = activity.rtcEngine;
        if ((rtcEngine) != null) {
          rtcEngine.setEnableSpeakerphone(((CallViewModel) activity.getViewModel()).speakerOn);
        }
        activity.getBinding().setCallState(activity.getViewModel());
      }
      break;
    }
    }
  }
  public VoiceCallBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings also uses sIncludes to create the two included bindings in slots 9 and 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private VoiceCallBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[11]
        , (Chronometer) bindings[12]
        );
    this.muteButton.setTag(null);
    this.speakerButton.setTag(null);
    this.hangupButton.setTag(null);
    this.waitLayout = (TextItemBinding) bindings[9];
    // Registers the included binding as a child of this binding.
    setContainedBinding(this.waitLayout);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.endLayout = (ChannelItemBinding) bindings[10];
    setContainedBinding(this.endLayout);
    this.bottomLayout = (RelativeLayout) bindings[1];
    this.bottomLayout.setTag(null);
    this.avatarView = (ImageView) bindings[2];
    this.avatarView.setTag(null);
    this.nicknameText = (TextView) bindings[3];
    this.nicknameText.setTag(null);
    this.statusText = (TextView) bindings[4];
    this.statusText.setTag(null);
    this.priceText = (TextView) bindings[5];
    this.priceText.setTag(null);
    // Registers this binding on the root view so the data binding library can look it up from the
    // view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    this.declineListener = new ClickListener(this, 2);
    this.speakerListener = new ClickListener(this, 3);
    this.hangupListener = new ClickListener(this, 1);
    // The first bind runs with bit 0x8, which both the call-state mask 0x9 and the call-info mask
    // 0xc include.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Also invalidates both included bindings so they redraw fully on the next pass.
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    waitLayout.invalidateAll();
    endLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding counts as pending for this binding too.
    if (waitLayout.hasPendingBindings()) {
        return true;
    }
    if (endLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Propagates the owner so the included bindings observe the same lifecycle.
    waitLayout.setLifecycleOwner(lifecycleOwner);
    endLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 6 goes through setCallState; ids 20 and 5 are stored inline with bits 0x2 and 0x4; any
    // other id returns false.
    if (6 == variableId) {
      setCallState((CallViewModel) variable);
    }
    else if (20 == variableId) {
      this.callActivity = (VoiceCallActivity) variable;
      synchronized(this) {
        // No mask tested in executeBindings includes bit 0x2, so the activity is read only by
        // onClick.
        dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(20);
      super.requestRebind();
    }
    else if (5 == variableId) {
      this.callInfo = (CallBaseActivity) variable;
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(5);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCallState(@Nullable CallViewModel CallState) {
    this.callState = CallState;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears under the lock, so setters running concurrently queue another pass
      // instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        CallViewModel callState = this.callState;
        CallBaseActivity callInfo = this.callInfo;
        // Nonzero for a new call state (0x1) or a full rebind (0x8).
        long callStateDirty = dirtyFlags & 0x9L;
        Drawable speakerDrawable;
        String callStateBalanceText;
        String formattedPrice;
        User callUser;
        Drawable muteDrawable;
        boolean bottomVisible;
        String nickname;
    if (callStateDirty != 0L) {
        boolean speakerOn;
        boolean muted;
        int state;
        if ((callState) != null) {
          // read callState.speakerOn
          speakerOn = callState.speakerOn;
          // read callState.balanceText
          callStateBalanceText = callState.balanceText;
          // read callState.muted
          muted = callState.isMuted();
          // read callState.callState
          state = callState.callState;
          // read callState.price
          formattedPrice = AppData.formatPrice(callState.price);
          // read callState.callUser
          callUser = callState.callUser;
        } else {
          // With no call state, speaker and mute are off, the state is 0, and the texts and user
          // are null, so the avatar loader receives a null user.
          speakerOn = false;
          callStateBalanceText = null;
          formattedPrice = null;
          callUser = null;
          muted = false;
          state = 0;
        }
        if (callStateDirty != 0L) {
          dirtyFlags |= speakerOn ? 32L : 16L;
        }
        if ((dirtyFlags & 0x9L) != 0L) {
          dirtyFlags |= muted ? 128L : 64L;
        }
        Context context;
        int drawableId;
        if (speakerOn) {
          context = this.hangupButton.getContext();
          drawableId = R.drawable.ic_speaker_on;
        } else {
          context = this.hangupButton.getContext();
          drawableId = R.drawable.ic_speaker_off;
        }
        // The speaker icon is picked from speakerOn and shown on hangupButton; the mic icon is
        // picked from muted and shown on speakerButton, matching the listeners attached to those
        // buttons below.
        speakerDrawable = AppCompatResources.getDrawable(context, drawableId);
        muteDrawable = AppCompatResources.getDrawable(this.speakerButton.getContext(), muted ? R.drawable.ic_mic_off : R.drawable.ic_mic_on);
        // The bottom layout's flag depends only on whether the state equals 2; a null call state,
        // for example, gives state 0, so the flag is true.
        bottomVisible = state != 2;
        nickname = callUser != null ? callUser.getNickname() : null;
    } else {
        // These defaults only satisfy definite assignment; none of them reaches a view, because
        // the 0x9 block below is skipped in this case.
        speakerDrawable = null;
        callUser = null;
        bottomVisible = false;
        muteDrawable = null;
        nickname = null;
        callStateBalanceText = null;
        formattedPrice = null;
    }
        long callInfoDirty = dirtyFlags & 0xcL;
    if ((dirtyFlags & 0x8L) != 0) {
      // Listeners are attached only on a full rebind: muteButton gets type 2 (hang up),
      // speakerButton type 1 (mute) and hangupButton type 3 (speaker).
      this.muteButton.setOnClickListener(declineListener);
      this.speakerButton.setOnClickListener(hangupListener);
      this.hangupButton.setOnClickListener(speakerListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.speakerButton.setImageDrawable(muteDrawable);
      this.hangupButton.setImageDrawable(speakerDrawable);
      // Both included bindings receive the whole call view model.
      this.waitLayout.setItem(callState);
      this.endLayout.setChannel(callState);
      ViewVisibility.setGone(this.bottomLayout, bottomVisible);
      AvatarLoader.loadAvatar(this.avatarView, callUser);
      BindingAdapters.setText(this.nicknameText, nickname);
      BindingAdapters.setText(this.statusText, callStateBalanceText);
      BindingAdapters.setText(this.priceText, formattedPrice);
    }
    // Call info goes to the included bindings for a new info value (0x4) or a full rebind.
    if (callInfoDirty != 0L) {
      this.waitLayout.setDetail(callInfo);
      this.endLayout.setConfig(callInfo);
    }
    // Runs the included bindings' pending work on every pass, even when this binding changed
    // nothing, so their own dirty bits still get flushed.
    executeBindingsOn(this.waitLayout);
    executeBindingsOn(this.endLayout);
  }
}
