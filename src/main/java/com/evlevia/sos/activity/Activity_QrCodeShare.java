/*
 * Shows an invite screen with the invite code built from SysPar.sm_ui_ID and a QR image downloaded
 * from SysPar.apkewm. onCreate calls InitView first, because InitView looks up the text view that
 * is then filled.
 */
package com.evlevia.sos.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevia.sos.R;
import com.evlevia.sosjj.common.OKHttpUtils;
import com.evlevia.sosjj.common.SysPar;

public class Activity_QrCodeShare extends Activity {
    private static final String TAG = "二维码分享";
    private ImageView imageView;
    private TextView tvshare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcodeshare);
        InitView();
        tvshare.setText("邀请码："+SysPar.sm_ui_ID);
    }

    private void InitView()
    {
        tvshare= findViewById(R.id.tvshare);
        imageView= findViewById(R.id.imageView);
        // The download runs on a worker thread so the network call stays off the main thread, and
        // the bitmap is posted back through runOnUiThread because views may only be changed on the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //在这里执行长耗时的二维码图片下载
                final Bitmap bitmap=OKHttpUtils.downloadFile(Activity_QrCodeShare.this, SysPar.apkewm);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 在这里执行UI操作
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }


}
