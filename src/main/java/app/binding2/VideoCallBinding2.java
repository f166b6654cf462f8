/*
 * Binds the video call screen. The constructor maps 26 view slots, including two included layouts,
 * creates twelve ClickListeners and calls invalidateAll(). Setters and setVariable record each
 * change as a dirty bit and request a rebind. executeBindings() takes and clears the bits under
 * lock, pushes view-model values, listeners and the call activity to the views and the included
 * bindings by mask, then runs the included bindings. onClick maps each listener id to an action,
 * mostly on the VideoCallActivity read at click time. Several actions re-set the view model so
 * that the next pass redraws from the flipped flags.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.faceunity.FURenderer;
import com.faceunity.utils.CameraUtils;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.rtc.RtcEngine;

import app.base2.BaseActivity;
import app.binding.callback.ClickListener;
import app.call.CallBaseActivity;
import app.call.CallViewModel;
import app.social.GiftViewModel;
import app.util.ActivityLauncher;
import app.util.KeyboardUtils;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.call.VideoCallActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class VideoCallBinding2 extends VideoCallBinding implements ClickListener.ClickHandler {

    /**
     * Root slot 0 includes layout_call_wait at slot 19 and layout_call_end at slot 20 of the
     * 26-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Layout ids mapped to slots 21 to 25. These views only reach the parent constructor and
     * receive no bindings here.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextItemBinding layoutCallWait;
    @NonNull
    public final ChannelItemBinding layoutCallEnd;
    @NonNull
    public final RelativeLayout controlBar;
    @NonNull
    public final ImageView videoToggleButton;
    @NonNull
    public final ImageView switchCameraButton;
    @NonNull
    public final LinearLayout inputButton;
    @NonNull
    public final ImageView emojiButton;
    @NonNull
    public final ImageView chatButton;
    @NonNull
    public final ImageView giftButton;
    @NonNull
    public final ImageView recordButton;
    @NonNull
    public final Button sendButton;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout noticeLayout;
    @NonNull
    public final ImageView beautyButton;
    /**
     * The twelve listeners share this class as handler and differ only by the id each passes back
     * to onClick.
     */
    public final View.OnClickListener showMoreListener;
    public final View.OnClickListener speakerListener;
    public final View.OnClickListener giftListener;
    public final View.OnClickListener emojiListener;
    public final View.OnClickListener cameraSwitchListener;
    public final View.OnClickListener beautyListener;
    public final View.OnClickListener hangupListener;
    public final View.OnClickListener muteListener;
    public final View.OnClickListener recordListener;
    public final View.OnClickListener chatListener;
    public final View.OnClickListener inputListener;
    public final View.OnClickListener videoToggleListener;
    /**
     * Read and written under synchronized(this) everywhere except the constructor's initial -1.
     */
    public long dirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, new String[]{"layout_call_wait", "layout_call_end"}, new int[]{19, 20}, new int[]{R.layout.layout_call_wait, R.layout.layout_call_end});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_bottom_bar, 21);
        sViewsWithIds.put(R.id.tv_call_duration, 22);
        sViewsWithIds.put(R.id.ll_call_controls, 23);
        sViewsWithIds.put(R.id.ll_video_input, 24);
        sViewsWithIds.put(R.id.et_video_message, 25);
    }

    public VideoCallBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 26 slots, creating bindings for the two includes listed in
        // sIncludes, and the private constructor unpacks them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private VideoCallBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The parent receives slots 4, 25, 3, 2, 5, 23, 12, 0, 21, 22 and 24 in that order. The
        // remaining tagged slots become this class's fields below.
        super(bindingComponent, root, 0,
                (ImageView) bindings[4],
                (EditText) bindings[25],
                (FrameLayout) bindings[3],
                (FrameLayout) bindings[2],
                (ImageView) bindings[5],
                (LinearLayout) bindings[23],
                (ListView) bindings[12],
                (RelativeLayout) bindings[0],
                (RelativeLayout) bindings[21],
                (Chronometer) bindings[22],
                (LinearLayout) bindings[24]);
        // Every bit is set here until invalidateAll() below overwrites the flags with 8.
        dirtyFlags = -1;
        // Clearing the tags removes the binding tags that mapBindings matched on, both for the
        // parent's views here and for this class's views below.
        hangupButton.setTag(null);
        speakerButton.setTag(null);
        muteButton.setTag(null);
        avatarView.setTag(null);
        inputLayout.setTag(null);
        layoutCallWait = (TextItemBinding) bindings[19];
        // An included binding found in its slot is linked to this binding as its container, and
        // executeBindings() later runs it through executeBindingsOn().
        if (layoutCallWait != null) {
            setContainedBinding(layoutCallWait);
        }
        layoutCallEnd = (ChannelItemBinding) bindings[20];
        if (layoutCallEnd != null) {
            setContainedBinding(layoutCallEnd);
        }
        // controlBar (slot 1) and the views in slots 6 to 18 are held only by this class.
        controlBar = (RelativeLayout) bindings[1];
        controlBar.setTag(null);
        videoToggleButton = (ImageView) bindings[10];
        videoToggleButton.setTag(null);
        switchCameraButton = (ImageView) bindings[11];
        switchCameraButton.setTag(null);
        inputButton = (LinearLayout) bindings[13];
        inputButton.setTag(null);
        emojiButton = (ImageView) bindings[14];
        emojiButton.setTag(null);
        chatButton = (ImageView) bindings[15];
        chatButton.setTag(null);
        giftButton = (ImageView) bindings[16];
        giftButton.setTag(null);
        recordButton = (ImageView) bindings[17];
        recordButton.setTag(null);
        sendButton = (Button) bindings[18];
        sendButton.setTag(null);
        nicknameText = (TextView) bindings[6];
        nicknameText.setTag(null);
        statusText = (TextView) bindings[7];
        statusText.setTag(null);
        noticeLayout = (LinearLayout) bindings[8];
        noticeLayout.setTag(null);
        beautyButton = (ImageView) bindings[9];
        beautyButton.setTag(null);
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // onClick switches on the number passed here, so the number decides the action, not the
        // field name. For example, showMoreListener (12) is set on sendButton in executeBindings() and sends the
        // chat message.
        showMoreListener = new ClickListener(this, 12);
        speakerListener = new ClickListener(this, 2);
        giftListener = new ClickListener(this, 10);
        emojiListener = new ClickListener(this, 8);
        cameraSwitchListener = new ClickListener(this, 6);
        beautyListener = new ClickListener(this, 4);
        hangupListener = new ClickListener(this, 3);
        muteListener = new ClickListener(this, 1);
        recordListener = new ClickListener(this, 11);
        chatListener = new ClickListener(this, 9);
        inputListener = new ClickListener(this, 7);
        videoToggleListener = new ClickListener(this, 5);
        invalidateAll();
    }

    /**
     * Each case that reads activity falls through to break and does nothing while activity is
     * null. Case 4 needs no activity.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        VideoCallActivity videoCallActivity;
        boolean videoCall;
        CallBaseActivity callBaseActivity;
        boolean audioCall;
        BaseActivity baseActivity;
        switch (sourceId) {
            // muteListener (id 1, on muteButton) closes the input panels, then returns from remote
            // view state 1 to layout 0. Any other state keeps its layout.
            case 1: {
                videoCallActivity = this.activity;
                videoCall = false;
                videoCall = videoCallActivity != null ? true : videoCall;
                if (videoCall) {
                    videoCallActivity.endCall();
                    videoCallActivity.hideInputPanel();
                    if (videoCallActivity.remoteViewState == 1) {
                        videoCallActivity.switchLayout(0);
                    }
                    return;
                }
                break;
            }
            // speakerListener (id 2) takes the same steps as case 1 but moves from state 0 to
            // layout 1, so ids 1 and 2 switch between layouts 0 and 1.
            case 2: {
                videoCallActivity = this.activity;
                videoCall = false;
                videoCall = videoCallActivity != null ? true : videoCall;
                if (videoCall) {
                    videoCallActivity.endCall();
                    videoCallActivity.hideInputPanel();
                    if (videoCallActivity.remoteViewState == 0) {
                        videoCallActivity.switchLayout(1);
                    }
                    return;
                }
                break;
            }
            // hangupListener (id 3) calls hangUp(false) on the call activity.
            case 3: {
                callBaseActivity = this.activity;
                audioCall = false;
                audioCall = callBaseActivity != null ? true : audioCall;
                if (audioCall) {
                    callBaseActivity.hangUp(false);
                    return;
                }
                break;
            }
            // beautyListener (id 4, on beautyButton) opens the deposit screen. Because it reads no
            // field, it works even before an activity is set.
            case 4: {
                ActivityLauncher.startDepositDefault();
                return;
            }
            // videoToggleListener (id 5) flips videoMuted and picks layout 2 when muted and layout
            // 0 otherwise. It then re-sets the view model so that bit 1 is marked and the next
            // pass swaps the camera icon. Example: false becomes true, which leads to
            // switchLayout(2), muteLocalVideoStream(true) and the icon ic_camera_off.
            case 5: {
                videoCallActivity = this.activity;
                videoCall = false;
                videoCall = videoCallActivity != null ? true : videoCall;
                if (videoCall) {
                    ((CallViewModel) videoCallActivity.getViewModel()).videoMuted = !((CallViewModel) videoCallActivity.getViewModel()).videoMuted;
                    if (((CallViewModel) videoCallActivity.getViewModel()).videoMuted) {
                        videoCallActivity.switchLayout(2);
                    } else {
                        videoCallActivity.switchLayout(0);
                    }

                    // When engine is null, only the flag, the layout and the icon change.
                    RtcEngine engine = videoCallActivity.rtcEngine;
                    if (engine != null) {
                        engine.muteLocalVideoStream(((CallViewModel) videoCallActivity.getViewModel()).videoMuted);
                    }
                    ((VideoCallBinding) videoCallActivity.getBinding()).setViewModel((CallViewModel) videoCallActivity.getViewModel());
                    return;
                }
                break;
            }
            // cameraSwitchListener (id 6): with a face renderer, the camera manager switches and
            // the renderer is told the new mode and its orientation. Without a renderer, the
            // RtcEngine switches the camera and callMode is left unchanged.
            case 6: {
                videoCallActivity = this.activity;
                videoCall = false;
                videoCall = videoCallActivity != null ? true : videoCall;
                if (videoCall) {
                    if (videoCallActivity.faceRenderer != null) {
                        CameraVideoManager cameraVideoManager = videoCallActivity.cameraManager;
                        if (cameraVideoManager != null) {
                            cameraVideoManager.switchCamera();
                        }

                        // 1 - mode swaps 0 and 1, so mode 0 becomes 1 and mode 1 becomes 0.
                        videoCallActivity.callMode = 1 - videoCallActivity.callMode;
                        FURenderer fURenderer = videoCallActivity.faceRenderer;
                        if (fURenderer != null) {
                            fURenderer.onCameraChange(videoCallActivity.callMode, CameraUtils.getCameraOrientation(videoCallActivity.callMode));
                        }
                        return;
                    } else {
                        RtcEngine engine = videoCallActivity.rtcEngine;
                        if (engine != null) {
                            engine.switchCamera();
                        }
                    }
                    return;
                }
                break;
            }
            // inputListener (id 7) hides llBtn, shows inputLayout, and gives etChat focus and the
            // keyboard. Focusability is set before requestFocus(), which fails on a view that
            // cannot take focus.
            case 7: {
                videoCallActivity = this.activity;
                videoCall = false;
                videoCall = videoCallActivity != null ? true : videoCall;
                if (videoCall) {
                    LinearLayout llBtn = ((VideoCallBinding) videoCallActivity.getBinding()).llBtn;
                    llBtn.setVisibility(View.GONE);
                    videoCallActivity.endCall();
                    LinearLayout viewInput = ((VideoCallBinding) videoCallActivity.getBinding()).inputLayout;
                    viewInput.setVisibility(View.VISIBLE);
                    EditText etChat = ((VideoCallBinding) videoCallActivity.getBinding()).etChat;
                    etChat.setFocusable(true);
                    EditText etChat2 = ((VideoCallBinding) videoCallActivity.getBinding()).etChat;
                    etChat2.setFocusableInTouchMode(true);
                    ((VideoCallBinding) videoCallActivity.getBinding()).etChat.requestFocus();
                    EditText etChat3 = ((VideoCallBinding) videoCallActivity.getBinding()).etChat;
                    KeyboardUtils.showKeyboard(videoCallActivity, etChat3);
                    return;
                }
                break;
            }
            // emojiListener (id 8) flips inputVisible and re-sets the view model so that the next
            // pass updates inputLayout and inputButton. When the flag ends up true, the keyboard
            // is hidden.
            case 8: {
                videoCallActivity = this.activity;
                videoCall = false;
                videoCall = videoCallActivity != null ? true : videoCall;
                if (videoCall) {
                    videoCallActivity.hideInputPanel();
                    ((CallViewModel) videoCallActivity.getViewModel()).inputVisible = !((CallViewModel) videoCallActivity.getViewModel()).inputVisible;
                    ((VideoCallBinding) videoCallActivity.getBinding()).setViewModel((CallViewModel) videoCallActivity.getViewModel());
                    if (((CallViewModel) videoCallActivity.getViewModel()).inputVisible) {
                        EditText etChat = ((VideoCallBinding) videoCallActivity.getBinding()).etChat;
                        KeyboardUtils.hideKeyboard(videoCallActivity);
                        return;
                    }
                    return;
                }
                break;
            }
            // chatListener (id 9) toggles mute through the activity. chatButton is also the view
            // whose icon follows isMuted() in executeBindings().
            case 9: {
                videoCallActivity = this.activity;
                videoCall = false;
                videoCall = videoCallActivity != null ? true : videoCall;
                if (videoCall) {
                    videoCallActivity.toggleMute();
                    return;
                }
                break;
            }
            // giftListener (id 10) closes the input panels, then asks the gift view model to
            // query.
            case 10: {
                videoCallActivity = this.activity;
                videoCall = false;
                videoCall = videoCallActivity != null ? true : videoCall;
                if (videoCall) {
                    videoCallActivity.endCall();
                    GiftViewModel giftViewModel = videoCallActivity.giftViewModel;
                    giftViewModel.query();
                    return;
                }
                break;
            }
            // recordListener (id 11) flips noticeVisible and re-sets the view model so that the
            // next pass updates noticeLayout.
            case 11: {
                baseActivity = this.activity;
                audioCall = false;
                audioCall = baseActivity != null ? true : audioCall;
                if (audioCall) {
                    ((CallViewModel) baseActivity.getViewModel()).noticeVisible = !((CallViewModel) baseActivity.getViewModel()).noticeVisible;
                    ((VideoCallBinding) baseActivity.getBinding()).setViewModel((CallViewModel) baseActivity.getViewModel());
                    return;
                }
                break;
            }
            case 12: {
                videoCallActivity = this.activity;
                videoCall = false;
                videoCall = videoCallActivity != null ? true : videoCall;
                if (videoCall) {
                    videoCallActivity.sendChatMessage();
                    return;
                }
                break;
            }
        }
    }

    // Dirty bits: 1 view model, 2 activity, 4 call activity, 8 listeners.
    @SuppressLint("ResourceType")
    @Override
    public void executeBindings() {
        long j;
        String nickname;
        String status;
        Drawable muteIcon;
        Drawable videoMuteIcon;
        // Taking and clearing the flags under lock means a change made during this pass sets new
        // bits and gets its own pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Both fields are read once, so the whole pass uses the same view model and call activity.
        CallViewModel viewModel = this.viewModel;
        CallBaseActivity callBaseActivity = this.callState;

        status = null;
        nickname = null;
        muteIcon = null;
        videoMuteIcon = null;
        boolean controlBarVisible = false;
        boolean inputVisible = false;
        boolean noticeVisible = false;
        User callUser = null;

        // Mask 9 is bits 1 and 8. So the first pass after invalidateAll() (flags 8) also pushes view-model
        // values, which are all null or false while no view model is set.
        if ((j & 9L) != 0L) {
            boolean muted = false;
            // These defaults apply when no view model is set: not muted, call state 0 and video
            // on.
            int callState = 0;
            boolean videoMuted = false;
            if (viewModel != null) {
                status = viewModel.balanceText;
                muted = viewModel.isMuted();
                inputVisible = viewModel.inputVisible;
                callState = viewModel.callState;
                noticeVisible = viewModel.noticeVisible;
                callUser = viewModel.callUser;
                videoMuted = viewModel.videoMuted;
            }

            if ((j & 9L) != 0L) {
                if (muted) {
                    j |= 32L;
                } else {
                    j |= 16L;
                }
            }

            if ((j & 9L) != 0L) {
                if (videoMuted) {
                    j |= 128L;
                } else {
                    j |= 64L;
                }
            }

            // muteIcon goes to chatButton: muted picks ic_video_mic_off, otherwise
            // ic_video_mic_on, which is also the choice when no view model is set.
            muteIcon = AppCompatResources.getDrawable(this.chatButton.getContext(), muted ? R.drawable.ic_video_mic_off : R.drawable.ic_video_mic_on);

            // True for every call state except 2. With no view model, callState stays 0, so the
            // value is true.
            controlBarVisible = callState != 2;

            // videoToggleButton shows ic_camera_off while videoMuted is true and ic_camera_on
            // otherwise, including when no view model is set.
            if (videoMuted) {
                videoMuteIcon = AppCompatResources.getDrawable(this.videoToggleButton.getContext(), R.drawable.ic_camera_off);
            } else {
                videoMuteIcon = AppCompatResources.getDrawable(this.videoToggleButton.getContext(), R.drawable.ic_camera_on);
            }

            // nickname stays null when no call user is set, and setText then receives null.
            if (callUser != null) {
                nickname = callUser.getNickname();
            }
        }
        // Only invalidateAll() sets bit 8, so the twelve listeners are attached on its pass.
        // sendButton gets the id-12 listener and beautyButton the id-4 one.
        if ((j & 8L) != 0L) {
            hangupButton.setOnClickListener(this.hangupListener);
            speakerButton.setOnClickListener(this.speakerListener);
            muteButton.setOnClickListener(this.muteListener);
            videoToggleButton.setOnClickListener(this.videoToggleListener);
            switchCameraButton.setOnClickListener(this.cameraSwitchListener);
            inputButton.setOnClickListener(this.inputListener);
            emojiButton.setOnClickListener(this.emojiListener);
            chatButton.setOnClickListener(this.chatListener);
            giftButton.setOnClickListener(this.giftListener);
            recordButton.setOnClickListener(this.recordListener);
            sendButton.setOnClickListener(this.showMoreListener);
            beautyButton.setOnClickListener(this.beautyListener);
        }
        // Both included bindings receive the view model here, on a bit-1 pass or a full pass.
        if ((j & 9L) != 0L) {
            AvatarLoader.loadAvatar(this.avatarView, callUser);
            // inputLayout and inputButton both follow inputVisible, so they change together on
            // each pass.
            VisibleOrGone.setGone(this.inputLayout, inputVisible);
            this.layoutCallWait.setItem(viewModel);
            this.layoutCallEnd.setChannel(viewModel);
            VisibleOrGone.setGone(this.controlBar, controlBarVisible);
            this.videoToggleButton.setImageDrawable(videoMuteIcon);
            VisibleOrGone.setGone(this.inputButton, inputVisible);
            this.chatButton.setImageDrawable(muteIcon);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
            TextViewBindingAdapter.setText(this.statusText, status);
            VisibleOrGone.setGone(this.noticeLayout, noticeVisible);
        }
        // Mask 12 is bits 4 and 8, so the call activity set through variable id 5 reaches both
        // includes. No mask holds bit 2, because onClick reads activity at click time.
        if ((j & 12L) != 0L) {
            this.layoutCallWait.setDetail(callBaseActivity);
            this.layoutCallEnd.setConfig(callBaseActivity);
        }
        // The included bindings run on every pass, after this pass has handed them their values.
        executeBindingsOn(this.layoutCallWait);
        executeBindingsOn(this.layoutCallEnd);
    }

    /**
     * Reports pending work while this binding has dirty bits or either included binding reports
     * its own. The includes are checked only after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutCallWait.hasPendingBindings()) {
            return true;
        }
        if (this.layoutCallEnd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, leaving only bit 8, which executeBindings() treats as a full pass
            // through masks 9 and 12.
            this.dirtyFlags = 8;
        }

        // The included bindings are invalidated before requestRebind() is called.
        this.layoutCallWait.invalidateAll();
        this.layoutCallEnd.invalidateAll();
        this.requestRebind();
    }

    /**
     * The included bindings get the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutCallWait.setLifecycleOwner(lifecycleOwner);
        this.layoutCallEnd.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are tracked (local field count 0), so a field change never requests a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Variable ids: 6 is the view model (bit 1), 20 the VideoCallActivity (bit 2) and 5 the
     * CallBaseActivity (bit 4). Each setter notifies its id and requests a rebind, and any other
     * id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean var3 = true;
        if (6 == variableId) {
            this.setViewModel((CallViewModel) variable);
        } else if (20 == variableId) {
            // The variable is cast, so a value of another type throws ClassCastException.
            this.activity = (VideoCallActivity) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }

            notifyPropertyChanged(20);
            super.requestRebind();
        } else if (5 == variableId) {
            this.callState = (CallBaseActivity) variable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }

            notifyPropertyChanged(5);
            super.requestRebind();
        } else {
            var3 = false;
        }

        return var3;
    }

    @Override
    public void setViewModel(@Nullable CallViewModel viewModel) {
        // Marks bit 1, which executeBindings() reads through mask 9.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        // Property id 6 is the same id that setVariable routes here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

}
