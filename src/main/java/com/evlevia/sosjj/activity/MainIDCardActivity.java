/*
 * Registers under a router path an activity that adds nothing to AppCompatActivity.
 */
package com.evlevia.sosjj.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sosjj/MainIDCardActivity")
public class MainIDCardActivity extends AppCompatActivity {
}
