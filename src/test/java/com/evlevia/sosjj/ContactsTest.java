package com.evlevia.sosjj;

import static com.qk.test.Ui.startApp;
import static com.qk.test.Ui.started;
import static com.qk.test.Ui.row;
import static com.qk.test.Ui.idle;
import static com.qk.test.Ui.text;
import static com.qk.test.Ui.toast;
import static com.qk.test.Ui.waitFor;
import static com.qk.test.Ui.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapView;
import com.evlevia.server.ContactRoutes;
import com.evlevia.server.HomeRoutes;
import com.evlevia.server.Users;
import com.evlevia.sos.activity.Activity_AlarmDetail;
import com.evlevia.sosjj.activity.AddMyEcpActivity;
import com.evlevia.sosjj.activity.MyEcpAcceptListActivity;
import com.evlevia.sosjj.activity.MyEcpListActivity;
import com.evlevia.sosjj.activity.MyGuardListActivity;
import com.evlevia.sosjj.activity.TAlarmListActivity;
import com.evlevia.sosjj.common.NormalDialog;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.base.BaseApplication;
import com.qk.main.MainActivity;
import com.qk.test.People;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Alarm history, my emergency contacts and the people I guard, each from the app's start against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private BaseApplication app;
    private Users.User me;
    private Users.User li;
    private Users.User wang;

    @Before
    public void setUp() {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // me is the user who signs in; li and wang play contacts or guarded people, depending on
        // the test.
        me = People.verified("13800000000", "secret", "张三");
        li = People.verified("13900000000", "secret", "李四");
        wang = People.verified("13700000000", "secret", "王五");
    }

    @After
    public void tearDown() {
        // startApp brings up the application's location client, so it is stopped after each test.
        app.locationClient.onDestroy();
    }

    /**
     * Signs in as me, using the phone registered in setUp.
     */
    private static void signIn() {
        People.signIn("13800000000", "secret");
    }

    /** The screen a route opens, started from the intent it sent. */
    private <T extends android.app.Activity> T open(String path, Class<T> type) {
        // navigation only records a start intent; started then builds the screen from that intent.
        ARouter.getInstance().build(path).navigation();
        return started(type);
    }

    /**
     * Looks up a NormalDialog button by its visible label anywhere in the dialog's decor view; it
     * returns null when no button matches.
     */
    private static android.widget.Button dialogButton(NormalDialog dialog, String label) {
        return findButton((ViewGroup) dialog.getWindow().getDecorView(), label);
    }

    /**
     * Depth first: the first Button whose text equals label wins, and a nested group is searched
     * once to test for a match and again to return it.
     */
    private static android.widget.Button findButton(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.Button && label.equals(((TextView) child).getText().toString())) {
                return (android.widget.Button) child;
            }
            if (child instanceof ViewGroup && findButton((ViewGroup) child, label) != null) {
                return findButton((ViewGroup) child, label);
            }
        }
        return null;
    }

    @Test
    public void alarmHistoryFromTheHomeTabListsMyAlarmsAndOpensOneOnTheMap() throws Exception {
        // Two alarms for me, of types "0" and "1", and one for li, which must stay out of my list.
        People.alarm(me, "0", "北京市东城区东长安街1号");
        People.alarm(me, "1", "北京市西城区西长安街2号");
        People.alarm(li, "0", "北京市东城区东长安街1号");
        signIn();
        MainActivity main = startApp();
        main.findViewById(R.id.alarm_history_btn).performClick();
        idle(100);
        TAlarmListActivity list = started(TAlarmListActivity.class);
        ListView listView = list.findViewById(R.id.listView);
        waitFor(() -> rows(listView) == 2);
        // first is the alarm stored first for me. The list shows the newest alarm at the top, so
        // that alarm sits in row 1.
        Map<String, String> first = HomeRoutes.alarmsOf(me.id).get(0);
        assertEquals("北京市西城区西长安街2号", text(row(listView, 0), R.id.sm_al_Address));
        assertEquals("北京市东城区东长安街1号", text(row(listView, 1), R.id.sm_al_Address));
        assertEquals(first.get("sm_al_CreateTime"), text(row(listView, 1), R.id.sm_al_CreateTime));

        // Clicking row 1 opens the detail of that same alarm, so its ID and creation time must
        // match first.
        shadowOf(listView).performItemClick(1);
        Activity_AlarmDetail detail = started(Activity_AlarmDetail.class);
        assertEquals("信息编号：" + first.get("sm_al_ID"), detail.getTitle().toString());
        String shown = text(detail.getWindow().getDecorView(), R.id.tvshow2);
        assertTrue(shown, shown.startsWith("用户ID：" + me.id + "        用户名称：张三\n联系电话：13800000000\n报警类型：1"));
        assertTrue(shown, shown.contains("报警时间：" + first.get("sm_al_CreateTime") + "\n报警经度：116.397\n报警纬度：39.909"));
        assertTrue(shown, shown.contains("接警状态：0（0未处理1处理中2处理完毕）"));
        com.amap.api.maps.AMap map = ((MapView) detail.findViewById(R.id.map)).getMap();
        // The map centres on the alarm's place, moved from GPS to the map's coordinates.
        assertEquals(39.924, map.getCameraPosition().target.latitude, 0.002);
        assertEquals(116.398, map.getCameraPosition().target.longitude, 0.002);
    }

    @Test
    public void alarmListOfAnotherUserWithoutAlarmsIsEmpty() throws Exception {
        signIn();
        startApp();
        // The sm_ui_ID extra chooses whose alarms are listed, here li's, who has none.
        ARouter.getInstance().build("/sosjj/AlarmListActivity").withString("sm_ui_ID", li.id).navigation();
        TAlarmListActivity empty = started(TAlarmListActivity.class);
        ListView listView = empty.findViewById(R.id.listView);
        waitFor(() -> rows(listView) == 0);
    }

    @Test
    public void alarmListWithoutASignedInUserAsksToSignInAgain() {
        // No one is signed in here, so the screen shows its sign-in toast and never sets an
        // adapter.
        ARouter.getInstance().build("/sosjj/AlarmListActivity").withString("sm_ui_ID", SysPar.sm_ui_ID).navigation();
        TAlarmListActivity signedOut = started(TAlarmListActivity.class);
        assertEquals("请重新登录再试", toast());
        assertNull(((ListView) signedOut.findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void aGuardsAlarmCannotBeDeletedFromItsSwipeMenu() throws Exception {
        People.alarm(li, "0", "北京市东城区东长安街1号");
        signIn();
        startApp();
        // Opens li's alarm list while signed in as me, which is the case where deleting is
        // refused.
        ARouter.getInstance().build("/sosjj/AlarmListActivity").withString("sm_ui_ID", li.id).navigation();
        TAlarmListActivity list = started(TAlarmListActivity.class);
        ListView listView = list.findViewById(R.id.listView);
        // Waits for a laid-out child rather than for an adapter count, because the swipe below
        // needs a real row height.
        waitFor(() -> listView.getChildCount() == 1);
        long now = SystemClock.uptimeMillis();
        // A horizontal drag across the middle of the first row, from x 300 through 200 to 60 in 20
        // ms steps, opens the row's swipe menu in a popup window.
        float y = listView.getChildAt(0).getHeight() / 2f;
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, y, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 200, y, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 60, y, 0));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) menu).getChildAt(0).performClick();
        assertEquals("不能删除Ta的报警信息", toast());
    }

    @Test
    public void myContactsShowTheirStatusAndARejectedOneIsAskedAgain() throws Exception {
        People.askContact(me, li);
        People.askContact(me, wang);
        // li stays pending and wang rejects. contacts.get(1) is wang's request, and its ID is kept
        // to show that asking again reuses that record.
        People.answerContact(wang, me, ContactRoutes.REJECTED);
        String rejected = ContactRoutes.contacts.get(1).get("sos_ecp_ID");
        signIn();
        startApp();
        // Built directly, without a route, and set up so that its list request starts.
        MyEcpListActivity screen = Robolectric.buildActivity(MyEcpListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        assertEquals("李四", text(row(list, 0), R.id.sos_ecp_ECPName));
        assertEquals("申请中", text(row(list, 0), R.id.sos_ecp_typeName));
        assertEquals("13700000000", text(row(list, 1), R.id.sos_ecp_ECPCode));
        assertEquals("已拒绝", text(row(list, 1), R.id.sos_ecp_typeName));

        // Tapping the status of a pending contact opens no re-request dialog; only the rejected
        // row does.
        row(list, 0).findViewById(R.id.sos_ecp_typeName).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof NormalDialog);

        row(list, 1).findViewById(R.id.sos_ecp_typeName).performClick();
        NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the contact as name and code joined by "|".
        assertTrue(findText((ViewGroup) dialog.getWindow().getDecorView(), "王五|13700000000"));
        dialogButton(dialog, "取消").performClick();
        assertEquals("已取消", toast());
        // Cancel only shows a toast, so the stored type stays REJECTED.
        assertEquals(ContactRoutes.REJECTED, ContactRoutes.contacts.get(1).get("sos_ecp_type"));

        row(list, 1).findViewById(R.id.sos_ecp_typeName).performClick();
        dialog = (NormalDialog) ShadowDialog.getLatestDialog();
        // Confirming sends the request again. The same sos_ecp_ID then holds APPLYING, so the
        // record is updated in place and none is added.
        dialogButton(dialog, "确定").performClick();
        assertTrue(!dialog.isShowing());
        waitFor(() -> "操作成功".equals(toast()));
        assertEquals(rejected, ContactRoutes.contacts.get(1).get("sos_ecp_ID"));
        assertEquals(ContactRoutes.APPLYING, ContactRoutes.contacts.get(1).get("sos_ecp_type"));
        waitFor(() -> "申请中".equals(text(row(list, 1), R.id.sos_ecp_typeName)));
    }

    @Test
    public void acceptedContactsAndAddingOneByUserCode() throws Exception {
        People.askContact(me, li);
        // li agrees and wang rejects, so the accepted list shows only li.
        People.answerContact(li, me, ContactRoutes.AGREED);
        People.askContact(me, wang);
        People.answerContact(wang, me, ContactRoutes.REJECTED);
        signIn();
        startApp();
        MyEcpAcceptListActivity accepted = open("/sosjj/MyEcpAcceptListActivity", MyEcpAcceptListActivity.class);
        ListView list = accepted.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 1);
        assertEquals("李四", text(row(list, 0), R.id.sos_ecp_ECPName));
        assertEquals("13900000000", text(row(list, 0), R.id.sos_ecp_ECPCode));

        // zhao is registered after the list loaded, so the only way to reach him is the search.
        Users.User zhao = People.verified("13600000000", "secret", "赵六");
        accepted.findViewById(R.id.rly_add).performClick();
        AddMyEcpActivity add = started(AddMyEcpActivity.class);
        TextView code = add.findViewById(R.id.et_userCode);
        code.setText("13600000000");
        add.findViewById(R.id.btn_search).performClick();
        // The search runs on a worker thread, so the test waits for the name before reading the
        // phone.
        waitFor(() -> "赵六".equals(text(add.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("13600000000", text(add.getWindow().getDecorView(), R.id.tv_phone));
        add.findViewById(R.id.btn_add).performClick();
        // A successful add finishes the screen, and that is what the test waits for before reading
        // the toast.
        waitFor(add::isFinishing);
        assertEquals("添加成功，等待对方同意", toast());
        // The add creates a third record, with zhao as sos_ecp_ECPID and the type APPLYING.
        assertEquals(3, ContactRoutes.contacts.size());
        assertEquals(zhao.id, ContactRoutes.contacts.get(2).get("sos_ecp_ECPID"));
        assertEquals(ContactRoutes.APPLYING, ContactRoutes.contacts.get(2).get("sos_ecp_type"));
    }

    @Test
    public void addingAContactRefusesUnknownCodesMyselfAndOneAlreadyAsked() throws Exception {
        People.askContact(me, li);
        signIn();
        startApp();
        MyEcpAcceptListActivity accepted = open("/sosjj/MyEcpAcceptListActivity", MyEcpAcceptListActivity.class);
        // li has only been asked and has not agreed, so after 500 ms the accepted list still has
        // no adapter.
        idle(500);
        assertNull(((ListView) accepted.findViewById(R.id.listView)).getAdapter());
        accepted.findViewById(R.id.rly_add).performClick();
        AddMyEcpActivity add = started(AddMyEcpActivity.class);
        TextView code = add.findViewById(R.id.et_userCode);
        View addButton = add.findViewById(R.id.btn_add);

        // An unknown code gives a toast, and the add button stays disabled.
        code.setText("19999999999");
        add.findViewById(R.id.btn_search).performClick();
        waitFor(() -> "用户不存在".equals(toast()));
        assertTrue(!addButton.isEnabled());

        // Searching your own phone is refused in the same way.
        code.setText("13800000000");
        add.findViewById(R.id.btn_search).performClick();
        waitFor(() -> "不能添加自己为紧急联系人".equals(toast()));
        assertTrue(!addButton.isEnabled());

        // li exists and is not me, so add is enabled. The server still refuses the duplicate, the
        // screen stays open, and the record count stays 1.
        code.setText("13900000000");
        add.findViewById(R.id.btn_search).performClick();
        waitFor(addButton::isEnabled);
        addButton.performClick();
        waitFor(() -> "已添加过该紧急联系人".equals(toast()));
        assertTrue(!add.isFinishing());
        assertEquals(1, ContactRoutes.contacts.size());
    }

    @Test
    public void peopleIGuardAreAcceptedAndTheirAlarmsOpened() throws Exception {
        People.askContact(li, me);
        People.askContact(wang, me);
        People.answerContact(me, wang, ContactRoutes.AGREED);
        // li's request to me is still pending and wang's was agreed, which gives one row showing
        // accept and one showing added. The extra request from me to wang becomes contacts.get(2).
        People.askContact(me, wang);
        People.alarm(li, "1", "北京市朝阳区建国路3号");
        signIn();
        startApp();
        MyGuardListActivity guard = open("/sosjj/MyGuardListActivity", MyGuardListActivity.class);
        ListView list = guard.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        assertEquals("李四", text(row(list, 0), R.id.sos_ecp_bjhName));
        assertEquals("用户标识：13900000000", text(row(list, 0), R.id.sos_ecp_bjhCode));
        assertEquals("接受", text(row(list, 0), R.id.sos_ecp_typeName));
        assertEquals("已添加", text(row(list, 1), R.id.sos_ecp_typeName));

        // The already-added row is tapped first; afterwards wang's record at index 1 is still
        // AGREED.
        row(list, 1).findViewById(R.id.sos_ecp_typeName).performClick();
        // Accepting li changes li's request at index 0 to AGREED, and the row reloads to show it
        // as added.
        row(list, 0).findViewById(R.id.sos_ecp_typeName).performClick();
        waitFor(() -> ContactRoutes.AGREED.equals(ContactRoutes.contacts.get(0).get("sos_ecp_type")));
        waitFor(() -> "已添加".equals(text(row(list, 0), R.id.sos_ecp_typeName)));
        assertEquals(ContactRoutes.AGREED, ContactRoutes.contacts.get(1).get("sos_ecp_type"));

        // Tapping the guarded person's name opens that person's alarm list, which holds li's
        // single alarm.
        row(list, 0).findViewById(R.id.sos_ecp_bjhName).performClick();
        TAlarmListActivity alarms = started(TAlarmListActivity.class);
        ListView alarmList = alarms.findViewById(R.id.listView);
        waitFor(() -> rows(alarmList) == 1);
        assertEquals("北京市朝阳区建国路3号", text(row(alarmList, 0), R.id.sm_al_Address));
    }

    private static boolean findText(ViewGroup group, String wanted) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // && binds tighter than ||, so a match is either an exact TextView text or a match
            // anywhere inside a nested group.
            if (child instanceof TextView && wanted.equals(((TextView) child).getText().toString())
                    || child instanceof ViewGroup && findText((ViewGroup) child, wanted)) {
                return true;
            }
        }
        return false;
    }
}
