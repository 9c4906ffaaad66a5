// Stand-in for the Tencent TRTC Meeting module (com.tencent.liteav.meeting.model.TRTCMeeting): an in-process room holding the local user; no camera, media server or renderer.
package com.tencent.liteav.meeting.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tencent.liteav.login.ProfileManager;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;

public class TRTCMeeting {

    private static TRTCMeeting sInstance;

    private final Handler                 mainHandler = new Handler(Looper.getMainLooper());
    private final TRTCMeetingDef.UserInfo self        = new TRTCMeetingDef.UserInfo();
    private TRTCMeetingDelegate           delegate;
    private boolean                       inRoom;
    private int                           roomId;
    private boolean                       screenCapturing;

    /**
     * The context is not used here, while the real module needs it to set up its TRTC engine.
     */
    public static synchronized TRTCMeeting sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCMeeting();
        }
        return sInstance;
    }

    /** Signs the user in; the user id is also kept in ProfileManager. */
    public void login(int sdkAppId, String userId, String userSig, TRTCMeetingCallback.ActionCallback callback) {
        // Here sdkAppId and userSig are never checked and any non-empty userId signs in, whereas
        // the real login goes through Tencent's servers, which reject a wrong userSig.
        if (TextUtils.isEmpty(userId)) {
            answer(callback, -1, "userId is empty");
            return;
        }
        self.userId = userId;
        ProfileManager.getInstance().getUserModel().userId = userId;
        answer(callback, 0, "login success");
    }

    public void setDelegate(TRTCMeetingDelegate delegate) {
        this.delegate = delegate;
    }

    public void setSelfProfile(String userName, String avatarURL, TRTCMeetingCallback.ActionCallback callback) {
        self.userName = userName;
        self.userAvatar = avatarURL;
        answer(callback, 0, "set profile success");
    }

    /** Enters the room; the signed-in user is its only member. */
    public void enterMeeting(int roomId, TRTCMeetingCallback.ActionCallback callback) {
        if (self.userId == null) {
            answer(callback, -1, "not logged in");
            return;
        }
        this.roomId = roomId;
        inRoom = true;
        answer(callback, 0, "enter meeting success");
    }

    public void leaveMeeting(TRTCMeetingCallback.ActionCallback callback) {
        inRoom = false;
        answer(callback, 0, "leave meeting success");
    }

    public void destroyMeeting(int roomId, TRTCMeetingCallback.ActionCallback callback) {
        if (!inRoom || roomId != this.roomId) {
            answer(callback, -1, "not in meeting " + roomId);
            return;
        }
        inRoom = false;
        answer(callback, 0, "destroy meeting success");
    }

    /** Looks a member up; only the local user is in the room. */
    public void getUserInfo(String userId, final TRTCMeetingCallback.UserListCallback callback) {
        final List<TRTCMeetingDef.UserInfo> list = new ArrayList<>();
        if (inRoom && userId != null && userId.equals(self.userId)) {
            TRTCMeetingDef.UserInfo info = new TRTCMeetingDef.UserInfo();
            info.userId = self.userId;
            info.userName = self.userName;
            info.userAvatar = self.userAvatar;
            list.add(info);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (list.isEmpty()) {
                    callback.onCallback(-1, "user not in meeting", list);
                } else {
                    callback.onCallback(0, "success", list);
                }
            }
        });
    }

    /** No remote stream exists to play. */
    public void startRemoteView(String userId, View view, TRTCMeetingCallback.ActionCallback callback) {
        answer(callback, -1, "no video of " + userId);
    }

    public void stopRemoteView(String userId, TRTCMeetingCallback.ActionCallback callback) {
        answer(callback, 0, "success");
    }

    /**
     * Both parameters are ignored and no screen is recorded; only the started event is posted to
     * the delegate, where the real module actually captures the screen.
     */
    public void startScreenCapture(TRTCCloudDef.TRTCVideoEncParam encParam, TRTCCloudDef.TRTCScreenShareParams shareParams) {
        screenCapturing = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onScreenCaptureStarted();
                }
            }
        });
    }

    public void stopScreenCapture() {
        if (!screenCapturing) {
            return;
        }
        screenCapturing = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onScreenCaptureStopped(0);
                }
            }
        });
    }

    // Devices and encoder settings are accepted; there is no camera, microphone or encoder.

    public void startCameraPreview(boolean isFront, View view) {
    }

    public void stopCameraPreview() {
    }

    public void startMicrophone() {
    }

    public void stopMicrophone() {
    }

    public void setSpeaker(boolean useSpeaker) {
    }

    public void setAudioQuality(int quality) {
    }

    public void enableAudioEvaluation(boolean enable) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void setVideoResolution(int resolution) {
    }

    public void setVideoFps(int fps) {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    private void answer(final TRTCMeetingCallback.ActionCallback callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(code, msg);
            }
        });
    }
}
