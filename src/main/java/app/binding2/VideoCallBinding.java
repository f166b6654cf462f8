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

/**
 * Abstract video-call binding. Only viewModel has an abstract setter here; callState and activity
 * are plain fields.
 */
public abstract class VideoCallBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final LinearLayout controlRow;
    @NonNull
    public final Chronometer durationTimer;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final FrameLayout localVideoContainer;
    @NonNull
    public final ListView messageList;
    @NonNull
    public final FrameLayout remoteVideoContainer;
    @NonNull
    public final ImageView switchCamera;
    @NonNull
    public final RelativeLayout topBar;

    public CallBaseActivity callState;
    public VideoCallActivity activity;
    public CallViewModel viewModel;

    /**
     * Parameter order differs from field order. Same-typed pairs, such as the two FrameLayouts,
     * the two RelativeLayouts and the two LinearLayouts, would still compile if swapped, so
     * callers must keep this exact order.
     */
    public VideoCallBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, EditText inputEdit, FrameLayout localVideoContainer, FrameLayout remoteVideoContainer, ImageView switchCamera, LinearLayout controlRow, ListView messageList, RelativeLayout topBar, RelativeLayout bottomBar, Chronometer durationTimer, LinearLayout inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.inputEdit = inputEdit;
        this.localVideoContainer = localVideoContainer;
        this.remoteVideoContainer = remoteVideoContainer;
        this.switchCamera = switchCamera;
        this.controlRow = controlRow;
        this.messageList = messageList;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.durationTimer = durationTimer;
        this.inputLayout = inputLayout;
    }

    public abstract void setViewModel(@Nullable CallViewModel callViewModel);
}
