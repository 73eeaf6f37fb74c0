/*
 * Shows the mine_main_activity layout and adds no behavior beyond the default activity lifecycle.
 */
package com.qk.mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MineMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_main_activity);
    }
}
