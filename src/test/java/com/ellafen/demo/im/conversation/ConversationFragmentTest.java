/*
 * Three IM ids each send a message, then the message centre is checked: newest conversation first,
 * a pinned one on top, a deleted one gone even after the centre is reopened, and a tapped row
 * opening its ChatActivity with input enabled. The order area shows its empty text because this
 * user has no order. Row actions go through the long-press pop-up menu and its adapter.
 */
package com.ellafen.demo.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.im.chat.ChatActivityTest;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The IM conversation list in the message centre: pin, delete, open; no order message yet. */
public class ConversationFragmentTest extends JobTest {

    @Test
    public void conversationsArePinnedDeletedAndOpenAsTheirChat() {
        Activity home = loginBySms("13920000071");
        ChatActivityTest.doctorSays("DOCTOR_1", "第一位医生的消息");
        ChatActivityTest.doctorSays("adm1001", "MDT管理员的消息");
        ChatActivityTest.doctorSays("DOCTOR_2", "第二位医生的消息");
        tap(home.findViewById(R.id.iv_person));
        Activity centre = openStarted();
        // DOCTOR_2 wrote last, so it is listed first and DOCTOR_1 last.
        assertOrder(centre, "DOCTOR_2", "adm1001", "DOCTOR_1");
        TextView noOrder = centre.findViewById(R.id.text_order_content);
        // The order area is filled by async work, so the empty text is waited for.
        waitFor(() -> "暂无消息".equals(noOrder.getText().toString()));

        popupAction(centre, "DOCTOR_1", "置顶聊天");
        // Pinning moves DOCTOR_1 to the top; the rest keep their order.
        assertOrder(centre, "DOCTOR_1", "DOCTOR_2", "adm1001");
        popupAction(centre, "DOCTOR_2", "删除聊天");
        assertFalse(screenText(centre).contains("DOCTOR_2"));
        // Opening the centre again checks that the pin and the deletion hold in a newly built
        // list.
        tap(home.findViewById(R.id.iv_person));
        Activity again = openStarted();
        assertOrder(again, "DOCTOR_1", "adm1001");
        assertFalse(screenText(again).contains("DOCTOR_2"));

        tapText(again, "adm1001");
        Activity chat = openStarted();
        assertEquals(ChatActivity.class, chat.getClass());
        String shown = screenText(chat);
        // adm1001 has no order, so its chat shows the message with no ended notice and keeps its
        // input visible.
        assertTrue(shown, shown.contains("MDT管理员的消息") && !shown.contains("已结束"));
        assertTrue(((ChatLayout) chat.findViewById(R.id.chat_layout)).getInputLayout().isShown());
    }

    /**
     * Compares the first positions of neighbouring titles in the screen text, so the titles must
     * appear in the given order; a single title checks nothing.
     */
    private static void assertOrder(Activity centre, String... titles) {
        String screen = screenText(centre);
        for (int i = 1; i < titles.length; i++) {
            assertTrue(screen, screen.indexOf(titles[i - 1]) < screen.indexOf(titles[i]));
        }
    }

    /** Long-presses the conversation row and picks the action in the pop-up menu. */
    private static void popupAction(Activity centre, String title, String action) {
        // Climbs from the title's text view to the first long-clickable ancestor, which takes the
        // long-press.
        View row = viewWithText(centre, title);
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        idle();
        // The menu is the latest pop-up window; its list is searched by action name, and the item
        // is clicked by position with no item view.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_list);
        PopDialogAdapter adapter = (PopDialogAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (action.equals(adapter.getItem(i).getActionName())) {
                menu.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Fails when the menu has no such action.
        throw new AssertionError("no action " + action);
    }
}
