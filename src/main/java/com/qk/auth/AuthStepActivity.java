/*
 * Runs a four-step real-name verification wizard: ID card detection, picking an alarm background
 * image, face liveness detection, and a completion page, each a fragment in a pager that cannot be
 * swiped. The Next button calls httpCommit on the fragment of the current page, and fragments move
 * on by calling back into nextStep through the AuthView interface. The activity serves AuthView's
 * getters by reading fields directly off the fragments. Past the last page it opens the main
 * screen, updates the cached user in SysPar from the ID card data and finishes.
 */
package com.qk.auth;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.evlevia.sosjj.common.SysPar;
import com.qk.auth.constant.Config;
import com.qk.auth.http.AddIdentifyPhotoRep;
import com.qk.auth.mvp.AuthView;
import com.qk.auth.widget.AuthStepView;
import com.qk.common.adapter.CommonFragmentAdapter;
import com.qk.common.base.BaseActivity;
import com.qk.common.utils.IDCardUtil;
import com.qk.common.utils.LiveDataBus;
import com.qk.common.widget.CustomViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证
 */
@Route(path = "/auth/AuthStepActivity")
public class AuthStepActivity extends BaseActivity implements AuthView {

    /**
     * Filled by ButterKnife.bind in onCreate; all three views are null before that call.
     */
    @BindView(R2.id.next_btn)
    TextView nextBtn;
    @BindView(R2.id.main_pager)
    CustomViewPager mainPager;
    @BindView(R2.id.stepView)
    AuthStepView stepView;

    /**
     * The insertion order below fixes the page indices 0 to 3 that onViewClicked switches on.
     */
    private List<Fragment> mFragmentList = new ArrayList<>(); // 窗格集合
    // 窗格（由于每一个窗格分别由不同的Fragment来负责，所以这里分别声明一下）
    private IDCardDetectFragment mIdCardDetectFragment; // 身份证检测
    private PickAlarmBgImgFragment mPickAlarmBgImgFragment; // 选择告警背景图片
    private HumanFaceDetectFragment mHumanFaceDetectFragment; // 人脸检测
    private CompletedFragment mCompletedFragment; //完成实名认证

    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_main_activity);
        ButterKnife.bind(AuthStepActivity.this);

        // 由于百度人脸检测需要获取到一系列的系统权限，所以在这了去判断是否已经获取了相应的权限
        requestPermission();

        // 初始化人脸SDK工具
        initLib();

        // 初始化各窗格
        mIdCardDetectFragment = new IDCardDetectFragment();
        // All four fragments are held in fields so the AuthView getters can read their state from
        // any step.
        mPickAlarmBgImgFragment = new PickAlarmBgImgFragment();
        mHumanFaceDetectFragment = new HumanFaceDetectFragment();
        mCompletedFragment = new CompletedFragment();
        // 把窗格加入到集合中
        mFragmentList.add(mIdCardDetectFragment);
        mFragmentList.add(mPickAlarmBgImgFragment);
        mFragmentList.add(mHumanFaceDetectFragment);
        mFragmentList.add(mCompletedFragment);

        // 给mainPager设置适配器
        mainPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), mFragmentList));
        // 不允许手动滑动
        mainPager.setScanScroll(false);
        // 这里由于同时有四个fragment，设置一下缓存区，可以使效果看起来更加流畅一点
        mainPager.setOffscreenPageLimit(mFragmentList.size());

        // The step indicator follows the pager index.
        mainPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 更新步骤控件
                stepView.setCurrtStep(position);
            }
        });
    }

    /*---------------------对外属性------------------------------------*/
    @Override
    public String getIDCardNum() {
        // These getters return whatever the fragment's field holds at call time, so values from a
        // step not yet completed are not filled in.
        return mIdCardDetectFragment.mIDCardNum;
    }

    @Override
    public String getIDCardName() {
        return mIdCardDetectFragment.mIDCardName;
    }

    @Override
    public boolean hasIDCardFrontImg() {
        return mIdCardDetectFragment.mHasFrontImg;
    }

    @Override
    public File getIDCardFrontImgFile() {
        return mIdCardDetectFragment.mFrontImgFile;
    }

    @Override
    public List<AddIdentifyPhotoRep> getIDCardImgUrlList() {
        return mIdCardDetectFragment.mIDCardImgUrlList;
    }

    @Override
    public List<String> getLiveDetectImgUrlList() {
        return mHumanFaceDetectFragment.faceImgUrls;
    }

    @Override
    public File getLiveDetectImgFile() {
        return mHumanFaceDetectFragment.mFaceImgFile;
    }

    @Override
    public String getAvatarUrl() {
        return mPickAlarmBgImgFragment.mAvatarImgUrl;
    }

    @Override
    public File getAvatarImgFile() {
        return mPickAlarmBgImgFragment.mAvatarImgFile;
    }

    /*---------------------实现接口--View-----------------------------------*/

    @Override
    @OnClick(R2.id.next_btn)
    public void onViewClicked() {
        // Any exception from a fragment's httpCommit is caught here and turned into a retry toast;
        // an index outside 0 to 3 does nothing.
        try {
            // 根据当前展示窗格，调用不同的方法
            switch (mainPager.getCurrentItem()) {
                case 0:
                    // 上传身份证信息
                    mIdCardDetectFragment.httpCommit();
                    break;
                case 1:
                    // 上传用户自定义图像
                    mPickAlarmBgImgFragment.httpCommit();
                    break;
                case 2:
                    // 上传人脸识别信息
                    mHumanFaceDetectFragment.httpCommit();
                    break;
                case 3:
                    // 认证完成
                    mCompletedFragment.httpCommit();
                    break;
            }
        } catch (Exception e) {
            toast("提交过程中发送异常,请重试");
        }
    }

    /**
     * 记录上次的点击时间
     */
    long startTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Presses at 10000 ms and 11500 ms differ by 1500, which is under 2000, so the second one
        // finishes. A press at 12500 ms after one at 10000 ms only shows the prompt again and
        // restarts the window.
        if ((currentTime - startTime) >= 2000) {
            toast("再按一次退出实名认证");
            startTime = currentTime;
        } else {
            toast("您可以在“我的->实名认证”进行认证");
            // 关闭实名认证页面
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment of the currently shown page receives the result, so a result must come
        // back while the step that asked for it is still displayed.
        mFragmentList.get(mainPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setNextBtnEnable(boolean enable) {
        nextBtn.setEnabled(enable);
    }

    @Override
    public void nextStep() {
        int index = mainPager.getCurrentItem() + 1;
        // The bound is the pager's child view count, not the adapter size. With all four pages
        // attached it is 4: from page 2, index 3 moves forward; from page 3, index 4 goes to the
        // else branch.
        if (index > 0 && index < mainPager.getChildCount()) {
            mainPager.setCurrentItem(index);
        } else {
            // 如果已经在最后一页了，则直接跳转
            ARouter.getInstance().build("/main/MainActivity").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(this);

            // The cached user is updated only when one exists, but finish below runs either way.
            if(SysPar.userInfo!=null){
                SysPar.userInfo.setRealNameStatus("3");
                // 认证成功后更新本地用户的姓名，性别，身份证号
                SysPar.userInfo.setSm_ui_Name(getIDCardName());
                String idCard=getIDCardNum();
                SysPar.userInfo.setSm_ui_CertNo(idCard);
                // A sex value of 0 maps to the female label, and any other value maps to the male
                // label.
                int sex=IDCardUtil.getSex(idCard);
                SysPar.userInfo.setSm_ui_Sex(String.valueOf(sex));
                SysPar.userInfo.setSm_ui_SexName(sex==0?"女":"男");
                // Posting true on this channel tells listeners of "PERSONAL_VIEW_RELOAD" to
                // refresh the personal page.
                LiveDataBus.get().getChannel("PERSONAL_VIEW_RELOAD", Boolean.class).setValue(true);
            }
            finish();
        }

    }

    /*------------------------------------内部处理-----------------------------------*/

    /**
     * 由于百度人脸检测需要获取到一系列的系统权限，所以在这了去判断是否已经获取了相应的权限
     */
    @Override
    public void requestPermission() {
        rxPermissions = new RxPermissions(this);
        // Only coarse location is checked, so if it is already granted, none of the other
        // permissions are requested even if they are missing.
        if (!rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            rxPermissions
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            // When a result arrives, this method runs again and asks once more
                            // only while coarse location is still not granted.
                            requestPermission();
                        }
                    }).dispose();
        }
    }

    @Override
    public String getBgImgSimilarity() {
        return mPickAlarmBgImgFragment.bgImgSimilarity;
    }

    @Override
    public String getLiveDetectSimilarity() {
        return mHumanFaceDetectFragment.liveDetectSimilarity;
    }

    /**
     * 百度人脸检测初始化
     */
    private void initLib() {
        // The license id and license file name come from Config.
        FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName);
    }
}
