/*
 * Shows one internal notice, passed in the Intent as a serialized model under "model": its title
 * becomes the activity title and its HTML body is rendered in a WebView. JavaScript is on and a
 * JavaScriptInterface is exposed to page scripts under the name "imagelistner". Touch coordinates
 * are stored in static fields of that interface before each touch is dispatched normally.
 */
package com.evlevia.sosjj.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.JavaScriptInterface;
import com.evlevia.sosjj.common.MyWebViewClient;
import com.evlevia.sosjj.model.InternalCirculation;

/**
 * @description: 显示内部通告内容
 */
public class ShowicActivity extends BaseActivity {

    private static final String TAG = "显示内部通告内容";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showic);
        initView();
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new MyWebViewClient(webView));

        // Page scripts must call this exact name to reach the interface.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");

        // The extra must be present; getSerializableExtra returns null without it, and the next
        // line reads from the model.
        InternalCirculation.sos_InternalCirculation model = (InternalCirculation.sos_InternalCirculation) getIntent().getSerializableExtra("model");
        setTitle(model.getSos_ic_Title());
        // With a null base URL the page loads as about:blank, so relative links or images in the
        // body have nothing to resolve against.
        webView.loadDataWithBaseURL(null, model.getSos_ic_body(), "text/html", "UTF-8", null);
    }

    /**
     * 初始化view
     */
    private void initView() {
        webView = findViewById(R.id.webView);
    }

    //记录触摸位置的屏幕坐标，供JavaScriptInterface使用
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        JavaScriptInterface.rawX = (int) ev.getRawX();
        JavaScriptInterface.rawY = (int) ev.getRawY();
        // The coordinates are stored first and the event is then passed on unchanged, so normal
        // touch handling is unaffected.
        return super.dispatchTouchEvent(ev);
    }
}
