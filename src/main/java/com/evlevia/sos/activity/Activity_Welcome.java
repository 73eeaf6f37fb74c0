/*
 * Shows a splash image for a delay that shortens by one second on each launch, then opens
 * MainActivity. delayTimes reads the stored seconds through IOUtil, uses 5 when the file is empty,
 * subtracts one while the value is at least 2, and writes the result back. Successive launches
 * therefore wait 4, 3, 2, 1, 1 seconds. initData then runs a ValueAnimator with that start delay,
 * and its end callback opens MainActivity and finishes this one.
 */
package com.evlevia.sos.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evlevia.sos.R;
import com.evlevia.sos.common.IOUtil;
import com.qk.main.MainActivity;

import java.io.IOException;
import java.util.Random;

/**
 * @desc 欢迎页面
 */

public class Activity_Welcome extends AppCompatActivity {
    private static final String TAG = "欢迎页面";

    private ValueAnimator welAnimator;
    private ImageView imageView;
    public String fwelcomeyanshi = "fwelcomeyanshi.txt";
    /**
     * Seconds to wait before leaving the splash, kept between 1 and 4 by delayTimes.
     */
    private int saveyans = 3;
    String yanshi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        setContentView(R.layout.activity_welcome);
        // 读取延时
        delayTimes();
        // 初始化控件
        InitView();
        // 初始化数据
        initData();
    }

    /**
     * @method 读取或者创建存储文件
     */
    private void delayTimes() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on its own thread with any IOException ignored, and readFileData below
                    // does not wait for it to finish.
                    IOUtil.CreateFile(fwelcomeyanshi);
                } catch (IOException e) {
                }
            }
        }).start();
        //读取延时
        yanshi = IOUtil.readFileData(this, fwelcomeyanshi);
        if (yanshi.equals("")) {
            saveyans = 5;
        } else {
            // Integer.parseInt throws NumberFormatException if the file holds text that is not a
            // whole number.
            saveyans = Integer.parseInt(yanshi);
        }
        if (saveyans >= 2) {
            //每次启动延时减1，最小为1
            saveyans = saveyans - 1;
        }
        IOUtil.writeFileData(this, fwelcomeyanshi, "" + saveyans);
    }

    /**
     * @method 初始化控件
     */
    private void InitView() {
        imageView = findViewById(R.id.imageView);

        //随机选择启动图
        int resID = R.drawable.img_splash6;//默认显示
        // Every case, like the default, picks img_splash6, so the same image shows whatever
        // nextInt returns.
        switch (new Random().nextInt(3)) {
            case 0:
                resID = R.drawable.img_splash6;
                break;
            case 1:
                resID = R.drawable.img_splash6;
                break;
            case 2:
                resID = R.drawable.img_splash6;
                break;
        }
        imageView.setBackgroundResource(resID);
    }

    /**
     * @method 初始化数据
     */
    private void initData() {
        // Going from 1.0 to 1.0 keeps alpha fixed, so the animator acts only as a timer. With
        // saveyans at 3, MainActivity opens after 3000 ms of delay plus 500 ms of duration, 3.5
        // seconds in all.
        welAnimator = ValueAnimator.ofFloat(1.0f, 1.0f).setDuration(500);
        // setStartDelay takes milliseconds; the stored value of 1 to 4 is in seconds.
        welAnimator.setStartDelay(saveyans * 1000L);//启动页时间
        welAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Always 1.0 here, so the image stays fully opaque.
                float alpha = (float) animation.getAnimatedValue();
                imageView.setAlpha(alpha);
            }
        });
        welAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs after the delay and duration have passed, and finishing keeps the splash
                // out of the back stack.
                startActivity(new Intent(Activity_Welcome.this, MainActivity.class));
                Activity_Welcome.this.finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        welAnimator.start();
    }
}
