/*
 * Opens a screen with the activity_selectmyalarm layout; initView binds nothing, so the screen
 * shows only what that layout holds.
 */
package com.evlevia.sosjj.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evlevia.sosjj.R;

/**
 * @description: 分享明细
 */
public class ShareDetailActivity extends AppCompatActivity {

    private static final String TAG = "分享明细";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectmyalarm);
        initView();
    }

    private void initView() {
    }
}
