package com.tencent.liteav.meeting.ui.widget.feature;

/**
 * Meeting switches shared by the room screen and its settings: recording, and whether member
 * volumes are measured and shown.
 */
public class FeatureConfig {
    /**
     * There is one eager instance per process; its state does not survive a process restart.
     */
    private static final FeatureConfig sInstance = new FeatureConfig();
    private boolean mRecording;
    /**
     * Member volumes are measured and shown unless this is turned off.
     */
    private boolean mAudioVolumeEvaluation = true;

    private FeatureConfig() {
    }

    public static FeatureConfig getInstance() {
        return sInstance;
    }

    public void setRecording(boolean recording) {
        mRecording = recording;
    }

    public boolean isAudioVolumeEvaluation() {
        return mAudioVolumeEvaluation;
    }

    public void setAudioVolumeEvaluation(boolean audioVolumeEvaluation) {
        mAudioVolumeEvaluation = audioVolumeEvaluation;
    }
}
