/*
 * Checks the messages tab from a signed-out start: the sign-in prompt, which hides after a sign-in
 * made through its own button, and switching between the recent-messages and contacts pages by
 * their indicator labels, with the selected label colored and its page resumed. The order of the
 * started-activity reads matters, because the app opens a login screen on its own before the
 * prompt's button opens another.
 */
package com.qk.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qk.contact.fragment.FriendFragment;
import com.qk.recent.ui.RecentMsgFragment;
import com.qk.test.People;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
    /**
     * Made new for each test; it resets the databases and destroys every activity it started.
     */
    private MsgApp app;

    @Before
    public void setUp() throws Exception {
        app = new MsgApp();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void signedOutPromptHidesOnSignInAndTheTwoPagesSwitch() {
        MsgMainFragment tab = app.openMessagesTab();
        View root = tab.getView();
        View prompt = root.findViewById(R.id.login_layout);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // Registered but not signed in, so the prompt stays up until the sign-in below.
        People.register("13800000001", "secret", "");
        // signed out, the home tab opened the login screen as the app started: not the one signed in on here
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        root.findViewById(R.id.go_to_login_btn).performClick();
        // The intent the prompt's button started is the login screen that People.signIn fills in.
        People.signIn(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "13800000001", "secret");
        // Looper time for the tab to react to the sign-in.
        MsgApp.idle(100);
        assertEquals(View.GONE, prompt.getVisibility());

        ViewPager pager = root.findViewById(R.id.view_pager);
        TextView messages = MsgApp.findText(root.findViewById(R.id.magic_indicator), "消息");
        TextView contacts = MsgApp.findText(root.findViewById(R.id.magic_indicator), "通讯录");
        assertNotNull(messages);
        assertEquals(0, pager.getCurrentItem());
        // Page 0 is selected at start, and its label has the selected color.
        assertEquals(MsgMainFragment.SELECTED_COLOR, messages.getCurrentTextColor());
        contacts.performClick();
        MsgApp.idle(100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(MsgMainFragment.SELECTED_COLOR, contacts.getCurrentTextColor());
        assertEquals(MsgMainFragment.NORMAL_COLOR, messages.getCurrentTextColor());
        // Switching to a page resumes that page's fragment, first the contacts page and then the
        // recent-messages page.
        assertTrue(MsgApp.page(tab, FriendFragment.class).isResumed());
        messages.performClick();
        MsgApp.idle(100);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(MsgApp.page(tab, RecentMsgFragment.class).isResumed());
    }
}
