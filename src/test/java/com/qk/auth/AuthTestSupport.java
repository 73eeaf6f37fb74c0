package com.qk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the auth tests share: the login screen reached through its ARouter route, and waiting for
 * answers that arrive on other threads.
 */
final class AuthTestSupport {
    /** The login screen, opened by its route as the messages tab's login prompt does. */
    static LoginActivity openLogin() {
        ARouter.getInstance().build("/auth/LoginActivity").navigation();
        Intent intent = nextStarted();
        assertNotNull("no route to /auth/LoginActivity", intent);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the phone and password, taps login and waits for the screen that follows. */
    static Intent login(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_tell_input)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd_input)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(login)) != null);
        return next[0];
    }

    /** The next screen the activity started. */
    static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, for at most about 15 s of real time. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            // runs what the click posted too (ButterKnife's debounce re-enables clicks that way)
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out; latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    private AuthTestSupport() {
    }
}
