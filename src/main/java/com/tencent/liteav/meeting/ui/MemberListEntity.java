/*
 * Plain holder for one member's identity and microphone and camera state; the setters store values
 * as given, with no checks, and only some fields have getters. Being Serializable, it can be put
 * whole into a Bundle or Intent extra, and since every field is a String or boolean, all of them
 * go with it.
 */
package com.tencent.liteav.meeting.ui;

import java.io.Serializable;

/**
 * One row of the member tab: who the member is and the state of their microphone and camera.
 */
public class MemberListEntity implements Serializable {
    private String userId;
    private String userName;
    private String userAvatar;
    private boolean audioAvailable;
    private boolean videoAvailable;
    private boolean muteAudio;
    private boolean muteVideo;
    private boolean showAudioEvaluation;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setAudioAvailable(boolean audioAvailable) {
        this.audioAvailable = audioAvailable;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        this.videoAvailable = videoAvailable;
    }

    public boolean isMuteAudio() {
        return muteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
    }

    public boolean isMuteVideo() {
        return muteVideo;
    }

    public void setMuteVideo(boolean muteVideo) {
        this.muteVideo = muteVideo;
    }

    public void setShowAudioEvaluation(boolean showAudioEvaluation) {
        this.showAudioEvaluation = showAudioEvaluation;
    }
}
