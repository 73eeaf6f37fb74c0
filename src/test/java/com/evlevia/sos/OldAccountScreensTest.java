/*
 * Drives the account and professional screens under Robolectric. Each test registers one user
 * without a real name, starts the app through startApp, then opens a screen with an explicit
 * intent from the main activity and works it by setting text and clicking views. Answers that come
 * back from requests are awaited with waitFor, which polls while idling the main looper. Checks on
 * local input validation read the toast straight after the click. Outcomes are checked in SysPar,
 * in values saved through IOUtil and in the static state of the server route classes.
 */
package com.evlevia.sos;

import static com.qk.test.Ui.startApp;
import static com.qk.test.Ui.started;
import static com.qk.test.Ui.idle;
import static com.qk.test.Ui.text;
import static com.qk.test.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevia.server.AuthRoutes;
import com.evlevia.server.OldAccountRoutes;
import com.evlevia.server.ShareRoutes;
import com.evlevia.server.Users;
import com.evlevia.sos.activity.Activity_PersonalCenter;
import com.evlevia.sos.activity.Activity_QrCodeShare;
import com.evlevia.sos.activity.Activity_UpdateUserInFo;
import com.evlevia.sos.activity.Activity_UpdateUserPwd;
import com.evlevia.sos.activity.Activity_UserAgreement;
import com.evlevia.sos.activity.Activity_UserInfo;
import com.evlevia.sos.activity.Activity_UserLogin;
import com.evlevia.sos.activity.Activity_UserSignUp;
import com.evlevia.sos.activity.Activity_Welcome;
import com.evlevia.sos.activity.Activity_shareDetail;
import com.evlevia.sos.activity.MyProAlarmActivity;
import com.evlevia.sos.activity.ProLoginActivity;
import com.evlevia.sos.common.IOUtil;
import com.evlevia.sosjj.common.NormalDialog;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.base.BaseApplication;
import com.qk.main.MainActivity;
import com.qk.test.People;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older version's welcome, account and professional screens, each started by its own intent
 * after the app's start, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAccountScreensTest {
    /**
     * Login name of the one registered user; sign-in checks compare SysPar.userInfo's user code
     * with it.
     */
    private static final String PHONE = "13800000001";
    /**
     * An ID number the profile screen accepts, set against a refused one that differs only in its
     * last character.
     */
    private static final String VALID_ID = "11010519491231002X";
    private BaseApplication app;
    /** Registered, without a real name yet. */
    private Users.User me;
    private MainActivity main;

    @Before
    public void setUp() {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        me = People.register(PHONE, "secret", "");
        main = startApp();
    }

    @After
    public void tearDown() {
        app.locationClient.onDestroy();
    }

    @Test
    public void welcomeWaitsThenOpensTheMainScreenAndShortensItsDelay() {
        Activity_Welcome welcome = open(new Intent(), Activity_Welcome.class);
        // The first open stores 4 in the file named by fwelcomeyanshi.
        assertEquals("4", IOUtil.readFileData(welcome, welcome.fwelcomeyanshi));

        // 4600 ms of looper time lets the welcome's wait run out, after which it finishes and
        // starts MainActivity.
        idle(4600);

        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second open lowers the stored value from 4 to 3.
        open(new Intent(), Activity_Welcome.class);
        assertEquals("3", IOUtil.readFileData(welcome, welcome.fwelcomeyanshi));
    }

    @Test
    public void loginWithoutAValidIdNumberAsksToCompleteIt() {
        Activity_UserLogin login = open(new Intent(), Activity_UserLogin.class);
        type(login, R.id.username, PHONE);
        type(login, R.id.password, "wrong");
        // The wrong password's answer arrives from a request, so its toast is awaited, and
        // SysPar.userInfo stays null.
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "密码错误".equals(toast()));
        assertEquals(null, SysPar.userInfo);

        signIn(login);

        assertEquals(PHONE, SysPar.userInfo.getSm_ui_UserCode());
        // After sign-in the user id is saved to its file while the saved password is empty.
        assertEquals(me.id, IOUtil.readFileData(login, SysPar.fsm_ui_ID));
        assertEquals("", IOUtil.readFileData(login, SysPar.fsm_ui_Password));
        // The macs map gains the user's id only some time after the login, so it is awaited.
        waitFor(() -> OldAccountRoutes.macs.containsKey(me.id));
        // Because the user was registered with an empty real name, the newest dialog is the prompt
        // to complete the ID details.
        NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the screen stays under its prompt until the prompt is answered
        assertFalse(login.isFinishing());
        // Confirming starts Activity_UpdateUserInFo and only then finishes the login screen.
        button(dialog.getWindow().getDecorView(), "确定").performClick();
        assertEquals(Activity_UpdateUserInFo.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void signUpNeedsTheAgreementMatchingPasswordsAndTheTextedCode() {
        Activity_UserSignUp signUp = open(new Intent(), Activity_UserSignUp.class);
        // The agreement link starts Activity_UserAgreement; its WebView's data arrives after a
        // wait and must contain the agreement heading.
        signUp.findViewById(R.id.tv_useragreement).performClick();
        Activity_UserAgreement agreement = started(Activity_UserAgreement.class);
        WebView page = agreement.findViewById(R.id.webView);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("用户协议"));

        type(signUp, R.id.etphone, PHONE);
        // Asking for a code for the already registered number is refused with a toast.
        signUp.findViewById(R.id.bt_getyzm).performClick();
        waitFor(() -> "该手机已经注册".equals(toast()));
        // A second, unregistered number gets a code, which the routes keep in ShareRoutes.codes
        // under that number.
        type(signUp, R.id.etphone, "13900000002");
        signUp.findViewById(R.id.bt_getyzm).performClick();
        waitFor(() -> "验证码已发送".equals(toast()));
        // a second tap during the countdown is refused, and leaves the button usable
        signUp.findViewById(R.id.bt_getyzm).performClick();
        assertEquals("请勿多次点击", toast());
        assertTrue(signUp.findViewById(R.id.bt_getyzm).isEnabled());
        // The code is read back from the routes, so the test types the same code that was issued.
        type(signUp, R.id.etyzm, ShareRoutes.codes.get("13900000002"));
        type(signUp, R.id.password1, "pass1");
        type(signUp, R.id.password2, "pass2");

        // Both checks run on the screen itself, so their toasts are read at once; the unticked
        // agreement is caught before the password mismatch.
        signUp.findViewById(R.id.btsignup).performClick();
        assertEquals("需要勾选已阅读并同意《用户协议》才能注册", toast());
        ((CheckBox) signUp.findViewById(R.id.checkBox)).setChecked(true);
        signUp.findViewById(R.id.btsignup).performClick();
        assertEquals("两次输入的秘密不同，请重新输入", toast());
        type(signUp, R.id.password2, "pass1");
        // With matching passwords the request goes out; success finishes the sign-up screen and
        // opens the login screen, where the new account signs in.
        signUp.findViewById(R.id.btsignup).performClick();

        waitFor(() -> "注册成功".equals(toast()));
        assertTrue(signUp.isFinishing());
        Activity_UserLogin login = started(Activity_UserLogin.class);
        type(login, R.id.username, "13900000002");
        type(login, R.id.password, "pass1");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "登录成功".equals(toast()));
    }

    @Test
    public void profileChangeChecksTheIdNumber() {
        // Signing in first gives the update screen SysPar.userInfo, whose user code fills the
        // account field.
        signIn(open(new Intent(), Activity_UserLogin.class));
        Activity_UpdateUserInFo update = open(new Intent(), Activity_UpdateUserInFo.class);
        assertEquals(PHONE, ((TextView) update.findViewById(R.id.tv_useraccount)).getText().toString());

        // This number differs from VALID_ID only in its last character and is refused with a toast
        // read at once.
        type(update, R.id.ev_usercertno, "110105194912310021");
        update.findViewById(R.id.btn_update).performClick();
        assertEquals("你的身份证信息有误,避免在危急时不能正常使用，请尽快完善身份信息", toast());

        type(update, R.id.ev_usercertno, VALID_ID);
        type(update, R.id.ev_name, "张小三");
        type(update, R.id.ev_sex, "男");
        // A valid number, name and sex pass. The saved user then holds the new ID number, and the
        // server account holds the name and sex, with 男 stored as "1".
        update.findViewById(R.id.btn_update).performClick();

        assertEquals("修改成功", toast());
        assertTrue(update.isFinishing());
        assertEquals(VALID_ID, SysPar.userInfo.getSm_ui_CertNo());
        assertEquals("张小三", me.name);
        assertEquals("1", me.profile.get("sm_ui_Sex"));

        // a sex other than 男 or 女 is saved as none, and the page opens again with it blank
        update = open(new Intent(), Activity_UpdateUserInFo.class);
        type(update, R.id.ev_sex, "未知");
        update.findViewById(R.id.btn_update).performClick();
        assertEquals("修改成功", toast());
        update = open(new Intent(), Activity_UpdateUserInFo.class);
        assertEquals("", ((TextView) update.findViewById(R.id.ev_sex)).getText().toString());
    }

    @Test
    public void passwordChangeNeedsMatchingNewPasswords() {
        signIn(open(new Intent(), Activity_UserLogin.class));
        Activity_UpdateUserPwd update = open(new Intent(), Activity_UpdateUserPwd.class);
        type(update, R.id.etoldpwd, "secret");
        type(update, R.id.etnewpwd, "newpass");
        // The confirmation differs by one letter, which the screen refuses at once.
        type(update, R.id.etconfirmnewpwd, "newpas");
        update.findViewById(R.id.btnsubmit).performClick();
        assertEquals("新密码和确认新密码不同", toast());

        type(update, R.id.etconfirmnewpwd, "newpass");
        update.findViewById(R.id.btnsubmit).performClick();

        assertEquals("密码修改成功", toast());
        assertTrue(update.isFinishing());
        // The server account now holds the new password, so the change went past the screen.
        assertEquals("newpass", me.password);
    }

    @Test
    public void userInfoInviteCodeAndShareScreensShowTheUser() {
        // Setting the real name before sign-in lets the signed-in user info carry it into the user
        // info screen.
        AuthRoutes.setRealName(PHONE, VALID_ID, "张三", "3"); // the staff's review
        signIn(open(new Intent(), Activity_UserLogin.class));
        // The signed-in user goes to the screen as the userInfo extra.
        Activity_UserInfo info = open(new Intent().putExtra("userInfo", SysPar.userInfo), Activity_UserInfo.class);
        String shown = ((TextView) info.findViewById(R.id.tvuser)).getText().toString();
        // Passing shown as the message prints the real text on failure; only the first lines are
        // checked.
        assertTrue(shown, shown.startsWith("用户编码：" + me.id + "\n用户名称：张三\n"));

        // the personal centre's load asks for the invite QR image; its QR row shows it
        open(new Intent(), Activity_PersonalCenter.class).findViewById(R.id.rly_ewm).performClick();
        Activity_QrCodeShare share = started(Activity_QrCodeShare.class);
        assertEquals("邀请码：" + me.id, ((TextView) share.findViewById(R.id.tvshare)).getText().toString());
        ImageView code = share.findViewById(R.id.imageView);
        // a failed download shows an empty BitmapDrawable
        waitFor(() -> code.getDrawable() != null && ((BitmapDrawable) code.getDrawable()).getBitmap() != null);

        // The share detail screen is only checked to open with the selectalarmlly view in its
        // layout.
        Activity_shareDetail detail = open(new Intent(), Activity_shareDetail.class);
        assertNotNull(detail.findViewById(R.id.selectalarmlly));
    }

    @Test
    public void professionalSignsInAndAnswersADispatchedAlarm() {
        // The professional's id is the key for the macs check and for dispatch.
        String pro = OldAccountRoutes.addProfessional("P001", "王警官", "pw1");
        // the user's alarm, sent from the user's app, which the staff dispatch to the professional
        String alarm = People.alarm(me, "0", "北京市").get("sm_al_ID");
        // The dispatch id is later compared with the row's sos_pa_ID once the task is accepted.
        String dispatched = OldAccountRoutes.dispatch(pro, alarm);
        ProLoginActivity login = open(new Intent(), ProLoginActivity.class);
        type(login, R.id.prousername, "P001");
        type(login, R.id.propassword, "pw2");
        login.findViewById(R.id.prologin).performClick();
        // The wrong password's toast is read straight after the click, without waitFor.
        assertEquals("登录失败", toast());

        type(login, R.id.propassword, "pw1");
        login.findViewById(R.id.prologin).performClick();

        // On success the toast appends the professional's code and name, and macs gains the
        // professional's id.
        assertEquals("登录成功P001王警官", toast());
        assertTrue(OldAccountRoutes.macs.containsKey(pro));
        MyProAlarmActivity alarms = started(MyProAlarmActivity.class);
        ListView list = alarms.findViewById(R.id.mylistView);
        // getView with no recycled view builds row 0 afresh from the adapter's data rather than
        // reading the on-screen child.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("案件ID：" + alarm, text(row, R.id.sos_pa_AlarmID));
        assertEquals("状态：派单中", text(row, R.id.sos_pa_StateName));

        // Tapping the state opens a confirm dialog; confirming accepts the task on the server.
        row.findViewById(R.id.sos_pa_StateName).performClick();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        assertEquals("你接受了这个任务", toast());
        assertEquals("接受", OldAccountRoutes.proAlarms.get(0).get("sos_pa_StateName"));
        // A fresh row built after acceptance shows the new state and the dispatch id.
        View refreshed = list.getAdapter().getView(0, null, list);
        assertEquals("状态：接受", text(refreshed, R.id.sos_pa_StateName));
        assertEquals(dispatched, text(refreshed, R.id.sos_pa_ID));

        // The navigation button needs a map app that the test environment lacks, so it only shows
        // a toast.
        refreshed.findViewById(R.id.navi).performClick();
        assertEquals("请先安装高德地图", toast());
    }

    /** Signs the registered user in through the old login screen. */
    private void signIn(Activity_UserLogin login) {
        type(login, R.id.username, PHONE);
        type(login, R.id.password, "secret");
        login.findViewById(R.id.login).performClick();
        // Returning only once SysPar.userInfo is set lets callers use the user at once.
        waitFor(() -> SysPar.userInfo != null);
    }

    /** The screen its own intent opens. */
    private <T extends Activity> T open(Intent intent, Class<T> type) {
        // setClass keeps any extras already on the intent, such as the userInfo extra in the user
        // info test.
        main.startActivity(intent.setClass(main, type));
        return started(type);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search for the first TextView, Button included, whose text equals label exactly;
     * null when none matches.
     */
    private static View button(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Requests run on other threads: waits in real time, bounded, idling the main looper. */
    private static void waitFor(BooleanSupplier condition) {
        // At most 750 rounds of 20 ms sleep and 10 ms looper idle, about 15 s of real sleep; a
        // condition already true ends the loop before any sleep.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption becomes an unchecked exception because waitFor declares none.
                throw new IllegalStateException(e);
            }
            idle(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
