/*
 * Robolectric tests of the contacts page and the user search that opens from it, run against the
 * app through MsgApp and the server routes. Friends are seeded through the same HTTP endpoints the
 * app posts to. contactsAfterSignIn then opens the messages tab, switches to the contacts page and
 * signs in on the login screen that the signed-out start opened, and that sign-in makes the page
 * load the friend list. The tests check the sorted list and its index bar, the copy kept in Room,
 * local filtering, deleting and adding confirmed through Material dialogs, paged loading by
 * pull-up gestures, and chatting with a new friend.
 */
package com.qk.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlevia.server.MsgRoutes;
import com.evlevia.server.Users;
import com.google.gson.JsonObject;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.qk.chat.ChatActivity;
import com.qk.contact.R;
import com.qk.contact.activity.UserSearchActivity;
import com.qk.contact.db.ContactDbUtil;
import com.qk.contact.fragment.FriendFragment;
import com.qk.contact.http.GetFriendsRep;
import com.qk.main.MainActivity;
import com.qk.test.People;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Made new for each test; its constructor clears the static database handles so friends stored
     * in one test are not read in the next.
     */
    private MsgApp app;
    private Users.User me;

    @Before
    public void setUp() throws Exception {
        app = new MsgApp();
        // Created but not signed in: the sign-in happens on the login screen inside
        // contactsAfterSignIn, and that is what loads the friends.
        me = People.verified("13800000001", "secret", "我");
    }

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * Clicks the positive button of the latest dialog; the cast fails if that dialog is not a
     * MaterialDialog, so this must come right after the click that asked for confirmation.
     */
    private static void confirm() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Signs in on the contacts page, which loads the user's friends. */
    private RecyclerView contactsAfterSignIn(int friends) {
        MsgMainFragment tab = app.openMessagesTab();
        MsgApp.findText(tab.getView().findViewById(com.qk.msg.R.id.magic_indicator), "通讯录").performClick();
        // Looper time for the pager to switch, so the friends fragment exists before it is looked
        // up.
        MsgApp.idle(100);
        RecyclerView list = MsgApp.page(tab, FriendFragment.class).getView().findViewById(R.id.recycler_view);
        // on the login screen the signed-out start opened
        People.signIn(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "13800000001", "secret");
        // The list keeps a fixed first row ahead of the friends, so n friends show n + 1 rows;
        // with 0 friends it waits for that single row.
        MsgApp.waitFor("the friends", () -> list.getAdapter().getItemCount() == friends + 1);
        return list;
    }

    @Test
    public void friendsLoadSortedAndKeptSearchLocallyAndDeleteOnTheServer() throws Exception {
        // friends added earlier from the user's app
        String[] nicks = {"张三", "李四"};
        for (int i = 0; i < nicks.length; i++) {
            String nick = nicks[i];
            // A separate verified account for each friend; the insert below posts the relationship
            // as the user's app would, with the friend's nickname.
            Users.User friend = People.verified("1390000000" + i, "secret", nick);
            People.post("/UserAdressList/Insert", "{\"data\":{\"sm_ual_AdressID\":\"" + me.txlId + "\",\"sm_ual_FriendID\":\""
                    + friend.txlId + "\",\"sm_ual_Relationship\":110,\"sm_ual_NickName\":\"" + nick + "\"}}");
        }
        RecyclerView list = contactsAfterSignIn(2);
        // The fixed row comes first, then the friends in the order of their index letters, L
        // before Z, so the friend added second is listed first.
        MsgApp.assertRows(Arrays.asList("新的朋友", "李四", "张三"), list, R.id.name_txt);
        // the first load showed the page's loading dialog, closed with the friends
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> !d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() instanceof MainActivity));
        // The index bar sits two parents above the list, so this walk depends on the page layout's
        // nesting; the search box below sits three parents up.
        IndexBar indexBar = ((android.view.View) list.getParent().getParent()).findViewById(R.id.index_bar);
        assertEquals(Arrays.asList("L", "Z"), indexBar.getIndexes());
        // The Room copy is written in the background, so it is polled, and friendInDb reads it on
        // a thread of its own.
        MsgApp.waitFor("the friends kept in Room", () -> friendInDb("李四"));

        EditText search = ((android.view.View) list.getParent().getParent().getParent()).findViewById(R.id.search_input);
        // Filtering is local: the typed character keeps only the friend whose nickname matches,
        // the fixed row stays, and clearing the text brings back the full sorted list.
        search.setText("张");
        MsgApp.assertRows(Arrays.asList("新的朋友", "张三"), list, R.id.name_txt);
        search.setText("");
        MsgApp.assertRows(Arrays.asList("新的朋友", "李四", "张三"), list, R.id.name_txt);

        // Deleting asks for confirmation and then removes the friend on the server, leaving the
        // fixed row plus one friend in the list and one friend on the server.
        MsgApp.row(list, R.id.name_txt, "张三").findViewById(R.id.delete_btn).performClick();
        confirm();
        MsgApp.waitFor("the deletion", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MsgRoutes.friendsOf(me.txlId).size());
        MsgApp.assertRows(Arrays.asList("新的朋友", "李四"), list, R.id.name_txt);
    }

    /**
     * Drives a pull-up on the refresh layout: the list is scrolled to its last row and checked to
     * be at the bottom, then down, move and up events at x 200 drag from y 600 to 100, 500 pixels
     * upward, with the move 50 ms and the up 100 ms after the down.
     */
    private static void pullUp(SmartRefreshLayout refresh, RecyclerView users) {
        users.scrollToPosition(users.getAdapter().getItemCount() - 1);
        MsgApp.idle(100);
        assertTrue("not at the bottom", !users.canScrollVertically(1));
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 200, 600, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 200, 300, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 200, 100, 0));
    }

    /**
     * Looks up each of the user's server-side friends in the contacts Room database and reports
     * whether one has that nickname. The query runs on a new thread that is joined at once, which
     * keeps it off the main thread, and the one-element array carries the result out of the
     * lambda.
     */
    private boolean friendInDb(String nick) {
        final GetFriendsRep[] found = new GetFriendsRep[1];
        Thread reader = new Thread(() -> {
            for (Map<String, Object> friend : MsgRoutes.friendsOf(me.txlId)) {
                GetFriendsRep rep = ContactDbUtil.getContactDb(RuntimeEnvironment.getApplication()).contactDao()
                        .getFriend("" + friend.get("sm_ual_FriendID"));
                if (rep != null && nick.equals(rep.getNick())) {
                    found[0] = rep;
                }
            }
        });
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return found[0] != null;
    }

    @Test
    public void newFriendSearchesUsersByPagesAndAddsAFriend() {
        // 245 numbered users, one more below and the signed-in user make 247 accounts; pages of
        // 120 give 120, then 240, then the last 7 for 247.
        for (int i = 0; i < 245; i++) {
            // String.format pads the index to four digits, so every number has the same length.
            People.verified("1370000" + String.format("%04d", i), "secret", "用户" + i);
        }
        String wang = People.verified("13600000000", "secret", "王五").txlId;
        RecyclerView friends = contactsAfterSignIn(0);
        // The fixed first row opens the user search.
        MsgApp.row(friends, R.id.name_txt, "新的朋友").findViewById(R.id.content).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserSearchActivity.class.getName(), next.getComponent().getClassName());
        UserSearchActivity search = (UserSearchActivity) app.start(Robolectric.buildActivity(UserSearchActivity.class, next));
        RecyclerView users = search.findViewById(R.id.recycler_view);
        MsgApp.waitFor("the first page", () -> users.getAdapter().getItemCount() == 120);

        // a pull up at the bottom loads the next page, each page once
        SmartRefreshLayout refresh = search.findViewById(R.id.refresh_layout);
        pullUp(refresh, users);
        MsgApp.waitFor("the second page", () -> users.getAdapter().getItemCount() == 240);
        pullUp(refresh, users);
        MsgApp.waitFor("the third page", () -> users.getAdapter().getItemCount() == 247);

        EditText input = search.findViewById(R.id.search_input);
        // A query with no match empties the list, which shows both in the adapter count and in the
        // laid-out rows.
        input.setText("没有这个人");
        search.findViewById(R.id.search_btn).performClick();
        MsgApp.waitFor("no match", () -> users.getAdapter().getItemCount() == 0);
        assertEquals(Collections.emptyList(), MsgApp.rowTexts(users, R.id.name_txt));

        // This query matches only the account registered last.
        input.setText("1360000");
        search.findViewById(R.id.search_btn).performClick();
        MsgApp.waitFor("the match", () -> users.getAdapter().getItemCount() == 1);
        // the search shows every match: a pull up stops at once
        pullUp(refresh, users);
        // When every match is already shown, the pull-up ends at once and the layout is not left
        // loading.
        assertFalse(refresh.isLoading());
        MsgApp.row(users, R.id.name_txt, "王五").findViewById(R.id.content).performClick();
        confirm();
        MsgApp.waitFor("the new friend", () -> MsgRoutes.friendsOf(me.txlId).size() == 1);
        MsgApp.waitFor("the toast", () -> "添加好友成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(wang, "" + MsgRoutes.friendsOf(me.txlId).get(0).get("sm_ual_FriendID"));
        // the friends page reloads
        MsgApp.waitFor("the friend listed", () -> friends.getAdapter().getItemCount() == 2);
        List<String> rows = MsgApp.rowTexts(friends, R.id.name_txt);
        assertTrue(rows.toString(), rows.contains("王五"));

        // and the new friend is chatted with
        MsgApp.row(friends, R.id.name_txt, "王五").findViewById(R.id.content).performClick();
        Intent chatting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatActivity chat = (ChatActivity) app.start(Robolectric.buildActivity(ChatActivity.class, chatting));
        AlarmChatTest.send(chat, "你好王五");
        MsgApp.waitFor("the message", () -> MsgApp.rowTexts(AlarmChatTest.messages(chat), com.evlevia.sos.R.id.chat_item_content_text)
                .contains("你好王五"));
        // as the friend's app reads it
        JsonObject held = People.post("/ChatInfo/SelectChatInfo", "{\"sm_ci_FromID\":\"" + wang + "\",\"sm_ci_ToID\":\""
                + me.txlId + "\",\"page\":\"1\",\"rows\":\"10\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("你好王五", held.get("sm_ci_Content").getAsString());
        assertEquals(me.txlId, held.get("sm_ci_FromID").getAsString());
    }
}
