/*
 * Shows one usage scenario passed in under the Intent key "model". The scenario's title becomes
 * the screen title, and its HTML content is rendered in a WebView.
 */
package com.evlevia.sos.activity;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.webkit.WebView;

import com.evlevia.sos.R;
import com.evlevia.sosjj.model.UsageScenario;

public class Activity_UsageScenarioDetail extends AppCompatActivity {
    private static final String TAG = "SOS适用场景详情页";
    private Dialog mWeiboDialog;
    private WebView webView;
    String url="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        webView= findViewById(R.id.webView);

        UsageScenario.sos_UsageScenario model = (UsageScenario.sos_UsageScenario) getIntent().getSerializableExtra("model");
        setTitle(model.getSos_us_Title());
        // With no base URL, relative links in the content have nothing to resolve against. The
        // data is treated as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, model.getSos_us_Content(), "text/html", "UTF-8", null);
    }
}
