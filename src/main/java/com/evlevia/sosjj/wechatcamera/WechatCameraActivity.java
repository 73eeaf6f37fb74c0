package com.evlevia.sosjj.wechatcamera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.mvp.mvp.WechatCameraPresenter;
import com.evlevia.sosjj.mvp.mvp.WechatCameraView;
import com.evlevia.sosjj.mvp.other.MvpActivity;
import com.evlevia.sosjj.common.Upload2Util;

import java.io.File;

/**
 * Records a video with the camera; the video is uploaded and sent to the alarm chat.
 */
public class WechatCameraActivity extends MvpActivity<WechatCameraPresenter> implements WechatCameraView {
    private static final int REQUEST_VIDEO = 1;

    @Override
    protected WechatCameraPresenter createPresenter() {
        return new WechatCameraPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_camera);
        findViewById(R.id.wechat_camera_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri video = data.getData();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = Upload2Util.uploadFile(new File(video.getPath()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (url == null) {
                            getDataFail(getString(R.string.jj_upload_failed));
                        } else {
                            mvpPresenter.insertResourceRecord(SysPar.sm_ui_ID, "1", url, "1", "0");
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void getDataFail(String msg) {
        toast(msg);
    }
}
