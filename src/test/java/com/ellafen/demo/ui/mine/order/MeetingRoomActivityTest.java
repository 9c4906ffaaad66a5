/*
 * Walks an MDT team order to the video consultation and exercises the room. The order is booked
 * and paid, then accepted, given a history, reviewed, confirmed and started. Each step is made by
 * a server call or a screen action and checked by reopening the detail from the list under the
 * expected status. In the room, remote events are simulated by calling the activity's own
 * callbacks (onUserEnterRoom, onRecvRoomTextMsg). The whiteboard tools appear only after both
 * whiteboard messages arrive.
 */
package com.ellafen.demo.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.ui.mdt.MdtFlowTest;
import com.tencent.liteav.meeting.model.TRTCMeetingDef;
import com.tencent.liteav.meeting.ui.MeetingRoomActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;

/** The MDT video consultation room (com.tencent.liteav.meeting.ui), entered from the order detail's 开始会诊. */
public class MeetingRoomActivityTest extends MdtFlowTest {

    @Test
    public void joinTalkDrawShareAndLeaveTheConsultationRoom() throws Exception {
        Activity home = loginBySms("13930000008");
        String orderNum = bookTeamOrder(home, "13930000008");
        server.markPaid(orderNum);
        server.accept(orderNum);
        // Each detail call reopens the order list filtered by the status the previous server step
        // should have produced.
        Activity upload = detail(home, "待上传病历");
        tap(upload.findViewById(R.id.tv_upload_file));
        uploadHistory(openStarted(), "咳嗽三月");
        server.passReview(orderNum, "2026-12-20 09:00");
        Activity arranged = detail(home, "审核通过");
        tap(arranged.findViewById(R.id.tv_confirm_info));
        waitFor(() -> "确认成功".equals(latestToast()));
        server.start(orderNum);
        Activity detail = detail(home, "接诊中");
        assertTrue(detail.findViewById(R.id.tv_start_consult).isShown());

        // Without camera and microphone permission, the first tap only starts the permission
        // request. The grant below lets the second tap open the room.
        tap(detail.findViewById(R.id.tv_start_consult));
        idle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tap(detail.findViewById(R.id.tv_start_consult));
        Activity room = openStarted(MeetingRoomActivity.class);
        // The extra defaults to 0 here, so a positive value shows that a room id was passed.
        int roomId = room.getIntent().getIntExtra(MeetingRoomActivity.KEY_ROOM_ID, 0);
        assertTrue(roomId > 0);
        waitFor(() -> textShown(room, "房间：" + roomId));

        View bar = room.findViewById(R.id.ll_bottom_tool_bar);
        // Audio starts selected and a tap deselects it; video is tapped twice to check that it
        // toggles back on.
        tap(bar.findViewById(R.id.audio_img));
        assertFalse(bar.findViewById(R.id.audio_img).isSelected());
        tap(bar.findViewById(R.id.img_video));
        assertFalse(bar.findViewById(R.id.img_video).isSelected());
        tap(bar.findViewById(R.id.img_video));
        assertTrue(bar.findViewById(R.id.img_video).isSelected());

        type(room.findViewById(R.id.et_message_input), "请看CT");
        tapText(room, "发送");
        // A sent message is echoed into the log view as "[我]说: " followed by the text.
        waitFor(() -> ((TextView) room.findViewById(R.id.tv_log)).getText().toString().contains("[我]说: 请看CT"));
        MeetingRoomActivity meeting = (MeetingRoomActivity) room;
        // A remote participant is simulated by calling the enter-room callback directly. The same
        // UserInfo later sends the whiteboard messages.
        TRTCMeetingDef.UserInfo admin = new TRTCMeetingDef.UserInfo();
        admin.userId = "adm1001";
        meeting.onUserEnterRoom(admin.userId);
        idle();
        tapText(room, "成员");
        assertTrue(screenText(room).contains("(自己)"));
        tapText(room, "申请白板");

        // In whiteboard mode the back-to-video button shows, but the drawing tools stay hidden
        // until interaction is allowed.
        tapText(room, "白板");
        assertTrue(room.findViewById(R.id.tv_show_video).isShown());
        assertFalse(room.findViewById(R.id.ll_board_option).isShown());
        meeting.onRecvRoomTextMsg("OPEN_WHITEBOARD_NOTIFY_MSG", admin);
        // Interaction is granted by a message whose suffix is this user's own id from the
        // KEY_USER_ID extra.
        meeting.onRecvRoomTextMsg("ALLOW_WHITEBOARD_INTERACTION/" + room.getIntent().getStringExtra(MeetingRoomActivity.KEY_USER_ID), admin);
        idle();
        assertTrue(room.findViewById(R.id.ll_board_option).isShown());
        for (String tool : new String[]{"画笔", "橡皮擦", "撤销", "清空", "视频"}) {
            tapText(room, tool);
        }
        tapText(room, "视频画面");
        assertTrue(room.findViewById(R.id.tv_white_board).isShown());
        ArrayList<View> local = new ArrayList<>();
        // The local video is found by its (自己) content description; exactly one such view must be
        // present and shown.
        room.findViewById(R.id.fl_container).findViewsWithText(local, "(自己)", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(local.size() == 1 && local.get(0).isShown());

        tapText(room, "共享屏幕");
        // Sharing first sends the user to the overlay-permission screen. Once overlays are
        // allowed, going back to the room starts the capture and shows 停止共享.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        back(room);
        waitFor(() -> room.findViewById(R.id.tv_stop_screen_capture).isShown());
        tapText(room, "停止共享");
        assertTrue(room.findViewById(R.id.tv_share_screen).isShown());

        // Leaving asks for confirmation, and only 确定 finishes the room.
        room.onBackPressed();
        tapText(room, "确定");
        assertTrue(room.isFinishing());
    }

    /** Opens the detail of the order from the list, once it shows this status. */
    private Activity detail(Activity home, String status) {
        tapText(openOrders(home, status), "肺癌MDT");
        Activity detail = openStarted();
        waitFor(() -> textShown(detail, "王五"));
        return detail;
    }
}
