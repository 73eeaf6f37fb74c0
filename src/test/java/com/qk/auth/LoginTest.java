/*
 * Signs users in through the login screen and checks where each kind of account ends up. A
 * verified user reaches the main screen with the chat account, stored preferences and shared user
 * info filled in, and a user whose real-name review is pending reaches the review screen. A wrong
 * password keeps the login screen open and shows the server's message. Each test registers its own
 * phone number through People, and sets the real-name status through AuthRoutes where it matters,
 * before signing in.
 */
package com.qk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevia.server.AuthRoutes;
import com.evlevia.server.Users;
import com.qk.test.People;
import com.evlevia.sosjj.common.Preferences;
import com.evlevia.sosjj.common.SysPar;
import com.netease.nimlib.sdk.NIMClient;
import com.qk.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void verifiedUserLogsInToTheMainScreen() throws Exception {
        People.register("13800000001", "secret1", "");
        // Status "3" leads to the main screen here, while "2" in the next test leads to the review
        // screen.
        AuthRoutes.setRealName("13800000001", "11010519491231002X", "张三", "3");

        LoginActivity login = People.openLogin();
        Intent next = People.signIn(login, "13800000001", "secret1");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("登陆成功！", ShadowToast.getTextOfLatestToast());
        // The chat account is the phone number with "sos" in front.
        assertEquals("sos13800000001", NIMClient.getAccount());
        assertEquals("13800000001", Preferences.getUserCode());
        assertEquals("张三", SysPar.userInfo.getSm_ui_Name());
        // The device's mac reaches the server only after the main screen has started, so it is
        // waited for.
        AuthTestSupport.waitFor(() -> Users.byPhone("13800000001").mac != null);
    }

    @Test
    public void userUnderReviewSeesTheReviewScreen() throws Exception {
        People.register("13800000002", "secret2", "");
        AuthRoutes.setRealName("13800000002", "11010519491231002X", "李四", "2");

        Intent next = People.signIn("13800000002", "secret2");

        assertEquals(RealNameAuditingActivity.class.getName(), next.getComponent().getClassName());
        RealNameAuditingActivity auditing = Robolectric.buildActivity(RealNameAuditingActivity.class, next).setup().get();
        // The message is read by position, as the first child of the layout under the content
        // view.
        ViewGroup screen = (ViewGroup) ((ViewGroup) auditing.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("您的实名认证正在审核中,请耐心等待", ((TextView) screen.getChildAt(0)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        People.register("13800000003", "secret3", "");
        LoginActivity login = People.openLogin();

        ((TextView) login.findViewById(R.id.login_tell_input)).setText("13800000003");
        ((TextView) login.findViewById(R.id.login_pwd_input)).setText("wrong");
        login.findViewById(R.id.login_btn).performClick();
        AuthTestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(!login.isFinishing());
        // No next screen was started, so a failed login opens nothing.
        assertNull(AuthTestSupport.nextStarted(login));
    }
}
