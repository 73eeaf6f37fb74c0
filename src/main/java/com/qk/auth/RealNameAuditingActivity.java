package com.qk.auth;

import android.os.Bundle;

import com.qk.common.base.BaseActivity;

/**
 * 实名认证审核中: the user's real name is under review.
 */
public class RealNameAuditingActivity extends BaseActivity {

    /**
     * This screen only shows its layout; it has no presenter calls or click handling.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_realname_auditing_activity);
    }
}
