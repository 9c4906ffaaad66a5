/*
 * Logs a patient in through the SMS path and works chats through the UI, while messages from the
 * other side are put in with V2TIMManager.sendMessage under the doctor's or admin's IM id. Order
 * state is moved on the server (markPaid, accept, finish), and the chat's notice bar is checked to
 * follow it. The public static helpers are shared with other tests. patient and visitOrder go
 * through post, which sends the saved login token, so they only work after loginBySms.
 */
package com.ellafen.demo.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.utils.UserUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** Chat with customer service and with a doctor. */
public class ChatActivityTest extends JobTest {

    @Test
    public void floatingButtonOpensCustomerServiceChatThatKeepsMessages() {
        // Going to the "我的" tab and back to "首页" comes before the check that the floating button
        // is visible.
        Activity home = loginBySms("13920000041");
        tapText(home, "我的");
        tapText(home, "首页");
        assertEquals(View.VISIBLE, home.findViewById(R.id.fb).getVisibility());
        tap(home.findViewById(R.id.fb));
        // The chat is started only after the tap's work is done, so this waits until a started
        // activity is queued; openStarted would fail on an empty queue.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity chat = openStarted();
        assertEquals(ChatActivity.class, chat.getClass());
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // A customer-service chat has service type CUSTOMER and IM id ADMIN_1, and shows no notice
        // bar.
        assertEquals("CUSTOMER", layout.getChatInfo().getServiceType());
        assertEquals("ADMIN_1", layout.getChatInfo().getId());
        assertEquals(View.GONE, layout.getNoticeLayout().getVisibility());

        send(chat, "我想咨询会诊流程");
        doctorSays("ADMIN_1", "您好，请问有什么可以帮您？");
        String screen = screenText(chat);
        assertTrue(screen, screen.contains("我想咨询会诊流程") && screen.contains("您好，请问有什么可以帮您？"));
        // The patient's message was sent before the reply, so it comes first in ADMIN_1's
        // conversation, and its sender must be the logged-in user's IM id.
        V2TIMMessage mine = V2TIMManager.getInstance().getConversation("ADMIN_1").getMessages().get(0);
        assertEquals(UserUtils.getInstance().getImId(), mine.getSender());
        assertEquals("我想咨询会诊流程", mine.getText());
    }

    @Test
    public void doctorChatShowsRunningVisitWithCountdownAndEndsWhenOrderEnds() {
        String phone = "13920000042";
        Activity home = loginBySms(phone);
        // The order is created, paid and accepted on the server before the doctor writes, so the
        // chat opens on a running visit.
        String orderNum = visitOrder(phone);
        server.markPaid(orderNum);
        server.accept(orderNum);
        doctorSays("DOCTOR_1", "您好，我是张明医生");

        Activity chat = openChatFromMessageCentre(home, "DOCTOR_1");
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // The notice text is set only after the app loads the order, so it is waited for; the
        // extra line holds the countdown and must not be empty.
        waitFor(() -> "在线复诊中".equals(layout.getNoticeLayout().getContent().getText().toString()));
        assertTrue(layout.getNoticeLayout().getContentExtra().getText().length() > 0);
        send(chat, "医生您好，我头痛好多了");
        // Two messages: the doctor's greeting and the patient's reply.
        assertEquals(2, V2TIMManager.getInstance().getConversation("DOCTOR_1").getMessages().size());

        // Once the server finishes the order with a diagnosis and advice, a newly opened chat must
        // show the ended notice, hide the input and still show earlier messages.
        server.finish(orderNum, "偏头痛", "注意休息");
        Activity again = openChatFromMessageCentre(home, "DOCTOR_1");
        ChatLayout ended = again.findViewById(R.id.chat_layout);
        waitFor(() -> "已结束".equals(ended.getNoticeLayout().getContent().getText().toString()));
        assertEquals(View.GONE, ended.getInputLayout().getVisibility());
        assertTrue(screenText(again).contains("医生您好，我头痛好多了"));
    }

    /** From the home page: the message centre, then the conversation with imId. */
    private Activity openChatFromMessageCentre(Activity home, String imId) {
        // iv_person on the home page opens the message centre, where a conversation row shows the
        // IM id as its text.
        tap(home.findViewById(R.id.iv_person));
        tapText(openStarted(), imId);
        return openStarted();
    }

    /** Types text into the chat input and taps send. */
    public static void send(Activity chat, String text) {
        // The input layout is used by position: child 0 is the text field and child 1 the send
        // button.
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        type(layout.getInputLayout().getChildAt(0), text);
        tap(layout.getInputLayout().getChildAt(1));
    }

    /** The IM user imId sends a text (or, for a JSON object, a custom message) to the logged-in patient. */
    public static void doctorSays(String imId, String text) {
        // Text that starts with "{" is sent as UTF-8 bytes through the custom-message constructor,
        // and anything else as a plain text message; imId goes both to the constructor and to
        // sendMessage.
        V2TIMMessage message = text.startsWith("{") ? new V2TIMMessage(imId, text.getBytes(StandardCharsets.UTF_8))
                : new V2TIMMessage(imId, text);
        V2TIMManager.getInstance().sendMessage(message, imId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                // A failed send throws from the callback, so a refused message fails the test
                // instead of passing unnoticed.
                throw new AssertionError(desc);
            }
        });
        // Runs queued main-looper work so that the chat and conversation list take in the message.
        idle();
    }

    /** As the app would: real-name request (passed by the back office) and a patient; returns the patient id. */
    public static String patient(String phone) {
        // The real-name request is approved on the server with true and an empty string, then a
        // patient is saved with the same name and ID card; the id is read from the first entry of
        // the user's patient list.
        post("patientUser/authentication", "{\"name\":\"李雷\",\"idCard\":\"110101199001011234\"}");
        server.reviewAuth(phone, true, "");
        post("hosSick/save", "{\"name\":\"李雷\",\"idCard\":\"110101199001011234\",\"mobile\":\"" + phone + "\"}");
        return post("hosSick/queryByPatientUserId", "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** As the app would: an image inquiry with doctor 1 (张明) for a new patient; returns the order number. */
    public static String visitOrder(String phone) {
        // An IMAGE inquiry with doctor id "1", a complaint text and no images; the order number is
        // taken from the answer's data.
        return post("hosVisit/createOrder", "{\"hosSickId\":\"" + patient(phone) + "\",\"doctorId\":\"1\",\"type\":\"IMAGE\","
                + "\"content\":\"头痛三天，伴有低热\",\"imgList\":[]}").getAsJsonObject("data").get("orderNum").getAsString();
    }
}
