package com.qk.auth;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the auth tests share: the screens started, and waiting for answers that arrive on other
 * threads.
 */
final class AuthTestSupport {
    /** The next screen the activity started. */
    static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, for at most about 15 s of real time. */
    static void waitFor(BooleanSupplier condition) {
        // 300 rounds, each with 100 ms of looper time and 50 ms of real sleep: about 30 s
        // simulated and 15 s real.
        for (int i = 0; i < 300; i++) {
            // runs what the click posted too (ButterKnife's debounce re-enables clicks that way)
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Moving the looper clock forward runs delayed posts. The sleep gives other threads
            // time to deliver their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Failures usually surface as a toast, so the latest one is given.
        throw new AssertionError("timed out; latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    private AuthTestSupport() {
    }
}
