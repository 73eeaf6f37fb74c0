/*
 * Tests the recent-messages page: conversations built from seeded alarm and one-to-one messages,
 * their unread badges, a poll with nothing new leaving the counts unchanged, opening a
 * conversation marking it read, and a deleted conversation coming back with its next message; a
 * second test checks the empty state. The page is reached through MsgApp.openMessagesTab after a
 * sign-in, and 10 s of looper time is run where a poll is expected.
 */
package com.qk.msg;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevia.server.MsgRoutes;
import com.evlevia.server.Users;
import com.qk.recent.R;
import com.qk.recent.ui.RecentMsgFragment;
import com.qk.test.People;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentMsgTest {
    /**
     * Made new for each test so the recent-message database from an earlier test is not read.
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

    /**
     * The unread count shown on a row, or an empty string when its badge view is not visible.
     */
    private static String badge(View row) {
        TextView num = row.findViewById(R.id.msg_num_txt);
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    @Test
    public void newMessagesMakeConversationsWithUnreadCountsThatATapReads() {
        Users.User me = People.verified("13800000001", "secret", "我");
        Users.User zhang = People.verified("13900000002", "secret", "张三");
        People.signIn("13800000001", "secret");
        MsgRoutes.sendAlarmMsg(me.id, "已收到您的报警");
        // Two messages from the friend and one reply make one conversation that shows the latest
        // text; its badge reads 2 because the user's own message is not counted.
        MsgApp.say(zhang, me, "你好");
        MsgApp.say(me, zhang, "你好呀");
        MsgApp.say(zhang, me, "在吗");

        MsgMainFragment tab = app.openMessagesTab();
        RecyclerView list = MsgApp.page(tab, RecentMsgFragment.class).getView().findViewById(R.id.recent_msg_list);
        MsgApp.waitFor("two conversations", () -> list.getAdapter().getItemCount() == 2);

        View zhangRow = MsgApp.row(list, R.id.chat_txt, "在吗");
        // The alarm message forms a separate conversation, shown under the alarm-center name with
        // one unread message.
        View alarmRow = MsgApp.row(list, R.id.chat_txt, "已收到您的报警");
        assertEquals("2", badge(zhangRow));
        assertEquals("1", badge(alarmRow));
        assertEquals("报警中心", ((TextView) alarmRow.findViewById(R.id.name_txt)).getText().toString());

        // the next poll finds nothing new: the counts stay
        MsgApp.idle(10_000);
        MsgApp.waitFor("the poll", () -> true);
        assertEquals("2", badge(MsgApp.row(list, R.id.chat_txt, "在吗")));

        // Opening the conversation marks it read, which clears the badge.
        MsgApp.row(list, R.id.chat_txt, "在吗").findViewById(R.id.content).performClick();
        MsgApp.waitFor("read mark", () -> badge(MsgApp.row(list, R.id.chat_txt, "在吗")).isEmpty());

        // removed, then back with the next message
        MsgApp.row(list, R.id.chat_txt, "在吗").findViewById(R.id.delete_btn).performClick();
        MsgApp.waitFor("removal", () -> list.getAdapter().getItemCount() == 1);
        // A message after the removal brings the conversation back with a count of 1, not 3, so
        // the removal dropped the old count.
        MsgApp.say(zhang, me, "还在吗");
        MsgApp.idle(10_000);
        MsgApp.waitFor("the conversation back", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", badge(MsgApp.row(list, R.id.chat_txt, "还在吗")));
    }

    @Test
    public void noMessagesShowsTheEmptyList() {
        People.verified("13800000001", "secret", "我");
        People.signIn("13800000001", "secret");
        MsgMainFragment tab = app.openMessagesTab();
        View page = MsgApp.page(tab, RecentMsgFragment.class).getView();
        // Looper time for the page's load and poll to finish before the empty state is checked.
        MsgApp.idle(10_000);
        MsgApp.waitFor("the poll", () -> true);
        RecyclerView list = page.findViewById(R.id.recent_msg_list);
        assertEquals(Collections.emptyList(), MsgApp.rowTexts(list, R.id.name_txt));
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_txt).getVisibility());
        // The message-text column is empty as well, so no row is bound at all.
        assertEquals(Arrays.asList(), MsgApp.rowTexts(list, R.id.chat_txt));
    }
}
