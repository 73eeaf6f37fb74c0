/*
 * Shows the user's invite code and a QR image downloaded from SysPar.apkewm. initView starts a
 * background thread for the download, since network work may not run on the main thread, and hands
 * the bitmap back through runOnUiThread because views may only be touched on the UI thread.
 */
package com.evlevia.sosjj.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.OKHttpUtils;
import com.evlevia.sosjj.common.SysPar;

/**
 * @description: 二维码分享
 */
@Route(path = "/sosjj/QrCodeShareActivity")
public class QrCodeShareActivity extends BaseActivity {

    private static final String TAG = "二维码分享";

    private TextView tvshare;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcodeshare);
        initView();
        // The invite code is the current user's ID from SysPar, appended to a localized label.
        tvshare.setText(getString(R.string.jj_invite_code) + SysPar.sm_ui_ID);
    }

    /**
     * 初始化view
     */
    private void initView() {
        tvshare = findViewById(R.id.tvshare);
        imageView = findViewById(R.id.imageView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = OKHttpUtils.downloadFile(QrCodeShareActivity.this, SysPar.apkewm);
                QrCodeShareActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }
}
