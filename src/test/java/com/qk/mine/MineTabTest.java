/*
 * Opens MainActivity through its ARouter path, switches to the tab labelled 我的 and taps its rows.
 * The alarm record and feedback rows only show toasts and leave the screen open, while the
 * sign-out row finishes the activity.
 */
package com.qk.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qk.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void mineTabShowsOnTheMainScreenAndItsRowsAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/main/MainActivity").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout tabBar = main.findViewById(com.qk.common.R.id.main_tab_bar);
        TextView mineTab = null;
        // The tab is found by its label, not by its position; if no tab carries that label,
        // mineTab stays null and the click below throws a NullPointerException.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView tab = (TextView) tabBar.getChildAt(i);
            if ("我的".equals(tab.getText().toString())) {
                mineTab = tab;
            }
        }
        mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.rly_alarmrecord).performClick();
        assertEquals("功能迁移中", ShadowToast.getTextOfLatestToast());
        // The clock moves 100 ms between taps; the feedback tap must add a second toast, counted
        // with shownToastCount because its text is not asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.rly_feedback).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        main.findViewById(R.id.rly_signOut).performClick();
        // Signing out finishes the main screen at once, with no looper drain needed.
        assertTrue(main.isFinishing());
    }
}
