/*
 * Robolectric tests for the home tab, the emergency numbers tab, the my-location screen and the
 * foreground notification. signIn registers a verified user and signs in before startApp.
 * deliverLocation pushes a fixed AMapLocation into BaseApplication's private listener by
 * reflection, so the app only gets a location when a test hands it one. Server state lives in
 * static HomeRoutes collections that tests seed before the start and read afterwards. waitFor and
 * idle from Ui wait for worker-thread requests and advance the main looper between steps.
 */
package com.evlevia.sosjj;

import static com.qk.test.Ui.startApp;
import static com.qk.test.Ui.idle;
import static com.qk.test.Ui.text;
import static com.qk.test.Ui.toast;
import static com.qk.test.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.evlevia.server.HomeRoutes;
import com.evlevia.sos.activity.Activity_AlarmNotice;
import com.evlevia.sos.activity.Activity_UserManualDetail;
import com.evlevia.sos.activity.Activity_UserManualList;
import com.evlevia.sosjj.activity.LocationBackGroundActivity;
import com.evlevia.sosjj.common.SysPar;
import com.qk.auth.AuthStepActivity;
import com.qk.common.base.BaseApplication;
import com.qk.main.MainActivity;
import com.qk.main.NotificationService;
import com.qk.test.People;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home tab, the emergency numbers tab, my location and the foreground notice, each from the
 * app's start against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Used for every registration and sign-in in this class.
     */
    private static final String PHONE = "13800000000";
    private BaseApplication app;

    @Before
    public void setUp() {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Each test starts the application's location client, so it is stopped here.
        app.locationClient.onDestroy();
    }

    /** Registered with the real name reviewed, and signed in on the login screen. */
    private static String signIn() {
        // Returns the server id so that tests can match the user ID fields in stored alarms,
        // versions and locations.
        String me = People.verified(PHONE, "secret", "张三").id;
        People.signIn(PHONE, "secret");
        return me;
    }

    /** A fix handed to the app's own AMap listener, as the location client does. */
    private void deliverLocation(String address) throws Exception {
        AMapLocation location = new AMapLocation("gps");
        // Error code 0 marks the fix as good. Its coordinates and adcode 110101 come back later as
        // the shown coordinates and as sos_ul_ContryID.
        location.setErrorCode(0);
        location.setLongitude(116.397);
        location.setLatitude(39.909);
        location.setCountry("中国");
        location.setProvince("北京市");
        location.setCity("北京市");
        location.setDistrict("东城区");
        location.setCityCode("010");
        location.setAdCode("110101");
        location.setAddress(address);
        // The field is private, so reflection is used; calling the listener directly skips the
        // real location client.
        Field listener = BaseApplication.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        ((AMapLocationListener) listener.get(app)).onLocationChanged(location);
    }

    @Test
    public void homeTabShowsTheUserAndSendsAlarmsWithTheLocation() throws Exception {
        String me = signIn();
        // The fix arrives before the start, so the home tab shows the address at once.
        deliverLocation("北京市东城区东长安街1号");
        MainActivity main = startApp();
        View home = main.findViewById(R.id.name_txt).getRootView();

        waitFor(() -> text(home, R.id.notice_txt).contains("遇到危险请点击一键报警"));
        assertEquals("张三", text(home, R.id.name_txt));
        assertEquals("已认证", text(home, R.id.identify_status_txt));
        // identify_txt is hidden for a verified user; the unverified test expects it visible.
        assertEquals(View.GONE, home.findViewById(R.id.identify_txt).getVisibility());
        assertEquals("北京市东城区东长安街1号", text(home, R.id.location_txt));
        waitFor(() -> ((ViewGroup) home.findViewById(R.id.banner_view)).getChildCount() == 1);

        // imageView1 sends a type "0" alarm. The toast names the district from the fix, the user's
        // alarm count becomes "1", and the button turns selected.
        home.findViewById(R.id.imageView1).performClick();
        waitFor(() -> toast().startsWith("报警成功"));
        assertEquals("报警成功  位置:东城区", toast());
        waitFor(() -> home.findViewById(R.id.imageView1).isSelected());
        assertEquals("1", SysPar.userInfo.getAlarmCount());
        assertEquals(1, HomeRoutes.alarmsOf(me).size());
        assertEquals("0", HomeRoutes.alarmsOf(me).get(0).get("sm_al_IsSosType"));
        assertEquals("北京市东城区东长安街1号", HomeRoutes.alarmsOf(me).get(0).get("sm_al_Address"));

        // imageView2 sends a type "1" alarm.
        home.findViewById(R.id.imageView2).performClick();
        waitFor(() -> home.findViewById(R.id.imageView2).isSelected());
        assertEquals("1", HomeRoutes.alarmsOf(me).get(1).get("sm_al_IsSosType"));

        // imageView3 records a third alarm and then starts a dial intent for 110.
        home.findViewById(R.id.imageView3).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(3, HomeRoutes.alarmsOf(me).size());
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
    }

    @Test
    public void homeButtonsOpenNoticeGuideAndReportToast() throws Exception {
        People.register(PHONE, "secret", "");
        // A user registered with an empty name and no real-name review is sent to
        // AuthStepActivity, so the home tab shows unverified and keeps identify_txt visible.
        assertEquals(AuthStepActivity.class.getName(), People.signIn(PHONE, "secret").getComponent().getClassName());
        MainActivity main = startApp();
        View home = main.findViewById(R.id.name_txt).getRootView();
        assertEquals("未认证", text(home, R.id.identify_status_txt));
        assertEquals(View.VISIBLE, home.findViewById(R.id.identify_txt).getVisibility());

        // Clue report only shows a toast.
        home.findViewById(R.id.clue_report_btn).performClick();
        assertEquals("功能完善中", toast());
        idle(100);

        home.findViewById(R.id.alarm_notice_btn).performClick();
        idle(100);
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_AlarmNotice.class.getName(), notice.getComponent().getClassName());
        // The notice screen loads its HTML from the server into the WebView with
        // loadDataWithBaseURL, and the shadow keeps the last data loaded.
        Activity_AlarmNotice noticeScreen = Robolectric.buildActivity(Activity_AlarmNotice.class, notice).setup().get();
        waitFor(() -> shadowOf((android.webkit.WebView) noticeScreen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>报警须知：请如实报警</p>",
                shadowOf((android.webkit.WebView) noticeScreen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

        home.findViewById(R.id.user_guidance_btn).performClick();
        Intent guide = shadowOf(app).getNextStartedActivity();
        Activity_UserManualList guideScreen = Robolectric.buildActivity(Activity_UserManualList.class, guide).setup().get();
        ListView list = guideScreen.findViewById(R.id.listView);
        // The manual list has one title, and clicking it opens the detail screen built from that
        // intent.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("如何一键报警", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_UserManualDetail.class.getName(), detail.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(Activity_UserManualDetail.class, detail).setup().get().findViewById(R.id.imageView));
    }

    @Test
    public void alarmWithoutLocationIsNotSentAndARefusedAlarmIsShown() throws Exception {
        String me = signIn();
        MainActivity main = startApp();
        View home = main.findViewById(R.id.name_txt).getRootView();
        // No fix has been delivered, so the alarm is refused locally with a toast and nothing
        // reaches the server, even after 500 ms.
        home.findViewById(R.id.imageView1).performClick();
        assertEquals("位置信息不能为空", toast());
        idle(500);
        assertTrue(HomeRoutes.alarmsOf(me).isEmpty());

        deliverLocation("北京市东城区东长安街1号");
        home.findViewById(R.id.imageView1).performClick();
        waitFor(() -> HomeRoutes.alarmsOf(me).size() == 1);
        waitFor(() -> home.findViewById(R.id.imageView1).isSelected());
        // A second tap while the first alarm is unhandled is refused by the server, so the count
        // stays 1 and the button stays selected.
        home.findViewById(R.id.imageView1).performClick();
        waitFor(() -> toast().startsWith("您已有未处理的报警"));
        assertEquals(1, HomeRoutes.alarmsOf(me).size());
        waitFor(() -> home.findViewById(R.id.imageView1).isSelected());
    }

    @Test
    public void startRunsTheHomeRequestsForASignedInUser() throws Exception {
        String me = signIn();
        // Seeds the values that startup requests read. The assertions expect the app to end with
        // 30 and 3, not the seeded text.
        HomeRoutes.settings.put("upinterval", "5");
        HomeRoutes.settings.put("realNameRetryTime", "0");
        java.util.Map<String, String> update = new java.util.LinkedHashMap<>();
        update.put("sos_au_ID", "1");
        update.put("sos_au_Title", "新版本");
        update.put("sos_au_Content", "修复问题");
        update.put("sos_au_VersionNo", "1.3.0");
        // The update dialog's positive button starts an activity whose data is exactly this URL.
        update.put("sos_au_Url", "http://127.0.0.1:1/sos.apk");
        HomeRoutes.updates.add(update);
        startApp();

        // One startup report per signed-in start, carrying the user's ID and the app's version
        // string.
        waitFor(() -> HomeRoutes.appVersions.size() == 1);
        assertEquals(me, HomeRoutes.appVersions.get(0).get("sos_uav_UserID"));
        assertEquals("1.2.11061", HomeRoutes.appVersions.get(0).get("sos_uav_AppVersion"));
        waitFor(() -> SysPar.realNameRetryTime == 3);
        assertEquals(30, SysPar.upinterval);
        assertTrue(SysPar.filesvurl.endsWith("/files/"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("http://127.0.0.1:1/sos.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void signedOutStartGoesToLoginAndSendsNothing() throws Exception {
        // Signed out, the start goes to the login activity, leaves the name blank and sends no
        // version report.
        MainActivity main = startApp();
        idle(1000);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.qk.auth.LoginActivity", login.getComponent().getClassName());
        assertEquals("", text(main.findViewById(R.id.name_txt).getRootView(), R.id.name_txt));
        assertTrue(HomeRoutes.appVersions.isEmpty());
    }

    @Test
    public void emptyListsLeaveNoticeAndBannerEmpty() throws Exception {
        signIn();
        // With messages, banners and manuals emptied, the notice text stays empty, the banner has
        // no children and the manual list has no adapter.
        HomeRoutes.messages.clear();
        HomeRoutes.banners.clear();
        HomeRoutes.manuals.clear();
        MainActivity main = startApp();
        View home = main.findViewById(R.id.name_txt).getRootView();
        waitFor(() -> HomeRoutes.appVersions.size() == 1);
        idle(1000);
        assertEquals("", text(home, R.id.notice_txt));
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.banner_view)).getChildCount());
        home.findViewById(R.id.user_guidance_btn).performClick();
        Activity_UserManualList guide = Robolectric.buildActivity(Activity_UserManualList.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1000);
        assertNull(((ListView) guide.findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void emergencyNumbersTabShowsItsToasts() {
        signIn();
        MainActivity main = startApp();
        // Child 1 of the tab bar is the emergency numbers tab.
        ViewGroup tabs = main.findViewById(com.qk.common.R.id.main_tab_bar);
        assertEquals("紧急电话", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        idle(100);
        main.findViewById(R.id.imageView110).performClick();
        // Each of these buttons shows a toast starting with its view id name.
        assertEquals("imageView110功能完善中", toast());
        main.findViewById(R.id.ccjf).performClick();
        assertEquals("ccjf功能完善中", toast());
    }

    @Test
    public void myLocationShowsTheFixAndTheHomeTabUploadsIt() throws Exception {
        String me = signIn();
        startApp();
        ARouter.getInstance().build("/sosjj/LocationBackGroundActivity").navigation();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LocationBackGroundActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<LocationBackGroundActivity> opened = Robolectric.buildActivity(LocationBackGroundActivity.class, open).setup();
        LocationBackGroundActivity screen = opened.get();
        ViewGroup rows = screen.findViewById(R.id.content);
        // Before any fix arrives, the screen shows no rows.
        assertEquals(0, rows.getChildCount());

        // Idling 5 s first lets the screen's periodic refresh run. After the fix, the upload
        // carries the user's ID and the adcode, and the next refresh builds four rows, with
        // coordinates in row 0 and the address in row 3.
        idle(5000);
        deliverLocation("北京市东城区东长安街1号");
        waitFor(() -> !HomeRoutes.locations.isEmpty());
        assertEquals(me, HomeRoutes.locations.get(0).get("sos_ul_UserID"));
        assertEquals("110101", HomeRoutes.locations.get(0).get("sos_ul_ContryID"));
        idle(5000);
        assertEquals(4, rows.getChildCount());
        assertEquals("116.397/39.909", text(rows.getChildAt(0), R.id.value_txt));
        assertEquals("北京市东城区东长安街1号", text(rows.getChildAt(3), R.id.value_txt));

        // the sign-in's locationuploadinterval (10 s): a fix within it is shown but not uploaded
        deliverLocation("北京市东城区东长安街2号");
        // The real-time sleep gives an upload, had one been sent on a worker, time to reach the
        // server before the count is checked.
        Thread.sleep(500);
        idle(100);
        assertEquals(1, HomeRoutes.locations.size());
        idle(5000);
        assertEquals("北京市东城区东长安街2号", text(rows.getChildAt(3), R.id.value_txt));
        // More than 10 s of idled time (5000 + 100 + 5000 ms) has passed since the first upload,
        // so this fix is uploaded.
        deliverLocation("北京市东城区东长安街3号");
        waitFor(() -> HomeRoutes.locations.size() == 2);
        assertEquals(me, HomeRoutes.locations.get(1).get("sos_ul_UserID"));
        idle(5000);
        assertEquals("北京市东城区东长安街3号", text(rows.getChildAt(3), R.id.value_txt));

        // leaving the screen ends its refresh: a later fix no longer rebuilds its rows
        screen.findViewById(R.id.navigate_back_btn).performClick();
        // rows still points at the destroyed screen's view, so an unchanged address shows that its
        // refresh stopped.
        opened.pause().stop().destroy();
        deliverLocation("北京市东城区东长安街4号");
        idle(5000);
        assertEquals("北京市东城区东长安街3号", text(rows.getChildAt(3), R.id.value_txt));
    }

    @Test
    public void mainScreenStartsTheForegroundNoticeThatOpensIt() throws Exception {
        signIn();
        startApp();
        Intent started = shadowOf(app).getNextStartedService();
        // Skips started services until the NotificationService intent turns up.
        while (!NotificationService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService(); // the location client's service comes first
        }
        // Creating the service and running one start command makes it post its foreground
        // notification.
        NotificationService service = Robolectric.buildService(NotificationService.class, started)
                .create().startCommand(0, 1).get();
        Notification notice = shadowOf(service).getLastForegroundNotification();
        assertEquals("一键报警正在运行", notice.extras.getString(Notification.EXTRA_TEXT));
        // the click goes to this app only, unchanged
        assertTrue((shadowOf(notice.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        assertEquals(app.getPackageName(), shadowOf(notice.contentIntent).getSavedIntent().getPackage());
        // Sending the notification's intent must start MainActivity.
        notice.contentIntent.send();
        idle(500);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
