/*
 * Shows the alarm notice as HTML. onCreate binds the WebView and asks AlarmNoticePresenter for the
 * notice, and showAlarmNotice renders the content of the first returned document when resultcode
 * is "200".
 */
package com.evlevia.sos.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.evlevia.sos.R;
import com.evlevia.sos.model.Document;
import com.evlevia.sosjj.mvp.mvp.AlarmNoticePresenter;
import com.evlevia.sosjj.mvp.mvp.AlarmNoticeView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

public class Activity_AlarmNotice extends MvpActivity<AlarmNoticePresenter> implements AlarmNoticeView {
    private static final String TAG = "报警须知";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarmnotice);
        InitView();
        mvpPresenter.selectalarmNotice();
    }

    @Override
    protected AlarmNoticePresenter createPresenter() {
        return new AlarmNoticePresenter(this);

    }

    private void InitView()
    {
        webView = findViewById(R.id.webView);
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showAlarmNotice(Document model) {
        if (model.getResultcode().equals("200")) {
            // Only the first document is shown and any further ones are ignored. A code other than
            // "200" leaves the page blank.
            String htmlData =  model.getData().get(0).getSos_doc_Content();
            //WebView加载web资源
            webView.loadDataWithBaseURL(null,htmlData, "text/html", "UTF-8", null);
        }
    }
}
