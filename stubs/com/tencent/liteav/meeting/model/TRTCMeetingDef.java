// Stand-in for the Tencent TRTC Meeting module (com.tencent.liteav.meeting.model.TRTCMeetingDef): meeting data types.
package com.tencent.liteav.meeting.model;

public class TRTCMeetingDef {

    /** A member of the meeting. */
    public static class UserInfo {
        public String userId;
        public String userName;
        public String userAvatar;
    }
}
