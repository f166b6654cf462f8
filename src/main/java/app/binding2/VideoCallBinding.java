/*
 * Holds the views of a video call screen, such as controls, a chat input, a message list and a
 * call timer, along with three variables. Only the view model has an abstract setter here.
 * callState and activity are plain fields that subclasses can set.
 */
package app.binding2;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.call.CallBaseActivity;
import app.call.CallViewModel;

import tech.telbebex.livechat.app.call.VideoCallActivity;

public abstract class VideoCallBinding extends ViewDataBinding {
    @NonNull
    public final ImageView hangupButton;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final LinearLayout llBtn;
    @NonNull
    public final Chronometer durationTimer;
    @NonNull
    public final EditText etChat;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final FrameLayout speakerButton;
    @NonNull
    public final ListView messageList;
    @NonNull
    public final FrameLayout muteButton;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final RelativeLayout rootLayout;

    public CallBaseActivity callState;
    public VideoCallActivity activity;
    public CallViewModel viewModel;

    /**
     * Constructor parameter names do not match the fields they fill. For example, backButton
     * becomes hangupButton, localVideoContainer becomes speakerButton, remoteVideoContainer
     * becomes muteButton, switchCamera becomes avatarView and topBar becomes rootLayout. Callers
     * must pass the views in this exact order.
     */
    public VideoCallBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, EditText inputEdit, FrameLayout localVideoContainer, FrameLayout remoteVideoContainer, ImageView switchCamera, LinearLayout controlRow, ListView messageList, RelativeLayout topBar, RelativeLayout bottomBar, Chronometer durationTimer, LinearLayout inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.hangupButton = backButton;
        this.etChat = inputEdit;
        this.speakerButton = localVideoContainer;
        this.muteButton = remoteVideoContainer;
        this.avatarView = switchCamera;
        this.llBtn = controlRow;
        this.messageList = messageList;
        this.rootLayout = topBar;
        this.bottomBar = bottomBar;
        this.durationTimer = durationTimer;
        this.inputLayout = inputLayout;
    }

    /**
     * The only abstract setter. callState and activity are assigned directly and do not go through
     * a setter.
     */
    public abstract void setViewModel(@Nullable CallViewModel callViewModel);
}
