/*
 * Builds a promotion screen: a QR code drawn locally from the user's extension URL, plus a
 * background image whose path the presenter fetches. onCreate sets up the views first, then calls
 * selectSystemResource, whose result reaches showSelectSystemResource and is loaded with Glide.
 * Holding the QR code opens the system share sheet with the app name and the URL as plain text.
 */
package com.evlevia.sosjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.LongClickUtils;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.mvp.mvp.QrCodeToSharePresenter;
import com.evlevia.sosjj.mvp.mvp.QrCodeToShareView;
import com.evlevia.sosjj.mvp.other.MvpActivity;
import com.evlevia.sosjj.util.QrCodeUtil;

/**
 * @description: 推广注册
 */
@Route(path = "/sosjj/QrCodeToShareActivity")
public class QrCodeToShareActivity extends MvpActivity<QrCodeToSharePresenter> implements QrCodeToShareView {

    private static final String TAG = "推广注册";

    private ImageView imageViewbg;
    private ImageView imageViewewm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcodetoshare);
        initView();
        mvpPresenter.selectSystemResource();
    }

    @Override
    protected QrCodeToSharePresenter createPresenter() {
        return new QrCodeToSharePresenter(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        imageViewbg = findViewById(R.id.imageViewbg);
        imageViewewm = findViewById(R.id.imageViewewm);
        String sm_ui_ExtensionURL = SysPar.userInfo.getSm_ui_ExtensionURL();
        // A null or empty URL becomes "", so createQRCode always gets a non-null string; otherwise
        // every "sosSignUp" in the URL is replaced by "safeTrip" before encoding.
        sm_ui_ExtensionURL =TextUtils.isEmpty(sm_ui_ExtensionURL) ? "":sm_ui_ExtensionURL.replace("sosSignUp","safeTrip");
        imageViewewm.setImageBitmap(QrCodeUtil.createQRCode(sm_ui_ExtensionURL));
        //长按二维码分享注册地址
        LongClickUtils.setLongClick(new Handler(), imageViewewm, 800, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                shareText(v);
                return true;
            }
        });
    }

    //发送文字
    public void shareText(View view) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_SEND);
        // Unlike the QR code, the shared text uses the URL as stored, without the sosSignUp
        // replacement; the app name comes from labelRes in SysPar.packageInfo.
        it.putExtra(Intent.EXTRA_TEXT, getResources().getString(SysPar.packageInfo.applicationInfo.labelRes) + "注册地址" + '\n' + SysPar.userInfo.getSm_ui_ExtensionURL());
        it.setType("text/plain");
        // createChooser makes the user pick the target app each time rather than reusing a
        // default.
        startActivity(Intent.createChooser(it, "分享到"));
    }

    @Override
    public void getDataFail(String message) {
        toastShow(message);
    }

    @Override
    public void showSelectSystemResource(String filePath) {
        Glide.with(this).load(filePath).into(imageViewbg);
    }
}
