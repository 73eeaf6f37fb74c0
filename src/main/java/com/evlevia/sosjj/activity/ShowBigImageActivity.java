/*
 * Shows the current user's head image full-screen in a PhotoView whose gestures are switched on by
 * enable(). The image is loaded only when the URL in SysPar.userInfo is non-null and not blank
 * after trimming; otherwise the view stays empty.
 */
package com.evlevia.sosjj.activity;

import android.os.Bundle;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.SysPar;

/**
 * @description: 查看头像
 */
public class ShowBigImageActivity extends BaseActivity {

    private static final String TAG = "查看头像";

    PhotoView pv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showbigimage);
        initView();
        if (SysPar.userInfo.getSm_ui_HeadImage() != null && !SysPar.userInfo.getSm_ui_HeadImage().trim().isEmpty()) {
            Glide.with(this).load(SysPar.userInfo.getSm_ui_HeadImage()).into(pv);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        pv = findViewById(R.id.pv);
        pv.enable();
    }
}
