/*
 * Shows the activity_selectmyalarm layout. InitView is called after setContentView but sets
 * nothing, so listView, adapter and selectalarmlly stay null.
 */
package com.evlevia.sos.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evlevia.sos.R;

/**
 * @desc 分享明细
 */
public class Activity_shareDetail extends AppCompatActivity {
    private static final String TAG = "分享明细列表";

    private ListView listView;
    private ArrayAdapter<String> adapter;
    private LinearLayout selectalarmlly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectmyalarm);
        InitView();
    }

    /**
     * @method 初始化action事件、工具
     */
    private void InitView() {

    }
}
