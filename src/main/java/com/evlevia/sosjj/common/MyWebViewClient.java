package com.evlevia.sosjj.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links in the page's WebView and, once a page has loaded, hands each tapped image to the
 * page's "imagelistner" (JavaScriptInterface).
 */
public class MyWebViewClient extends WebViewClient {
    private final WebView webView;

    public MyWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link loads in this same WebView instead of leaving the page.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after each page load and only reaches img elements present then. Needs a
        // JavaScriptInterface added as "imagelistner".
        webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.imagelistner.openImage(this.src);};}})()");
    }
}
