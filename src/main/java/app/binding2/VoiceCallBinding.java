/*
 * Abstract binding base for the voice call layout: the constructor stores the three buttons, the
 * action row and the duration timer in final fields, and three public variables carry the call
 * state and the activities. Only callState has a setter declared here; callActivity and callInfo
 * are plain fields.
 */
package app.binding2;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.call.CallBaseActivity;
import app.call.CallViewModel;
import tech.telbebex.livechat.app.call.VoiceCallActivity;

/**
 * Base for the voice call screen: the three call buttons, the action row and the duration timer,
 * with the call state, the activity and the call info as variables.
 */
public abstract class VoiceCallBinding extends ViewDataBinding {

    public final ImageView hangupButton;
    public final ImageView muteButton;
    public final ImageView speakerButton;
    public final LinearLayout actionLayout;
    public final Chronometer durationTimer;

    public CallViewModel callState;
    public VoiceCallActivity callActivity;
    public CallBaseActivity callInfo;

    public VoiceCallBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView hangupButton,
            ImageView muteButton, ImageView speakerButton, LinearLayout actionLayout, Chronometer durationTimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hangupButton = hangupButton;
        this.muteButton = muteButton;
        this.speakerButton = speakerButton;
        this.actionLayout = actionLayout;
        this.durationTimer = durationTimer;
    }

    /**
     * Declared only; how a new call state reaches the views is the subclass's job.
     */
    public abstract void setCallState(CallViewModel callState);
}
