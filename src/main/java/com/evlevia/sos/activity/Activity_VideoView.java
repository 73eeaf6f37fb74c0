/*
 * Plays the video at SysPar.videoUrl full screen with the standard MediaController controls, and
 * closes itself when playback reaches the end.
 */
package com.evlevia.sos.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlevia.sos.R;
import com.evlevia.sosjj.common.SysPar;

/**
 * @desc 播放视频
 */
@Route(path = "/sosjj/VideoViewActivity")
public class Activity_VideoView extends Activity {
    private static final String TAG = "播放视频";

    private MediaController mController;
    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        setContentView(R.layout.activity_videoview);
        InitView();
    }

    /**
     * @method 初始化action事件、工具
     */
    private void InitView() {
        mVideoView = findViewById(R.id.mVideoView);
        // Finishing on completion closes this screen as soon as the video ends, with no user
        // action needed.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                finish();
            }
        });
        // 加载视频路径
        mVideoView.setVideoPath(SysPar.videoUrl);
        //创建MediaController对象
        mController = new MediaController(this);
        //VideoView与MediaController建立关联
        mVideoView.setMediaController(mController);
        //让VideoView获取焦点
        mVideoView.requestFocus();
        //开始播放视频
        mVideoView.start();

    }
}
