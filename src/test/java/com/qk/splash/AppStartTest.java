/*
 * Robolectric checks of the app's start. The splash screen counts down on the main looper, then
 * finishes and starts MainActivity, which must build its pager. The application that Robolectric
 * creates from the manifest is expected to have run its start-up work, setting BaseApplication's
 * created flag, SosJJApplication's instance and SysPar.MAC. A saved language code is applied to
 * the resources' configuration.
 */
package com.qk.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.evlevia.sosjj.common.SysPar;
import com.qk.common.base.BaseApplication;
import com.qk.common.utils.LocaleManageUtil;
import com.qk.common.utils.SPUtil;
import com.qk.main.MainActivity;
import com.qk.sosjj.SosJJApplication;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashCountsDownThenRoutesToMainScreen() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // setup() takes the splash through create, start and resume, which starts the countdown.
        ActivityController<SplashMainActivity> splash = Robolectric.buildActivity(SplashMainActivity.class).setup();
        TextView timeTxt = splash.get().findViewById(R.id.time_txt);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After 1.1 s, the test accepts either "1" or "2" as the countdown text.
        assertTrue(timeTxt.getText().toString().matches("[12]"));
        // Three more seconds bring the count to "0", and by then the splash has finished and
        // started the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("0", timeTxt.getText().toString());
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no route to /main/MainActivity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(com.qk.common.R.id.main_pager));
    }

    @Test
    public void startRunsTheComponentDelegates() {
        assertTrue(BaseApplication.mIsCreated);
        assertNotNull("SosJJApplication was not found and run", SosJJApplication.getInstance());
        assertNotNull(SysPar.MAC);
    }

    @Test
    public void savedLanguageIsApplied() {
        Context app = RuntimeEnvironment.getApplication();
        // The assertion fixes saved code 2 as French. Saving LANGUAGE_SYSTEM afterwards must give
        // back the system's current locale.
        SPUtil.getInstance(app).saveLanguage(2);
        assertEquals(Locale.FRENCH, LocaleManageUtil.setLocal(app).getResources().getConfiguration().getLocales().get(0));
        SPUtil.getInstance(app).saveLanguage(SPUtil.LANGUAGE_SYSTEM);
        assertEquals(LocaleManageUtil.getSystemCurrentLocal(),
                LocaleManageUtil.setLocal(app).getResources().getConfiguration().getLocales().get(0));
    }
}
