/*
 * Shows a web page in a WebView that is created shortly after the fragment's view is inflated. The
 * URL is a base URL plus a query string taken from the arguments. The page is reloaded when a
 * login event arrives on the "user_info" channel, which appends or replaces a uid parameter. It is
 * also loaded when the fragment becomes visible before any load has started. mOnPageStarted,
 * mIsVisibleToUser, mArgs and mUidArg are shared by these paths. Page scripts call back through
 * WebViewInterface to close the screen, open login or share a link, and the back key is passed to
 * the page's nativeBackPressed function.
 */
package com.qk.simple;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.base.BaseFragment;
import com.qk.common.utils.LiveDataBus;
import com.qk.common.utils.ToastUtils;
import com.qk.common.widget.HeaderView;
import com.qk.util.AndroidBug5497Workaround;

import timber.log.Timber;

public class WebViewFragment extends BaseFragment {
    @BindView(R.id.content)
    FrameLayout contentLayout;
    @BindView(R.id.headerView)
    HeaderView headerView;
    WebView mWebView;

    private View rootView;
    private String mBaseUrl = "";
    //url后面的参数 以?开头
    private String mArgs = "";
    /**
     * True once a load has begun or a login reload ran; setUserVisibleHint loads only while it is
     * false.
     */
    private boolean mOnPageStarted = false;
    private boolean mIsVisibleToUser = false;
    /**
     * When true the header view is shown with its inner header layout hidden, leaving space above
     * the page.
     */
    private boolean mHasTopMargin = true;
    private boolean mRefreshWhenLogin;
    //登录接口返回后会改写咯这个参数 如果有该值
    private String mUidArg = "";

    private void listenLogin() {
        LiveDataBus.get().getChannel("user_info", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isCurrentAccount) {
                        // Picks the separator from the current query, e.g. empty mArgs gives
                        // "?uid=<id>" and "?a=1" gives "&uid=<id>".
                        mUidArg = ((TextUtils.isEmpty(mArgs)) ? "?" : "&") + "uid=" + SysPar.sm_ui_ID;
                        // Reloads at once only if visible or configured to refresh on login;
                        // otherwise clears the flag so the next visibility change triggers a load.
                        if(mIsVisibleToUser || mRefreshWhenLogin) {
                            mOnPageStarted = true;
                            loadHtml();
                        } else {
                            mOnPageStarted = false;
                        }
                    }
                }, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        // Repeat calls return the cached view, so the WebView and its page survive view recreation
        // and the delayed setup runs only on first inflation.
        if (rootView!=null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.simple_common_problems_fragment, null);
        ButterKnife.bind(this, rootView);
        // Setup is deferred 100 ms on the main thread; mWebView stays null until this runnable
        // runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle args = getArguments();
                if(args != null) {
                    String argsStr = args.getString("args");
                    // The query gets a leading "?", e.g. "a=1" becomes "?a=1"; a missing or empty
                    // value stays "".
                    mArgs = (TextUtils.isEmpty(argsStr))?"":("?"+argsStr);
                    mBaseUrl = args.getString("baseUrl");
                    mHasTopMargin = args.getBoolean("hasTopMargin",true);
                    mRefreshWhenLogin = args.getBoolean("refreshWhenLogin");
                }
                mWebView = new WebView(getContext());
                if(mHasTopMargin) {
                    headerView.setVisibility(View.VISIBLE);
                    headerView.setHeaderLayoutVisibible(false);
                }
                contentLayout.addView(mWebView);
                // The login observer is registered after mWebView exists, because its callback
                // calls loadHtml.
                listenLogin();
                AndroidBug5497Workaround.assistFrameLayout(contentLayout,true);
                initWebView();
                loadHtml();
            }
        }, 100);
        // Logs only the time spent in this method, which excludes the deferred setup.
        Timber.i("--耗时--"+this.getClass().getSimpleName()+" "+(System.currentTimeMillis()-start));
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Loads only when becoming visible, attached to an activity, and with no load started yet.
        if(isVisibleToUser&&getActivity()!=null&&!mOnPageStarted) {
            loadHtml();
        }
    }

    public void loadHtml() {
        // The pattern needs mArgs to start with "?" and contain a uid=value pair. When that
        // matches and a login uid is known, the pair is swapped for mUidArg, keeping the text
        // before and after it. Otherwise mUidArg is appended, e.g. "?a=1" plus "&uid=7" gives
        // "?a=1&uid=7".
        if(!TextUtils.isEmpty(mArgs)&&mArgs.matches("(\\?[\\s\\S]*)([&\\s]*uid[\\s]*=[\\s]*[^\\&]+)([\\s\\S]*)")&&!TextUtils.isEmpty(mUidArg)) {
            mArgs = mArgs.replaceAll("(\\?[\\s\\S]*)([&\\s]*uid[\\s]*=[\\s]*[^\\&]+)([\\s\\S]*)","$1"+mUidArg+"$3");
        } else {
            mArgs = mArgs+mUidArg;
        }
        // Loads base plus rewritten query, e.g. "<base>?a=1&uid=7".
        mWebView.loadUrl(mBaseUrl+mArgs);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        // No cache, so every load fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);//使用localStorage则必须打开
        webSettings.setAllowFileAccess(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Marks that a load began so a later visibility change does not reload.
                mOnPageStarted = true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        // Exposes WebViewInterface to page scripts as "nativeWebViewInterface"; only its
        // @JavascriptInterface methods are callable from the page.
        mWebView.addJavascriptInterface(new WebViewInterface(getActivity()), "nativeWebViewInterface");
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Back is handled on key release by the page's nativeBackPressed and consumed;
                // other keys fall through to default handling.
                if(keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode==KeyEvent.KEYCODE_BACK) {
                    mWebView.loadUrl("javascript:nativeBackPressed()");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Non-share closes: the page is told true and the activity's back handling runs. Share
     * requests: a toast shows url, or an error text if it is empty, the page is told false, and
     * nothing closes.
     */
    private void handleCallback(boolean isShare, String url) {
        if(!isShare) {
            // Interface methods run off the UI thread, so calls into the WebView are posted to its
            // thread.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:closeNativeWindowCallBack(true)");
                }
            });
            mActivity.onBackPressed();
        } else {
            ToastUtils.showShortToast(TextUtils.isEmpty(url)?"关闭页面出现错误":url);
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:closeNativeWindowCallBack(false)");
                }
            });
        }
    }

    /**
     * 封装提供给js访问的接口 注解必须加上
     */
    public class WebViewInterface {
        Context mContext;

        WebViewInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void closeNativeWindow(boolean isShare, String url) {
            handleCallback(isShare, url);
        }

        @JavascriptInterface
        public void closeNativeWindow(boolean isShare) {
            handleCallback(isShare, "");
        }

        /**
         * The no-argument form is treated as a plain non-share close.
         */
        @JavascriptInterface
        public void closeNativeWindow() {
            handleCallback(false, "");
        }

        @JavascriptInterface
        public void navToLogin() {
            ARouter.getInstance().build("/auth/LoginActivity").navigation();
        }

        @JavascriptInterface
        public void sendUrlNative(String url) {
            shareText(url);
        }
    }

    /**
     * Sends the app name, a fixed label and url as plain text through a system chooser.
     */
    public void shareText(String url) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, this.getResources().getString(R.string.cm_app_name)+" 注册地址\n"+url);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }
}
