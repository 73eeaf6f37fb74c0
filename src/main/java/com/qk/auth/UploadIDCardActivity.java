/*
 * Hosts UploadIDCardFragment in R.id.content under a header whose left action closes the screen,
 * and owns the upload button that sends the fragment's data. The fragment turns that button on or
 * off through setNextBtnEnable, and the button's click starts the fragment's upload.
 */
package com.qk.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qk.common.base.BaseActivity;
import com.qk.common.widget.HeaderView;

@Route(path = "/auth/UploadIDCardActivity")
public class UploadIDCardActivity extends BaseActivity {

    private UploadIDCardFragment mUploadIdCardFm;

    @BindView(R2.id.headerView)
    HeaderView headerView;
    TextView mUploadBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_upload_idcard_activity);
        initView();
        // initView must run first so the fragment instance exists when the transaction places it
        // in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mUploadIdCardFm).commit();

        headerView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called by the fragment each time its identity check result changes.
     */
    public void setNextBtnEnable(boolean enable) {
        mUploadBtn.setEnabled(enable);
    }

    private void initView() {
        mUploadIdCardFm = new UploadIDCardFragment();
        headerView = findViewById(R.id.headerView);
        mUploadBtn = findViewById(R.id.upload_btn);
        mUploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUploadIdCardFm.httpCommit();
            }
        });

    }


}
