/*
 * Loads the user agreement through the MVP presenter and renders it in a WebView. The presenter's
 * callback shows the first document's content as HTML, but only when the result code is "200".
 */
package com.evlevia.sos.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.evlevia.sos.R;
import com.evlevia.sos.model.Document;
import com.evlevia.sosjj.mvp.mvp.UserAgreementPresenter;
import com.evlevia.sosjj.mvp.mvp.UserAgreementView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

public class Activity_UserAgreement extends MvpActivity<UserAgreementPresenter> implements UserAgreementView {
    private static final String TAG = "用户协议";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        InitView();
        mvpPresenter.userAgreement();
    }

    @Override
    protected UserAgreementPresenter createPresenter() {
        return new UserAgreementPresenter(this);
    }

    private void InitView()
    {
        webView= findViewById(R.id.webView);
    }

    @Override
    public void getDataFail(String msg) {
    }

    @Override
    public void showUserAgreement(Document model) {
        // Any other code leaves the WebView blank. getDataFail also does nothing.
        if(model.getResultcode().equals("200"))
        {
            // Only the first document in the returned data is shown.
            webView.loadDataWithBaseURL(null, model.getData().get(0).getSos_doc_Content(), "text/html", "UTF-8", null);
        }
    }
}
