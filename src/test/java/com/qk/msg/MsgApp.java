/*
 * Harness for the messages tab's tests. It resets the app's static database handles, starts
 * activities through Robolectric controllers that it records so close can tear them down, and
 * provides helpers to seed one-to-one messages, reach the tab and its pages, run the main looper,
 * wait on background work, and read texts from laid-out RecyclerView rows. The tests make one
 * instance per test and call close in tearDown; the static helpers need no instance.
 */
package com.qk.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevia.server.Users;
import com.qk.contact.db.ContactDbUtil;
import com.qk.main.MainActivity;
import com.qk.recent.db.RecentMsgDbUtil;
import com.qk.splash.SplashMainActivity;
import com.qk.test.People;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as the messages tab's tests use it: started from the splash, after a sign-in on the
 * login screen (com.qk.test.People).
 */
final class MsgApp {
    /**
     * Every controller passed to start, in start order; close walks this list.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    MsgApp() throws ReflectiveOperationException {
        // the databases are kept per process: each test gets its own
        clear(RecentMsgDbUtil.class, "recentMsgDb");
        clear(ContactDbUtil.class, "contactDb");
    }

    /**
     * Sets a private static field to null by reflection so a test does not reuse the handle an
     * earlier test left; it throws if the class has no field of that name.
     */
    private static void clear(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A one-to-one message sent from the sender's own app. */
    static void say(Users.User from, Users.User to, String text) {
        // Posts to the chat insert endpoint with sender, receiver and content in a data object,
        // with the users identified by their txlId.
        People.post("/ChatInfo/Insert", "{\"data\":{\"sm_ci_FromID\":\"" + from.txlId + "\",\"sm_ci_ToID\":\""
                + to.txlId + "\",\"sm_ci_Content\":\"" + text + "\"}}");
    }

    /** Splash, then the main screen, then its "消息" tab. */
    MsgMainFragment openMessagesTab() {
        start(Robolectric.buildActivity(SplashMainActivity.class));
        // 3.5 seconds of looper time let the splash screen's timed work run, which is what starts
        // the next screen.
        idle(3500);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no route to the main screen", next);
        MainActivity main = (MainActivity) start(Robolectric.buildActivity(MainActivity.class, next));
        ViewGroup tabBar = main.findViewById(com.qk.common.R.id.main_tab_bar);
        TextView tab = findText(tabBar, "消息");
        assertNotNull("no messages tab", tab);
        tab.performClick();
        idle(100);
        // The tab is found among the main activity's fragments and must already be resumed after
        // the click.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MsgMainFragment) {
                assertTrue(fragment.isResumed());
                return (MsgMainFragment) fragment;
            }
        }
        throw new AssertionError("the messages tab shows no MsgMainFragment");
    }

    /**
     * Records the controller before setup, which creates, starts and resumes the activity, and
     * returns that activity.
     */
    FragmentActivity start(ActivityController<? extends FragmentActivity> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    /** The page of the messages tab of that type. */
    static <T extends Fragment> T page(MsgMainFragment tab, Class<T> type) {
        // Searches the tab's child fragments and throws when none is of that type.
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    void close() {
        for (ActivityController<?> controller : started) {
            // Activities already destroyed are skipped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task that falls due in
        // that time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the io threads and the main looper run until the condition holds (at most 30 s). */
    static void waitFor(String what, BooleanSupplier condition) {
        // Each pass runs 50 ms of looper time and sleeps 20 ms of real time so io threads can
        // progress; 600 passes cap the wait at 30 s of looper time and about 12 s of sleep. A
        // condition that is already true runs no pass and only asserts.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The texts of the list's rows (the view with that id in each row), laid out first. */
    static List<String> rowTexts(RecyclerView list, int textId) {
        // Lays the list out at 480 by 4000 pixels so its rows are bound and attached; only rows
        // that fit in that height are read, and a row without a view of that id fails with a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The row whose text view (textId) reads text. */
    static View row(RecyclerView list, int textId, String text) {
        List<String> texts = rowTexts(list, textId);
        // The texts were read in child order, so the first match's index selects the same child.
        int at = texts.indexOf(text);
        assertTrue(text + " not in " + texts, at >= 0);
        return list.getChildAt(at);
    }

    static TextView findText(View view, String text) {
        // Depth-first search that returns the first TextView whose whole text equals text, or null
        // if there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void assertRows(List<String> expected, RecyclerView list, int textId) {
        assertEquals(expected, rowTexts(list, textId));
    }
}
