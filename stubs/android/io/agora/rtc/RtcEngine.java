// Stand-in for the Agora RTC SDK (not served): no media; engines of this process that join the same channel see each other join, leave, mute and "send" video.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static RtcEngine sInstance;
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int uid;
    private boolean videoEnabled;
    private boolean videoMuted;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) throw new RuntimeException("invalid context or appId");
        sInstance = new RtcEngine(handler);
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) sInstance.leaveChannel();
        sInstance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private void post(Runnable event) {
        if (handler != null) main.post(event);
    }

    private List<RtcEngine> peers() {
        synchronized (CHANNELS) {
            List<RtcEngine> peers = new ArrayList<>(CHANNELS.getOrDefault(channel, new ArrayList<>()));
            peers.remove(this);
            return peers;
        }
    }

    private void showVideoTo(RtcEngine peer) {
        if (videoEnabled && !videoMuted) peer.post(() -> peer.handler.onFirstRemoteVideoDecoded(uid, 640, 480, 0));
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channel != null) return -17;
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        List<RtcEngine> peers = peers();
        synchronized (CHANNELS) {
            CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>()).add(this);
        }
        final int myUid = uid;
        post(() -> handler.onJoinChannelSuccess(channelName, myUid, 0));
        for (RtcEngine peer : peers) {
            peer.post(() -> peer.handler.onUserJoined(myUid, 0));
            post(() -> handler.onUserJoined(peer.uid, 0));
            showVideoTo(peer);
            peer.showVideoTo(this);
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        List<RtcEngine> peers = peers();
        synchronized (CHANNELS) {
            List<RtcEngine> engines = CHANNELS.get(channel);
            if (engines != null) engines.remove(this);
        }
        final int myUid = uid;
        for (RtcEngine peer : peers) peer.post(() -> peer.handler.onUserOffline(myUid, Constants.USER_OFFLINE_QUIT));
        post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        channel = null;
        return 0;
    }

    public int enableVideo() {
        boolean was = videoEnabled;
        videoEnabled = true;
        if (!was && channel != null) for (RtcEngine peer : peers()) showVideoTo(peer);
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        final int myUid = uid;
        if (channel != null) for (RtcEngine peer : peers()) peer.post(() -> peer.handler.onUserMuteAudio(myUid, muted));
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        videoMuted = muted;
        final int myUid = uid;
        if (channel != null) for (RtcEngine peer : peers()) peer.post(() -> peer.handler.onUserMuteVideo(myUid, muted));
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }
}
