package com.qk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qk.main.MainActivity;
import com.qk.splash.SplashMainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the screen tests read and wait for.
 */
public final class Ui {

    public static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task that falls due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Splash, its three seconds, then the main screen it routes to. */
    public static MainActivity startApp() {
        Robolectric.buildActivity(SplashMainActivity.class).setup();
        // 3500 ms covers the splash's three seconds with half a second to spare.
        idle(3500);
        // Taking the next started activity removes it from the queue. If the splash started
        // nothing, next is null and the following line throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        // With no toast shown, this returns the text "null" rather than null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Requests run on other threads: waits in real time, bounded, idling the main looper. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 750 rounds of a 20 ms sleep and a 10 ms idle: at least 15 s of real time and 7.5
        // s of looper time.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        // Checked once more, so a condition met during the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static int rows(ListView list) {
        // -1 tells "no adapter yet" apart from an empty list (0).
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The screen the last intent started, built from that intent. */
    public static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Row i of a list, laid out as the user sees it. */
    public static View row(ListView list, int i) {
        // A null convert view makes a new row view on every call, never a recycled one.
        return list.getAdapter().getView(i, null, list);
    }

    private Ui() {
    }
}
