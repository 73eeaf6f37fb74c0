/*
 * Robolectric tests of the web-view screen that is opened by route. openPage sends the route
 * through ARouter and takes the intent that the shadow application recorded. It then builds the
 * activity from that intent and lets the main looper run, and fragment() finds the WebViewFragment
 * in R.id.content. The tests call the page's JavaScript bridge and its back-key listener directly,
 * and sign in through People against the shared SosServer backend. They check the results through
 * the shadow WebView's last loaded URL and the application's next started activity.
 */
package com.qk.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlevia.server.SosServer;
import com.evlevia.server.Users;
import com.qk.test.People;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The page comes from the shared test server, so every URL check is this value plus the query
     * the screen appends.
     */
    private final String page = SosServer.shared().url() + "/help.html";

    private CommonWebViewActivity openPage(boolean refreshWhenLogin) {
        // The screen reads these extras. "args" becomes the query, which gives page + "?lang=zh"
        // below. refreshWhenLogin is the only extra the tests change.
        ARouter.getInstance().build("/simple/CommonWebViewActivity")
                .withString("baseUrl", page)
                .withString("args", "lang=zh")
                .withBoolean("hasHeader", true)
                .withBoolean("refreshWhenLogin", refreshWhenLogin)
                .withString("title", "常见问题")
                .navigation();
        // Under Robolectric, navigation() records the start on the shadow application and does not
        // create the activity, so the intent is taken here and built into an activity by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // Running the main thread 200 ms ahead lets the delayed page setup happen before callers
        // check the loaded URL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    private static WebViewFragment fragment(CommonWebViewActivity activity) {
        // The cast expects the content container to hold a WebViewFragment; any other fragment
        // there fails with ClassCastException.
        return (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void pageOpensWithItsArgumentsAndTheBridgeSharesAndCloses() throws Exception {
        CommonWebViewActivity activity = openPage(false);
        View header = activity.findViewById(R.id.headerView);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("常见问题", ((TextView) header.findViewById(R.id.navigate_title)).getText().toString());
        WebView webView = fragment(activity).mWebView;
        assertEquals(page + "?lang=zh", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // The page's scripts reach the bridge under the name "nativeWebViewInterface", so calling
        // its methods here does what a call from the page would do.
        WebViewFragment.WebViewInterface bridge =
                (WebViewFragment.WebViewInterface) shadowOf(webView).getJavascriptInterface("nativeWebViewInterface");
        bridge.sendUrlNative("http://register.example/r?id=7");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the fixed title line, a newline, then the URL exactly as the page
        // passed it.
        assertEquals("一键报警 注册地址\nhttp://register.example/r?id=7", share.getStringExtra(Intent.EXTRA_TEXT));

        bridge.navToLogin();
        assertEquals("com.qk.auth.LoginActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With true and a message, the message is shown as a toast and the page is answered with
        // false instead of the screen closing.
        bridge.closeNativeWindow(true, "http://register.example/r?id=7");
        assertEquals("http://register.example/r?id=7", ShadowToast.getTextOfLatestToast());
        // The callback into the page is posted, so the looper must run before the last loaded URL
        // changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:closeNativeWindowCallBack(false)", shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        bridge.closeNativeWindow();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesToThePageAndSigningInReloadsItWithTheUid() {
        // Two verified accounts are registered on the shared server so that the account switch can
        // be checked.
        Users.User first = People.verified("13800000001", "secret", "张三");
        Users.User second = People.verified("13800000002", "secret", "李四");
        CommonWebViewActivity activity = openPage(false);
        WebViewFragment fragment = fragment(activity);
        WebView webView = fragment.mWebView;

        // Robolectric's WebView has no Chromium provider to hand keys on to the view's key
        // listener, so the back key is given to the listener the page set.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        // A back key-up is consumed (true) and passed to the page as nativeBackPressed(), and the
        // activity stays open.
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals("javascript:nativeBackPressed()", shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        // Signing in while the page is shown (as a tab pager marks it) loads it again with the uid.
        fragment.setUserVisibleHint(true);
        // signIn drives the login screen and waits for the activity it starts. The shown page then
        // reloads with the uid appended after the existing query with "&".
        People.signIn(first.phone, "secret");
        assertEquals(page + "?lang=zh&uid=" + first.id, shadowOf(webView).getLastLoadedUrl());

        // Another account replaces the uid rather than adding a second one.
        People.signIn(second.phone, "secret");
        String url = shadowOf(webView).getLastLoadedUrl();
        // Only the prefix, the last uid and the absence of the first uid are checked, so the order
        // of the rest of the query may vary.
        assertTrue(url, url.startsWith(page + "?lang=zh") && url.endsWith("uid=" + second.id) && !url.contains("uid=" + first.id));
    }

    @Test
    public void pageOpenedToRefreshOnSignInReloadsWithTheUid() {
        Users.User user = People.verified("13800000001", "secret", "张三");
        // Opened with refreshWhenLogin true, the page reloads on sign-in without first being
        // marked visible with setUserVisibleHint.
        WebView webView = fragment(openPage(true)).mWebView;
        People.signIn(user.phone, "secret");
        assertEquals(page + "?lang=zh&uid=" + user.id, shadowOf(webView).getLastLoadedUrl());
    }
}
