/*
 * Tests the language screen opened by its ARouter path. Choosing English and saving stores the
 * choice in the language_setting preferences, applies the locale to the resources and to the JVM
 * default, restarts MainActivity in a cleared new task and kills the process, and reopening the
 * screen shows the saved choice. Saving without a choice only finishes the screen. restoreLocale
 * resets the JVM default after each test because the screen changes it for the whole process.
 */
package com.qk.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qk.common.utils.SPUtil;
import com.qk.main.MainActivity;
import com.qk.test.NoExitTestRunner;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The language screen saves the choice and then ends the process (killProcess, System.exit): the
 * runner makes System.exit return, and Robolectric's ShadowProcess records the kill.
 */
@RunWith(NoExitTestRunner.class)
@NoExitTestRunner.ExitingClasses("com.qk.simple.SwitchLanguageActivity")
public class SwitchLanguageTest {
    /**
     * Read when the test instance is created, before the test changes the default.
     */
    private final Locale startLocale = Locale.getDefault();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // SPUtil keeps its first context's preferences in a static; each test has a new application.
        Field instance = SPUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(startLocale);
    }

    private SwitchLanguageActivity openFromRoute() {
        // Navigation goes through the router, so the intent is read back from the shadow
        // application and the screen is built from it, which also checks that the path resolves to
        // this activity.
        ARouter.getInstance().build("/simple/SwitchLanguageActivity").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SwitchLanguageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SwitchLanguageActivity.class, intent).setup().get();
    }

    @Test
    public void pickedLanguageIsSavedAppliedAndTheMainScreenRestarts() {
        SwitchLanguageActivity screen = openFromRoute();
        assertEquals("切换语言", ((TextView) screen.findViewById(R.id.navigate_title)).getText().toString());

        // Picks the English option, then clicks the save action.
        screen.findViewById(R.id.englist_rb).performClick();
        screen.findViewById(R.id.right_txt).performClick();
        // Runs whatever the save posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The value 1 is checked both through SPUtil and by reading the preference key directly,
        // so the two agree.
        assertEquals(1, SPUtil.getInstance(app).getSelectLanguage());
        assertEquals(1, app.getSharedPreferences("language_setting", 0).getInt("language_select", -1));
        assertEquals(Locale.ENGLISH, app.getResources().getConfiguration().getLocales().get(0));
        assertEquals(Locale.ENGLISH, Locale.getDefault());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masks to the two flags so any other flags on the intent do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // ShadowProcess records killProcess instead of ending the JVM, so the test goes on.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // Opened again (after the restart) it shows the saved choice.
        SwitchLanguageActivity again = openFromRoute();
        assertTrue(((RadioButton) again.findViewById(R.id.englist_rb)).isChecked());
    }

    @Test
    public void noLanguageChosenShowsSystemAndSavingItUnchangedOnlyCloses() {
        SwitchLanguageActivity screen = openFromRoute();
        // With no saved choice, the automatic option is checked.
        assertTrue(((RadioButton) screen.findViewById(R.id.auto_rb)).isChecked());

        screen.findViewById(R.id.right_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        // Nothing is written, no activity is started and the process is not killed.
        assertFalse(app.getSharedPreferences("language_setting", 0).contains("language_select"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
