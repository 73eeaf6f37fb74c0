/*
 * Hosts the messages screen: it sets a single-container layout and, on every creation, fills its
 * fragment_content slot with a new MsgMainFragment.
 */
package com.qk.msg;

import android.os.Bundle;

import com.qk.common.base.BaseActivity;

public class MsgMainActivity extends BaseActivity{
    private MsgMainFragment messageFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_fragment_activity);
        messageFragment = new MsgMainFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, messageFragment).commit();
    }
}
