/*
 * Shows a single UserFragment in the layout's fragment_content container.
 */
package com.qk.contact.activity;

import android.os.Bundle;

import com.qk.common.base.BaseActivity;
import com.qk.contact.R;
import com.qk.contact.fragment.UserFragment;

/**
 * 新的朋友: searches all users and adds one as a friend.
 */
public class UserSearchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_user_search_activity);
        // Runs on every onCreate, so after recreation a new fragment takes the container's place.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new UserFragment()).commit();
    }
}
