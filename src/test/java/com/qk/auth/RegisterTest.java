/*
 * Drives the register form of LoginActivity under Robolectric: each test opens the login screen,
 * switches to the register form, fills fields and taps buttons, then checks toasts, dialogs,
 * started intents and the records kept by AuthRoutes and Users. The helpers share the login field,
 * so openRegister must run before type or click. Each click drains the main looper through idle so
 * posted work finishes before the next assertion. Changes that wait on network replies go through
 * AuthTestSupport.waitFor instead. The tests cover a full registration with a station picked from
 * the location, refusal of a bad number and of a wrong code, and leaving while the location is
 * still awaited.
 */
package com.qk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.evlevia.server.AuthRoutes;
import com.evlevia.server.Users;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.widget.AwesomeView;
import com.qk.test.People;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Login screen used by the helpers; openRegister sets it, and it is null until then.
     */
    private LoginActivity login;

    /**
     * Opens the login screen through People, taps the link to the register form and drains the
     * looper; finding the register button proves the form is showing.
     */
    private LoginActivity openRegister() {
        login = People.openLogin();
        login.findViewById(R.id.goto_register_btn).performClick();
        idle();
        assertNotNull(login.findViewById(R.id.register_btn));
        return login;
    }

    /**
     * Sets the text directly, with no click and no looper drain, so nothing reacts to it until a
     * later click.
     */
    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        idle();
    }

    /**
     * Runs every task already due on the main looper without moving its clock, so delayed work
     * such as the resend countdown stays pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newUserRegistersWithTheTextedCodeAndIsSignedIn() {
        openRegister();
        TextView codeBtn = login.findViewById(R.id.get_val_code_btn);
        type(R.id.tell_input, "13900000001");
        click(R.id.get_val_code_btn);
        // The code button shows its sent countdown text only once the request has gone out, and
        // only then can the code that AuthRoutes recorded for the number be read.
        AuthTestSupport.waitFor(() -> codeBtn.getText().toString().startsWith("已发送("));
        String code = AuthRoutes.codeSentTo("13900000001");

        // A location with an area code is put into SysPar before the unit field is tapped, so the
        // station picker has a location to work from and does not have to wait for one.
        AMapLocation location = new AMapLocation("gps");
        location.setAdCode("110105");
        SysPar.location = location;
        click(R.id.invite_unit_input);
        AuthTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        RecyclerView stations = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // The dialog's list creates its rows only after a measure and layout pass; position 1, the
        // second station, is then tapped and must fill the unit field.
        stations.measure(0, 0);
        stations.layout(0, 0, 600, 600);
        stations.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("建外派出所", ((TextView) login.findViewById(R.id.invite_unit_input)).getText().toString());

        type(R.id.val_code_input, code);
        type(R.id.pwd_input, "abc123");
        click(R.id.register_btn);
        // The success dialog is matched by its content text, because the station picker was also a
        // MaterialDialog shown earlier.
        AuthTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && "您已注册成功,是否自动登录".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        // The picked station must reach the stored user, not only the form field.
        assertEquals("建外派出所", Users.byPhone("13900000001").unitName);

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        AuthTestSupport.waitFor(() -> (next[0] = AuthTestSupport.nextStarted(login)) != null);
        assertEquals(AuthStepActivity.class.getName(), next[0].getComponent().getClassName());

        // Moving the looper clock 61 s runs out the resend countdown; the button must then show
        // its retry text and be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", codeBtn.getText().toString());
        assertTrue(codeBtn.isEnabled());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void badPhoneNumberAndWrongCodeAreRefused() {
        openRegister();
        // the icon font's 8sp on a denser screen
        assertEquals(16f, ((AwesomeView) login.findViewById(R.id.del_chose_btn)).getTextSize(), 0.01f);
        // A 7-digit number is refused with a toast before any request is made, so no code is
        // recorded for it.
        type(R.id.tell_input, "1234567");
        click(R.id.get_val_code_btn);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AuthRoutes.codeSentTo("1234567"));

        type(R.id.tell_input, "13900000002");
        click(R.id.get_val_code_btn);
        AuthTestSupport.waitFor(() -> AuthRoutes.codeSentTo("13900000002") != null);
        // Picks a code that is sure to differ from the one sent: 111111 when the sent code is
        // 000000, and 000000 otherwise.
        String wrong = AuthRoutes.codeSentTo("13900000002").equals("000000") ? "111111" : "000000";
        type(R.id.val_code_input, wrong);
        type(R.id.pwd_input, "abc123");
        click(R.id.register_btn);
        AuthTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave no user record behind for that number.
        assertEquals(null, Users.byPhone("13900000002"));
    }

    @Test
    public void leavingWhileTheLocationIsAwaitedStopsTheWait() {
        openRegister();
        // Tapping the unit field starts the wait for a location; going back then removes the
        // register fragment from its container.
        click(R.id.invite_unit_input);
        login.onBackPressed();
        idle();
        assertEquals(null, login.getSupportFragmentManager().findFragmentById(R.id.register_container));

        // Four seconds later the location failure toast must not have appeared, which shows the
        // wait ended with the screen and did not time out on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotEquals("获取位置失败,请重试", ShadowToast.getTextOfLatestToast());
    }
}
