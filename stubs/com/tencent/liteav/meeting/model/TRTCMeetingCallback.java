// Stand-in for the Tencent TRTC Meeting module (com.tencent.liteav.meeting.model.TRTCMeetingCallback): result callbacks.
package com.tencent.liteav.meeting.model;

import java.util.List;

public interface TRTCMeetingCallback {

    /** Result of an action; code 0 is success. */
    interface ActionCallback {
        void onCallback(int code, String msg);
    }

    /** Result of a member lookup; code 0 is success. */
    interface UserListCallback {
        void onCallback(int code, String msg, List<TRTCMeetingDef.UserInfo> list);
    }
}
