/*
 * Drives several screens under Robolectric, each reached the way the app reaches it. open() runs
 * the splash screen, builds the main screen it started, fires an ARouter route and builds whatever
 * activity that route started. Tests type into views and perform clicks, then pump the main looper
 * with waitFor and idle until answers from background calls land. Results are read back from
 * views, toasts, started intents and the server-side records in ShareRoutes and Users. setUp makes
 * a verified user for every test, and tearDown destroys the application's location client and puts
 * ForgetPwdActivity's static countdown back to 60.
 */
package com.evlevia.sosjj;

import static com.qk.test.Ui.idle;
import static com.qk.test.Ui.toast;
import static com.qk.test.Ui.waitFor;
import static com.qk.test.Ui.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlevia.server.AuthRoutes;
import com.evlevia.server.ShareRoutes;
import com.evlevia.server.SosServer;
import com.evlevia.server.Users;
import com.evlevia.sos.activity.Activity_PersonalCenter;
import com.evlevia.sosjj.activity.CustomerFeedBackActivity;
import com.evlevia.sosjj.activity.ForgetPwdActivity;
import com.evlevia.sosjj.activity.InCirculationListActivity;
import com.evlevia.sosjj.activity.MainIDCardActivity;
import com.evlevia.sosjj.activity.QrCodeShareActivity;
import com.evlevia.sosjj.activity.QrCodeToShareActivity;
import com.evlevia.sosjj.activity.ShareDetailActivity;
import com.evlevia.sosjj.activity.ShareListActivity;
import com.evlevia.sosjj.activity.ShowBigImageActivity;
import com.evlevia.sosjj.activity.ShowicActivity;
import com.evlevia.sosjj.common.SysPar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qk.common.base.BaseApplication;
import com.qk.main.MainActivity;
import com.qk.splash.SplashMainActivity;
import com.qk.test.People;

import java.lang.reflect.Field;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Feedback, the forgotten password, the QR code screens, invited users and internal notices, each
 * opened by its route after the app's start, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {
    /**
     * The phone number of the user setUp creates; signIn and both password tests use it.
     */
    private static final String PHONE = "13800000000";
    /**
     * The application Robolectric created for this test; its shadow records every activity started
     * through it, which open() and the share tests read.
     */
    private BaseApplication app;
    /**
     * The user record made in setUp, kept so tests can compare screens and server records against
     * its id and certNo.
     */
    private Users.User me;

    @Before
    public void setUp() {
        // tearDown needs the application's locationClient, so the application is kept as a
        // BaseApplication.
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // A fresh verified user with password old-pass for each test; the password tests check
        // that this password either stays or is replaced.
        me = People.verified(PHONE, "old-pass", "张三");
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the location client the application started, so it does not run on after the
        // test.
        app.locationClient.onDestroy();
        // ForgetPwdActivity's countdown runs on a java.util.Timer in a static count: stop it.
        Field time = ForgetPwdActivity.class.getDeclaredField("time");
        time.setAccessible(true);
        // The field is static, so it is set on null; 60 matches the "60秒后重发" label the password
        // test expects straight after its first click.
        time.set(null, 60);
    }

    private static void signIn() {
        // Uses the password setUp gave the user; the forgotten-password tests skip this because
        // that screen is reached signed out.
        People.signIn(PHONE, "old-pass");
    }

    /** The app's start (splash, then the main screen), then the screen the route opens. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Postcard route, Class<T> screen) {
        // The splash screen gets 3500 ms of looper time before the activity it started is taken
        // and built as the main screen.
        Robolectric.buildActivity(SplashMainActivity.class).setup();
        idle(3500);
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // navigation() records the started screen on the application; the assertion below fails
        // early if the route resolved to a different class, instead of building the wrong screen.
        route.navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned screen has already begun its
        // first load.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        // Searches from the decor view so a view anywhere in the window is found.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Delegates to the shared helper, which reads the text of the view with this id under
        // root.
        return com.qk.test.Ui.text(root, id);
    }

    @Test
    public void feedbackIsSentAndShownWithItsReply() throws Exception {
        signIn();
        CustomerFeedBackActivity screen = open(ARouter.getInstance().build("/sosjj/CustomerFeedBackActivity"), CustomerFeedBackActivity.class);
        ListView list = screen.findViewById(R.id.listView);
        // The screen loads the user's feedback when it opens; waiting for an empty list makes sure
        // that load has finished before anything is sent.
        waitFor(() -> rows(list) == 0);

        ((EditText) screen.findViewById(R.id.editContent)).setText("小区路灯坏了");
        screen.findViewById(R.id.btn_send).performClick();
        // One row means the list reloaded after the send and now holds the new item.
        waitFor(() -> rows(list) == 1);
        assertEquals("反馈成功", toast());
        // A successful send also empties the input field.
        assertEquals("", text(screen, R.id.editContent));
        // The server stored the item under the signed-in user's id.
        assertEquals(me.id, ShareRoutes.feedback.get(0).get("sos_cfb_UserID"));
        // A null convertView makes the adapter inflate a fresh row, so the row shows the adapter's
        // data without being laid out in the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小区路灯坏了", text(row, R.id.sos_cfb_Content));
        // With no reply yet, the reply block of the row is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.lly_replay).getVisibility());

        // The reply is added on the server side, keyed by the stored feedback id, and a new screen
        // is opened so its load fetches it.
        ShareRoutes.reply((String) ShareRoutes.feedback.get(0).get("sos_cfb_ID"), "客服", "已转交物业处理");
        CustomerFeedBackActivity again = open(ARouter.getInstance().build("/sosjj/CustomerFeedBackActivity"), CustomerFeedBackActivity.class);
        ListView earlier = again.findViewById(R.id.listView);
        // Still one row: the reply shows inside the feedback's own row, not as a row of its own.
        waitFor(() -> rows(earlier) == 1);
        View replied = earlier.getAdapter().getView(0, null, earlier);
        assertEquals(View.VISIBLE, replied.findViewById(R.id.lly_replay).getVisibility());
        assertEquals("已转交物业处理", text(replied, R.id.sos_cr_Content));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        signIn();
        CustomerFeedBackActivity screen = open(ARouter.getInstance().build("/sosjj/CustomerFeedBackActivity"), CustomerFeedBackActivity.class);
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入内容哦", toast());
        // Half a second of looper time gives any request the click might have made a chance to
        // reach the server before the stored list is checked.
        idle(500);
        assertTrue(ShareRoutes.feedback.isEmpty());
    }

    @Test
    public void forgottenPasswordIsChangedWithTheSmsCode() throws Exception {
        // No signIn here: this screen is used while signed out.
        ForgetPwdActivity screen = open(ARouter.getInstance().build("/sosjj/ForgetPwdActivity"), ForgetPwdActivity.class);
        ((EditText) screen.findViewById(R.id.etphone)).setText(PHONE);
        screen.findViewById(R.id.bt_getyzm).performClick();
        // After 100 ms the button shows the countdown and the phone field is locked while it runs.
        idle(100);
        assertEquals("60秒后重发", text(screen, R.id.bt_getyzm));
        assertFalse(screen.findViewById(R.id.etphone).isEnabled());
        // The toast comes only once the server answers the code request, so it has to be awaited.
        waitFor(() -> toast().equals("验证码已发送"));
        // The code is taken from what the server issued for this phone.
        String code = ShareRoutes.codes.get(PHONE);

        ((EditText) screen.findViewById(R.id.etyzm)).setText(code);
        ((EditText) screen.findViewById(R.id.password1)).setText("new-pass");
        ((EditText) screen.findViewById(R.id.password2)).setText("new-pass");
        screen.findViewById(R.id.btsignup).performClick();
        // The screen finishing is the sign that the server accepted the code and the new password.
        waitFor(screen::isFinishing);
        assertEquals("密码修改成功", toast());
        // Cancels the countdown Timer, which would otherwise keep ticking after the screen
        // finished.
        stopCountdown(screen);
        // the login screen the signed-out start opened: the new password signs in
        Intent main = People.signIn(shadowOf(app).getNextStartedActivity(), PHONE, "new-pass");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void wrongCodeDifferentPasswordsAndUnknownPhoneChangeNothing() throws Exception {
        ForgetPwdActivity screen = open(ARouter.getInstance().build("/sosjj/ForgetPwdActivity"), ForgetPwdActivity.class);
        EditText phone = screen.findViewById(R.id.etphone);
        // A five-digit number fails the format check before any request, so the toast is there at
        // once.
        phone.setText("12345");
        screen.findViewById(R.id.bt_getyzm).performClick();
        assertEquals("手机号格式不正确", toast());

        phone.setText("13900000009");
        screen.findViewById(R.id.bt_getyzm).performClick();
        // For an unregistered number the server answers with this message, and the field and
        // button go back to their idle state, so no countdown is running.
        waitFor(() -> toast().equals("该手机号未注册"));
        assertTrue(phone.isEnabled());
        assertEquals("获取验证码", text(screen, R.id.bt_getyzm));

        phone.setText(PHONE);
        screen.findViewById(R.id.bt_getyzm).performClick();
        waitFor(() -> toast().equals("验证码已发送"));
        ((EditText) screen.findViewById(R.id.password1)).setText("new-pass");
        ((EditText) screen.findViewById(R.id.password2)).setText("new-pas");
        screen.findViewById(R.id.btsignup).performClick();
        assertEquals("两次输入的密码不一致", toast());

        // Picks a code that cannot match the issued one: if the server issued 000000 the test
        // enters 111111, otherwise 000000.
        String wrong = ShareRoutes.codes.get(PHONE).equals("000000") ? "111111" : "000000";
        ((EditText) screen.findViewById(R.id.etyzm)).setText(wrong);
        ((EditText) screen.findViewById(R.id.password2)).setText("new-pass");
        screen.findViewById(R.id.btsignup).performClick();
        // The server rejects the code, the screen stays open and the stored password is still
        // old-pass.
        waitFor(() -> toast().equals("验证码错误"));
        assertFalse(screen.isFinishing());
        assertEquals("old-pass", Users.byPhone(PHONE).password);
        // The successful code request above started a countdown, which is stopped here.
        stopCountdown(screen);
    }

    /**
     * Reads the screen's private Timer by reflection; the field is checked for null before it is
     * cancelled.
     */
    private static void stopCountdown(ForgetPwdActivity screen) throws Exception {
        Field timer = ForgetPwdActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        if (timer.get(screen) != null) {
            ((Timer) timer.get(screen)).cancel();
        }
    }

    @Test
    public void inviteScreenShowsTheCodeAndTheQrImage() throws Exception {
        signIn();
        // the personal centre's load asks for the invite QR image
        Robolectric.buildActivity(Activity_PersonalCenter.class).setup();
        waitFor(() -> !SysPar.apkewm.isEmpty());
        QrCodeShareActivity screen = open(ARouter.getInstance().build("/sosjj/QrCodeShareActivity"), QrCodeShareActivity.class);
        // The invite code shown is the signed-in user's id.
        assertEquals("邀请码：" + me.id, text(screen, R.id.tvshare));
        ImageView image = screen.findViewById(R.id.imageView);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(32, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void shareScreenShowsTheExtensionQrAndALongPressSharesIt() throws Exception {
        signIn();
        QrCodeToShareActivity screen = open(ARouter.getInstance().build("/sosjj/QrCodeToShareActivity"), QrCodeToShareActivity.class);
        ImageView background = screen.findViewById(R.id.imageViewbg);
        // The background arrives asynchronously; the QR view is read right after it without a wait
        // of its own.
        waitFor(() -> background.getDrawable() != null);
        ImageView qr = screen.findViewById(R.id.imageViewewm);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // One ARGB int per pixel; a 200 by 200 bitmap would need 40000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing decodes the image back to text, so the test checks the link the QR code carries
        // rather than only that an image is there.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The QR link is the server URL, then /safeTrip?extensionID=, then the user's id.
        assertEquals(SosServer.shared().url() + "/safeTrip?extensionID=" + me.id, read);

        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent and never ACTION_UP, so the press stays held as a long press.
        qr.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(500);
        // Nothing has started after 500 ms, but after another 400 ms, 900 in all, the chooser has;
        // the long-press delay falls between the two.
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(400);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; its text carries the /sosSignUp
        // link, not the QR's /safeTrip link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("一键报警注册地址\n" + SosServer.shared().url() + "/sosSignUp?extensionID=" + me.id, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void invitedUsersAreListed() throws Exception {
        // Only 13900000001 is invited by the signed-in user; 13900000002 is invited by
        // 13900000003, which was invited by nobody, so exactly one row is expected.
        People.register("13900000001", "secret", me.id);
        // Setting a real name gives the row the name it shows.
        AuthRoutes.setRealName("13900000001", "11010519491231002X", "李四", "3");
        Users.User other = People.register("13900000003", "secret", "");
        People.register("13900000002", "secret", other.id);
        signIn();
        ShareListActivity screen = open(ARouter.getInstance().build("/sosjj/ShareListActivity"), ShareListActivity.class);
        ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李四", text(row, R.id.sm_ui_Name));
        assertEquals("13900000001", text(row, R.id.sm_ui_UserCode));
        // Only 10 characters of the creation time are shown in the row.
        assertEquals(10, text(row, R.id.sm_ui_CreateTime).length());
    }

    @Test
    public void noInvitedUsersIsSaid() throws Exception {
        signIn();
        ShareListActivity screen = open(ARouter.getInstance().build("/sosjj/ShareListActivity"), ShareListActivity.class);
        waitFor(() -> toast().equals("你暂时还没有推广用户,继续努力推广吧！"));
        // With no invited users the list never gets an adapter, and the toast says so.
        assertNull(((ListView) screen.findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void noticesAreListedAndOneOpensWithItsBody() throws Exception {
        signIn();
        // The route passes type as the string "1", for which two notices are expected.
        InCirculationListActivity screen = open(ARouter.getInstance().build("/sosjj/InCirculationListActivity")
                .withString("type", "1"), InCirculationListActivity.class);
        ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        // The second row's title is checked here because the first row is the one opened below.
        assertEquals("系统升级通知", text(list.getAdapter().getView(1, null, list), R.id.sos_ic_Title));

        // Clicking the first row starts ShowicActivity with that notice in its intent.
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowicActivity.class.getName(), open.getComponent().getClassName());
        ShowicActivity notice = Robolectric.buildActivity(ShowicActivity.class, open).setup().get();
        // The notice's title becomes the screen's title, and its HTML body is loaded into the
        // WebView with loadDataWithBaseURL, which the shadow records.
        assertEquals("春节值班安排", notice.getTitle().toString());
        assertEquals("<p>春节期间<b>24小时</b>值班</p>",
                shadowOf((android.webkit.WebView) notice.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void ownAvatarIdCardAndShareDetailScreensOpen() throws Exception {
        // a picture the user set as avatar earlier, from the profile screen
        People.post("/UserInfo/UpdateUser", "{\"sm_ui_ID\":\"" + me.id + "\",\"sm_ui_Name\":\"张三\",\"sm_ui_CertNo\":\""
                + me.certNo + "\",\"sm_ui_HeadImage\":\"" + ShareRoutes.resources.get("7") + "\"}");
        signIn();
        // Built without an intent, so the picture it loads comes from the signed-in session.
        ShowBigImageActivity avatar = Robolectric.buildActivity(ShowBigImageActivity.class).setup().get();
        ImageView photo = avatar.findViewById(R.id.pv);
        waitFor(() -> photo.getDrawable() != null);

        // These screens are only checked to come up without failing.
        assertNotNull(open(ARouter.getInstance().build("/sosjj/MainIDCardActivity"), MainIDCardActivity.class));
        assertNotNull(Robolectric.buildActivity(ShareDetailActivity.class).setup().get());
    }
}
