/*
 * Tests the alarm conversation: a verified user signs in, an alarm message is delivered through
 * MsgRoutes, and the chat is opened from the recent-messages list in the messages tab. The test
 * then checks that the history loads and is marked read in ChatRoutes, that a blank message cannot
 * be sent and a real one adds a row, that two menu items start other screens, and that the clear
 * item empties both the list and the stored chat. A new MsgApp is built before each test and
 * closed after it. openChat, messages and send are static and package-visible and take the harness
 * or chat as an argument.
 */
package com.qk.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevia.server.ChatRoutes;
import com.evlevia.server.MsgRoutes;
import com.evlevia.sosjj.activity.LocationBackGroundActivity;
import com.evlevia.sosjj.activity.TAlarmListActivity;
import com.qk.chat.ChatActivity;
import com.qk.recent.ui.RecentMsgFragment;
import com.qk.test.People;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmChatTest {
    /**
     * Harness for the test; it is created in setUp and closed in tearDown around every test.
     */
    private MsgApp app;

    @Before
    public void setUp() throws Exception {
        app = new MsgApp();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** Signs in, opens the messages tab and taps the conversation whose last message is text. */
    static ChatActivity openChat(MsgApp app, String text) {
        MsgMainFragment tab = app.openMessagesTab();
        // The recent list lives in the tab's RecentMsgFragment page, and its rows appear only
        // after the conversations load.
        RecyclerView list = MsgApp.page(tab, RecentMsgFragment.class).getView().findViewById(com.qk.recent.R.id.recent_msg_list);
        MsgApp.waitFor("the conversation", () -> list.getAdapter().getItemCount() > 0);
        // The row is chosen by its last-message text, and the tap goes to that row's content view.
        MsgApp.row(list, com.qk.recent.R.id.chat_txt, text).findViewById(com.qk.recent.R.id.content).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // The chat is built from the intent the tap produced and started through the MsgApp
        // harness.
        return (ChatActivity) app.start(Robolectric.buildActivity(ChatActivity.class, intent));
    }

    static RecyclerView messages(ChatActivity chat) {
        return chat.findViewById(com.qk.chat.R.id.messageListView);
    }

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(com.qk.chat.R.id.editTextMessage)).setText(text);
        chat.findViewById(com.qk.chat.R.id.buttonSendMessage).performClick();
    }

    @Test
    public void alarmChatLoadsSendsMarksReadAndClears() {
        // The verified user's id is the key under which ChatRoutes stores the alarm chat.
        String me = People.verified("13800000001", "secret", "我").id;
        People.signIn("13800000001", "secret");
        MsgRoutes.sendAlarmMsg(me, "已收到您的报警");
        ChatActivity chat = openChat(app, "已收到您的报警");
        RecyclerView list = messages(chat);
        int text = com.evlevia.sos.R.id.chat_item_content_text;
        MsgApp.waitFor("the history", () -> MsgApp.rowTexts(list, text).contains("已收到您的报警"));
        // Opening the chat must mark the received message read on the server side.
        MsgApp.waitFor("the read mark", () -> Boolean.TRUE.equals(ChatRoutes.alarmChatOf(me).get(0).get("read")));

        // the send button shows only with text; a blank message is not sent
        ((EditText) chat.findViewById(com.qk.chat.R.id.editTextMessage)).setText("  ");
        assertEquals(View.GONE, chat.findViewById(com.qk.chat.R.id.buttonSendMessage).getVisibility());
        send(chat, "我在人民路");
        MsgApp.waitFor("the sent message", () -> MsgApp.rowTexts(list, text).contains("我在人民路"));
        // Two rows: the received alarm message and the one just sent.
        assertEquals(2, list.getAdapter().getItemCount());

        // The alarm record and my-location menu items each start their own screen, checked through
        // the application's started intents.
        shadowOf(chat).clickMenuItem(com.qk.chat.R.id.itembjjl);
        assertEquals(TAlarmListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(chat).clickMenuItem(com.qk.chat.R.id.itemwdwz);
        assertEquals(LocationBackGroundActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The clear item empties the list, shows the success toast and removes the stored chat.
        shadowOf(chat).clickMenuItem(com.qk.chat.R.id.itemyjqc);
        MsgApp.waitFor("the cleared chat", () -> list.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ChatRoutes.alarmChatOf(me).isEmpty());
    }
}
