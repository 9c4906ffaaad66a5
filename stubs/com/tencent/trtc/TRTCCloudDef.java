// Stand-in for the Tencent TRTC SDK definitions (com.tencent.trtc.TRTCCloudDef): the constants and parameter types the meeting screen uses.
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;

    public static final int TRTC_QUALITY_Excellent = 1;
    public static final int TRTC_QUALITY_Good      = 2;
    public static final int TRTC_QUALITY_Poor      = 3;
    public static final int TRTC_QUALITY_Bad       = 4;
    public static final int TRTC_QUALITY_Vbad      = 5;
    public static final int TRTC_QUALITY_Down      = 6;

    public static final int TRTC_VIDEO_RESOLUTION_480_270  = 106;
    public static final int TRTC_VIDEO_RESOLUTION_640_360  = 108;
    public static final int TRTC_VIDEO_RESOLUTION_960_540  = 110;
    public static final int TRTC_VIDEO_RESOLUTION_1280_720 = 112;

    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;

    /** Network quality of one user. */
    public static class TRTCQuality {
        public String userId;
        public int    quality;
    }

    /** Congestion-control preference (1 smooth, 2 clear). */
    public static class TRTCNetworkQosParam {
        public int preference;
    }

    /** Encoder settings of a video stream. */
    public static class TRTCVideoEncParam {
        public int     videoResolution;
        public int     videoResolutionMode;
        public int     videoFps;
        public int     videoBitrate;
        public boolean enableAdjustRes;
    }

    /** Screen-share settings. */
    public static class TRTCScreenShareParams {
    }
}
