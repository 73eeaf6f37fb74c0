/*
 * Robolectric tests that drive the older personal-centre screen from the app's start. setUp
 * launches the app, types the phone and password into Activity_UserLogin, and waits on worker
 * threads until SysPar.userInfo is set and OldAccountRoutes has recorded the device for this user.
 * Only then does it open Activity_PersonalCenter. Each screen is reached through open, and waitFor
 * bridges background requests with Robolectric's paused main looper. The tests read their results
 * from views, toasts, started intents and the static state held in SysPar, OldAccountRoutes and
 * the user record.
 */
package com.evlevia.sos;

import static com.qk.test.Ui.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevia.server.OldAccountRoutes;
import com.evlevia.server.Users;
import com.evlevia.sos.activity.Activity_CustomerFeedBack;
import com.evlevia.sos.activity.Activity_PersonalCenter;
import com.evlevia.sos.activity.Activity_UserLogin;
import com.evlevia.sos.common.IOUtil;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.base.BaseApplication;
import com.qk.main.MainActivity;
import com.qk.test.People;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version's personal centre, started by its own intent after the app's start and a
 * sign-in on the old login screen, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPersonalCenterTest {
    /**
     * Serves both as the login name and as the text the screen must show in user_cord.
     */
    private static final String PHONE = "13800000001";
    private BaseApplication app;
    /**
     * The user's record on the server side; the avatar test reads avatarUrl from it to see what
     * the profile change stored.
     */
    private Users.User me;
    private MainActivity main;
    private Activity_PersonalCenter centre;

    @Before
    public void setUp() {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        me = People.verified(PHONE, "secret", "张三");
        main = startApp();
        Activity_UserLogin login = open(Activity_UserLogin.class);
        ((EditText) login.findViewById(R.id.username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.login).performClick();
        // The login request runs off the main thread, and a non-null SysPar.userInfo is the sign
        // that its response was handled.
        waitFor(() -> SysPar.userInfo != null);
        // the login's device record is sent on another thread through WebApi's shared map
        waitFor(() -> OldAccountRoutes.macs.containsKey(me.id));
        // Drops the activities the login queued, so that open reads back the intent it just
        // started and not a leftover one.
        shadowOf(app).clearNextStartedActivities();
        centre = open(Activity_PersonalCenter.class);
    }

    @After
    public void tearDown() {
        // Every test starts the app and with it this client, so it is stopped after each one.
        app.locationClient.onDestroy();
    }

    @Test
    public void showsTheUserSignsInDailyAndKeepsTheToggles() {
        assertEquals("张三", text(R.id.user_name));
        assertEquals(PHONE, text(R.id.user_cord));
        // the screen's own question whether today is signed answers in its colour
        waitFor(() -> "签到".equals(text(R.id.tvsignin))
                && ((TextView) centre.findViewById(R.id.tvsignin)).getCurrentTextColor() == Color.parseColor("#EE9A00"));

        // Each sign-in request the server receives adds one entry to signIns, so a size of 1 means
        // exactly one request was sent.
        centre.findViewById(R.id.tvsignin).performClick();
        waitFor(() -> OldAccountRoutes.signIns.size() == 1);
        // opened again, the screen asks the server, which now says signed in
        centre = open(Activity_PersonalCenter.class);
        waitFor(() -> "已签到".equals(text(R.id.tvsignin)));
        // Once the label reads signed in, a second tap is answered with a toast.
        centre.findViewById(R.id.tvsignin).performClick();
        assertEquals("你已签到", ShadowToast.getTextOfLatestToast());

        CheckBox location = centre.findViewById(R.id.ck_zuobiao);
        // The location toggle starts checked for this freshly signed-in user.
        assertTrue(location.isChecked());
        location.setChecked(false);
        // Unchecking writes the text "false" to the file named by SysPar.fzbsc, and that file is
        // what carries the choice past this activity.
        assertEquals("false", IOUtil.readFileData(centre, SysPar.fzbsc));
        // The new instance reads the file back, so location stays off while the recording toggle
        // (ck_luyin), never touched, stays checked.
        Activity_PersonalCenter again = open(Activity_PersonalCenter.class);
        assertFalse(((CheckBox) again.findViewById(R.id.ck_zuobiao)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.ck_luyin)).isChecked());
        // Waits for the new instance's own status request to settle before the test ends.
        waitFor(() -> "已签到".equals(((TextView) again.findViewById(R.id.tvsignin)).getText().toString()));
    }

    @Test
    public void updateCheckFeedbackShareAndSignOut() {
        // Seeds the answer to the update check; the test expects the dialog to show updateMessage.
        OldAccountRoutes.latestVersion.put("versionCode", 50);
        OldAccountRoutes.latestVersion.put("updateMessage", "修复了报警定位");
        centre.findViewById(R.id.rly_ckupdate).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("修复了报警定位", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        centre.findViewById(R.id.rly_feedback).performClick();
        // Feedback starts its activity synchronously, so the started intent is read without
        // waiting.
        assertEquals(Activity_CustomerFeedBack.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the invite QR image the screen's load asked for, shared with the invite code on it
        waitFor(() -> !SysPar.apkewm.isEmpty());
        centre.findViewById(R.id.rly_share).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and that intent's EXTRA_STREAM
        // points at the written image; a non-empty file shows the image was saved.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(shared.getPath()).length() > 0);

        centre.findViewById(R.id.rly_signOut).performClick();
        // Sign-out clears the global user, finishes the screen and starts the login screen.
        assertNull(SysPar.userInfo);
        assertTrue(centre.isFinishing());
        assertEquals(Activity_UserLogin.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // signed out, a tap on the avatar asks to sign in first
        centre = open(Activity_PersonalCenter.class);
        // With SysPar.userInfo now null, the avatar tap opens no menu; it shows a toast and sends
        // the user to log in.
        centre.findViewById(R.id.h_head).performClick();
        assertEquals("请先登录再试", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity_UserLogin.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressOnTheAvatarChangesItFromTheAlbum() throws Exception {
        // Sends a press with no ACTION_UP. Idling the main looper 1100 ms runs past the long-press
        // timeout, so the long-click handler shows its menu.
        long now = SystemClock.uptimeMillis();
        centre.findViewById(R.id.h_head).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of that menu is the album, which starts an ACTION_PICK intent.
        shadowOf(menu).clickOnItem(0);

        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 400×300 PNG is written to the cache dir, so the returned result points at a
        // readable image file.
        File picture = new File(centre.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the pick result to the activity as if the album had returned this file's URI.
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // the upload and the profile change run off the main thread
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The URL from the upload is stored on the server record. It must contain /files/ and
        // match the local profile, so the server and SysPar agree.
        String url = me.avatarUrl;
        assertTrue(url, url.contains("/files/"));
        assertEquals(url, SysPar.userInfo.getSm_ui_HeadImage());
    }

    /**
     * Reads from whichever instance centre currently holds, so after centre is reassigned it reads
     * the new screen.
     */
    private String text(int id) {
        return ((TextView) centre.findViewById(id)).getText().toString();
    }

    /** The screen its own intent opens. */
    private <T extends Activity> T open(Class<T> type) {
        // Robolectric only records a started activity. The intent is taken back from the shadow
        // application, checked, and used to build and set up the activity.
        main.startActivity(new Intent(main, type));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Requests run on other threads: waits in real time, bounded, idling the main looper. */
    private static void waitFor(BooleanSupplier condition) {
        // Polls up to 750 times with a 20 ms real sleep each, which gives about 15 s before
        // failing. Each round also idles the main looper 10 ms, so callbacks posted from worker
        // threads get to run.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep is rethrown unchecked, because BooleanSupplier callers
                // cannot declare InterruptedException.
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The condition is checked once more after the loop, so a condition met on the last round
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
