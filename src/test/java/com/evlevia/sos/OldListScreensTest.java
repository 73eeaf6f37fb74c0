/*
 * Drives the list and content screens under Robolectric. setUp creates three verified users, signs
 * the first in through People.signIn and only then starts the app, so every screen runs as that
 * user. Each test seeds data through the People helpers or the route classes' static collections.
 * It then opens one screen by intent from the main activity and reads its rows with the Ui helpers
 * rows, row and text, awaiting lists that fill after a request. contact sets up emergency-contact
 * links, and clickDialogButton answers the latest dialog by the label of one of its Button views.
 */
package com.evlevia.sos;

import static com.qk.test.Ui.startApp;
import static com.qk.test.Ui.started;
import static com.qk.test.Ui.row;
import static com.qk.test.Ui.text;
import static com.qk.test.Ui.toast;
import static com.qk.test.Ui.waitFor;
import static com.qk.test.Ui.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevia.server.ContactRoutes;
import com.evlevia.server.OldListRoutes;
import com.evlevia.server.ShareRoutes;
import com.evlevia.server.Users;
import com.evlevia.sos.activity.Activity_AlarmDetail;
import com.evlevia.sos.activity.Activity_AlarmList;
import com.evlevia.sos.activity.Activity_CustomerFeedBack;
import com.evlevia.sos.activity.Activity_InCirculationList;
import com.evlevia.sos.activity.Activity_MyECPAcceptList;
import com.evlevia.sos.activity.Activity_MyECPList;
import com.evlevia.sos.activity.Activity_MyGuardList;
import com.evlevia.sos.activity.Activity_Showic;
import com.evlevia.sos.activity.Activity_UsageScenarioDetail;
import com.evlevia.sos.activity.Activity_UsageScenarioList;
import com.evlevia.sosjj.common.NormalDialog;
import com.qk.common.base.BaseApplication;
import com.qk.main.MainActivity;
import com.qk.test.People;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older version's list and content screens, each started by its own intent after a sign-in on
 * the login screen and the app's start, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OldListScreensTest {
    private BaseApplication app;
    private MainActivity main;
    /**
     * me is the signed-in user; li and wang act as contacts, guards or users whose data must not
     * show.
     */
    private Users.User me;
    private Users.User li;
    private Users.User wang;

    @Before
    public void setUp() {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        me = People.verified("13800000000", "secret", "张三");
        li = People.verified("13900000000", "secret", "李四");
        wang = People.verified("13700000000", "secret", "王五");
        // Signing in before startApp is what makes feedback and contact lists belong to me.
        People.signIn("13800000000", "secret");
        main = startApp();
    }

    @After
    public void tearDown() {
        app.locationClient.onDestroy();
    }

    /** The screen its own intent opens. */
    private <T extends Activity> T open(Intent intent, Class<T> type) {
        // setClass keeps extras such as sm_ui_ID and type that the tests put on the intent.
        main.startActivity(intent.setClass(main, type));
        return started(type);
    }

    /** The user asks ecp from the user's app to be an emergency contact; ecp's app answers unless APPLYING. */
    private static void contact(Users.User user, Users.User ecp, String answer) {
        People.askContact(user, ecp);
        if (!ContactRoutes.APPLYING.equals(answer)) {
            People.answerContact(ecp, user, answer);
        }
    }

    private static void clickDialogButton(String label) {
        // The latest dialog must be a NormalDialog, or the cast throws.
        NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
        findButton((ViewGroup) dialog.getWindow().getDecorView(), label).performClick();
    }

    /**
     * Depth-first over children in order; only android.widget.Button views count, matched by exact
     * label, and null comes back when none matches.
     */
    private static View findButton(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.Button && label.equals(((TextView) child).getText().toString())) {
                return child;
            }
            View found = child instanceof ViewGroup ? findButton((ViewGroup) child, label) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void alarmListShowsTheUsersAlarmsAndOpensOne() throws Exception {
        // Two alarms for me, of types 0 then 1, and one for li that the list must leave out, so it
        // settles at 2 rows.
        Map<String, String> first = People.alarm(me, "0", "北京市");
        Map<String, String> second = People.alarm(me, "1", "北京市");
        People.alarm(li, "0", "北京市");
        Activity_AlarmList screen = open(new Intent().putExtra("sm_ui_ID", me.id), Activity_AlarmList.class);
        ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        // Item 0 is the newer alarm, type 1, so the list runs newest first; its text ends with
        // that alarm's creation time.
        String newest = String.valueOf(list.getAdapter().getItem(0));
        assertTrue(newest, newest.startsWith("用户名称：张三\n报警类型:1\n")
                && newest.endsWith("\n报警时间：" + second.get("sm_al_CreateTime") + "\n"));

        // Item 1 is the first, older alarm, and the detail's title carries its id.
        shadowOf(list).performItemClick(1);
        Activity_AlarmDetail detail = started(Activity_AlarmDetail.class);
        assertEquals("信息编号：" + first.get("sm_al_ID"), detail.getTitle().toString());
    }

    @Test
    public void alarmListOfAUserWithoutAlarmsIsEmptyAndWithoutAUserAsksToSignIn() throws Exception {
        Activity_AlarmList empty = open(new Intent().putExtra("sm_ui_ID", li.id), Activity_AlarmList.class);
        ListView list = empty.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 0);

        // An empty sm_ui_ID gets a sign-in-again toast, read at once.
        open(new Intent().putExtra("sm_ui_ID", ""), Activity_AlarmList.class);
        assertEquals("请重新登录再试", toast());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        Activity_CustomerFeedBack screen = open(new Intent(), Activity_CustomerFeedBack.class);
        ((TextView) screen.findViewById(R.id.editContent)).setText("报警后没有收到回电");
        screen.findViewById(R.id.btn_send).performClick();
        // Sending shows its toast and finishes at once, and the single feedback record holds me's
        // id and the text.
        assertEquals("反馈成功", toast());
        assertTrue(screen.isFinishing());
        assertEquals(1, ShareRoutes.feedback.size());
        assertEquals(me.id, ShareRoutes.feedback.get(0).get("sos_cfb_UserID"));
        assertEquals("报警后没有收到回电", ShareRoutes.feedback.get(0).get("sos_cfb_Content"));
    }

    @Test
    public void blankFeedbackIsRefusedAndATapSoonAfterIsIgnored() throws Exception {
        Activity_CustomerFeedBack screen = open(new Intent(), Activity_CustomerFeedBack.class);
        TextView content = screen.findViewById(R.id.editContent);
        // Content of only spaces counts as blank.
        content.setText("   ");
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入内容哦", toast());

        content.setText("报警后没有收到回电");
        // A second tap right after the refused one is ignored: nothing is stored and the screen
        // stays open.
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals(0, ShareRoutes.feedback.size());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void noticesAreListedAndOneIsShown() throws Exception {
        // The type extra picks which notices load; type 1 gives two rows.
        Activity_InCirculationList screen = open(new Intent().putExtra("type", "1"), Activity_InCirculationList.class);
        ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        // Each item reads id|title|type line|time with a trailing newline, as in notice 2 here.
        assertEquals("2|系统升级通知|类型：1|2021-03-01 09:00:00\n", list.getAdapter().getItem(1));

        View second = list.getAdapter().getView(1, null, list);
        // The click listener is called directly with position 1 and id 1, with the row built by
        // the adapter.
        list.getOnItemClickListener().onItemClick(list, second, 1, 1);
        Activity_Showic notice = started(Activity_Showic.class);
        assertEquals("系统升级通知", text(notice.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("可见区域：全市", text(notice.getWindow().getDecorView(), R.id.tvAreaNmaes));
        // The body is shown as its raw markup, tags included.
        assertEquals("<p>今晚系统升级</p>", text(notice.getWindow().getDecorView(), R.id.tvBody));
    }

    @Test
    public void noticesOfAnotherTypeLeaveTheListEmpty() throws Exception {
        // Type 2 loads no notices.
        Activity_InCirculationList screen = open(new Intent().putExtra("type", "2"), Activity_InCirculationList.class);
        ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 0);
    }

    @Test
    public void myContactsShowTheirStatusAndARefusedOneIsAskedAgain() throws Exception {
        // Contacts are asked in order li then wang, so li is row 0 and wang's record is index 1 of
        // ContactRoutes.contacts.
        contact(me, li, ContactRoutes.AGREED);
        contact(me, wang, ContactRoutes.REJECTED);
        Activity_MyECPList screen = open(new Intent(), Activity_MyECPList.class);
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(2, rows(list));
        assertEquals("李四", text(row(list, 0), R.id.sos_ecp_ECPName));
        assertEquals("已同意", text(row(list, 0), R.id.sos_ecp_typeName));
        assertEquals("13700000000", text(row(list, 1), R.id.sos_ecp_ECPCode));
        assertEquals("已拒绝", text(row(list, 1), R.id.sos_ecp_typeName));

        // Tapping the refused status opens a dialog; cancelling leaves the record REJECTED.
        row(list, 1).findViewById(R.id.sos_ecp_typeName).performClick();
        clickDialogButton("取消");
        assertEquals("你点击了取消", toast());
        assertEquals(ContactRoutes.REJECTED, ContactRoutes.contacts.get(1).get("sos_ecp_type"));

        // Confirming asks again: the record turns APPLYING, and the same row shows the new status
        // without reopening the screen.
        row(list, 1).findViewById(R.id.sos_ecp_typeName).performClick();
        clickDialogButton("确定");
        assertEquals("操作成功", toast());
        assertEquals(ContactRoutes.APPLYING, ContactRoutes.contacts.get(1).get("sos_ecp_type"));
        assertEquals("申请中", text(row(list, 1), R.id.sos_ecp_typeName));
    }

    @Test
    public void contactListsAreEmptyWithoutContactsAndTheAcceptedListShowsOnlyAgreedOnes() throws Exception {
        // With no contacts the list has no rows, read without waiting.
        ListView none = open(new Intent(), Activity_MyECPList.class).findViewById(R.id.listView);
        assertEquals(0, rows(none));

        // li's request stays pending and wang's is agreed, so the accepted list holds only wang.
        contact(me, li, ContactRoutes.APPLYING);
        contact(me, wang, ContactRoutes.AGREED);
        ListView accepted = open(new Intent(), Activity_MyECPAcceptList.class).findViewById(R.id.listView);
        assertEquals(1, rows(accepted));
        assertEquals("王五", text(row(accepted, 0), R.id.sos_ecp_ECPName));
        assertEquals("13700000000", text(row(accepted, 0), R.id.sos_ecp_ECPCode));
    }

    @Test
    public void aGuardAcceptsARequestAndOpensTheGuardedUsersAlarms() throws Exception {
        // Here li and wang ask me, so MyGuardList lists the users who chose me: li pending, wang
        // agreed.
        contact(li, me, ContactRoutes.APPLYING);
        contact(wang, me, ContactRoutes.AGREED);
        // li's alarm is what the guard later opens.
        People.alarm(li, "1", "北京市");
        Activity_MyGuardList screen = open(new Intent(), Activity_MyGuardList.class);
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(2, rows(list));
        assertEquals("李四", text(row(list, 0), R.id.sos_ecp_bjhName));
        assertEquals("用户编码：13900000000", text(row(list, 0), R.id.sos_ecp_bjhCode));
        // A pending row offers 接受 and an agreed one shows 已添加.
        assertEquals("接受", text(row(list, 0), R.id.sos_ecp_typeName));
        assertEquals("已添加", text(row(list, 1), R.id.sos_ecp_typeName));

        // Tapping 接受 agrees at once, with no dialog; contacts index 0 is li's request.
        row(list, 0).findViewById(R.id.sos_ecp_typeName).performClick();
        assertEquals("操作成功", toast());
        assertEquals(ContactRoutes.AGREED, ContactRoutes.contacts.get(0).get("sos_ecp_type"));
        assertEquals("已添加", text(row(list, 0), R.id.sos_ecp_typeName));

        // Tapping the guarded user's name opens that user's alarm list, which holds li's one
        // alarm.
        row(list, 0).findViewById(R.id.sos_ecp_bjhName).performClick();
        Activity_AlarmList alarms = started(Activity_AlarmList.class);
        ListView alarmList = alarms.findViewById(R.id.listView);
        waitFor(() -> rows(alarmList) == 1);
        assertTrue(String.valueOf(alarmList.getAdapter().getItem(0)).startsWith("用户名称：李四\n报警类型:1"));
    }

    @Test
    public void usageScenariosAreListedAndOneIsShown() throws Exception {
        Activity_UsageScenarioList screen = open(new Intent(), Activity_UsageScenarioList.class);
        ListView list = screen.findViewById(R.id.listView);
        // Two scenarios load; row 1 shows its title and creation time.
        waitFor(() -> rows(list) == 2);
        assertEquals("户外迷路", text(row(list, 1), R.id.sos_us_Title));
        assertEquals("2021-01-06 10:00:00", text(row(list, 1), R.id.sos_us_CreateTime));

        // Item 0 opens its detail, titled by the scenario, with the HTML body loaded into the
        // WebView as data.
        shadowOf(list).performItemClick(0);
        Activity_UsageScenarioDetail detail = started(Activity_UsageScenarioDetail.class);
        assertEquals("独自夜归", detail.getTitle().toString());
        WebView web = detail.findViewById(R.id.webView);
        assertEquals("<p>夜归时遇到危险，长按一键报警</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void noUsageScenariosLeaveTheListEmpty() throws Exception {
        // Emptying the route's static scenario list before opening gives the empty case.
        OldListRoutes.scenarios.clear();
        ListView list = open(new Intent(), Activity_UsageScenarioList.class).findViewById(R.id.listView);
        waitFor(() -> rows(list) == 0);
    }
}
