/*
 * Home fragment. On its first view creation it binds the views, wires the three alarm buttons to
 * insertAlarm, subscribes to "location_changed" on LiveDataBus and runs loadData. loadData checks
 * connectivity, sends the user to login when SysPar has no user ID, and otherwise starts the user,
 * update, parameter, banner, message, app-version and alarm-status requests. The presenter answers
 * through MainView callbacks, which fill the views and set the alarm buttons' selected state. Each
 * location updates the address, can set the country ID once, and is uploaded at most once per
 * configured interval.
 */
package com.evlevia.sosjj.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.evlevia.sos.activity.Activity_AlarmNotice;
import com.evlevia.sos.activity.Activity_UserManualList;
import com.evlevia.sos.model.AlarmStatus;
import com.evlevia.sos.model.AppUpdate;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.BannerUtils;
import com.evlevia.sosjj.common.Preferences;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.UserInfo;
import com.evlevia.sosjj.mvp.mvp.MainPresenter;
import com.evlevia.sosjj.mvp.mvp.MainView;
import com.evlevia.sosjj.mvp.other.MvpFragment;
import com.qk.common.constant.Constant;
import com.qk.common.utils.LiveDataBus;
import com.qk.common.widget.HeaderView;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 首页: the user, the location, the notices, and the alarm buttons.
 */
public class SosJJMainFragment extends MvpFragment<MainPresenter> implements MainView {
    /**
     * The same type goes with all three alarm buttons; only the second argument differs.
     */
    private static final String ALARM_TYPE = "1";

    @BindView(R.id.rl_error_item)
    View errorItem;
    @BindView(R.id.avast_view)
    CircleImageView avastView;
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.identify_status_txt)
    TextView identifyStatusTxt;
    @BindView(R.id.identify_txt)
    TextView identifyTxt;
    @BindView(R.id.location_txt)
    TextView locationTxt;
    @BindView(R.id.notice_txt)
    TextView noticeTxt;
    @BindView(R.id.alarm_history_btn)
    TextView alarmHistoryBtn;
    @BindView(R.id.alarm_notice_btn)
    TextView alarmNoticeBtn;
    @BindView(R.id.user_guidance_btn)
    TextView userGuidanceBtn;
    @BindView(R.id.clue_report_btn)
    TextView clueReportBtn;
    @BindView(R.id.imageView1)
    LinearLayout imageView1;
    @BindView(R.id.imageView2)
    LinearLayout imageView2;
    @BindView(R.id.imageView3)
    LinearLayout imageView3;
    @BindView(R.id.headerView)
    HeaderView headerView;

    /**
     * The first inflated view is kept and returned on later onCreateView calls, so binding,
     * listeners and loadData run once per fragment instance.
     */
    private View rootView;
    private LinearLayout bannerView;
    /**
     * elapsedRealtime in milliseconds at the last upload. Zero means none yet, so the first
     * location is uploaded.
     */
    private long lastLocationUpload;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.sosjj_main_fragment, container, false);
        ButterKnife.bind(this, rootView);
        bannerView = rootView.findViewById(R.id.banner_view);

        imageView1.setOnClickListener(v -> mvpPresenter.insertAlarm(ALARM_TYPE, "0"));
        imageView2.setOnClickListener(v -> mvpPresenter.insertAlarm(ALARM_TYPE, "1"));
        imageView3.setOnClickListener(v -> mvpPresenter.insertAlarm(ALARM_TYPE, "2"));

        // Tied to the view's lifecycle owner, so the observer is dropped when the view is
        // destroyed. The cast expects the channel to carry AMapLocation values.
        LiveDataBus.get().getChannel("location_changed").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object location) {
                showLocation((AMapLocation) location);
            }
        });
        // Runs last so every view is bound before any callback touches it.
        loadData();
        return rootView;
    }

    private void loadData() {
        // Runs before the login check, so the offline bar is correct even when the user is sent to
        // login.
        checkNet();
        // Without a user ID, the user goes to login and none of the requests below are made.
        if (TextUtils.isEmpty(SysPar.sm_ui_ID)) {
            goToLoginUI();
            return;
        }
        if (SysPar.userInfo == null) {
            // With no cached user, it signs in again with the stored code and password; the reply
            // arrives in showUserLogin.
            mvpPresenter.getUserLogin(SysPar.sm_ui_UserCode, SysPar.sm_ui_Password, 0);
        } else {
            showUser();
        }
        // Set before the update request is made; showAppUpdate compares against it.
        SysPar.packageInfo = SysPar.getAPPVersion(mActivity);
        mvpPresenter.getAppUpdate("1");
        mvpPresenter.selectSysParam();
        mvpPresenter.getSowingPic();
        mvpPresenter.getScrollingMessage();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sends the screen size and density as strings; a 1080x2340 screen at 440 dpi sends
        // "1080", "2340", "440".
        mvpPresenter.insertUserAppVersion(getString(R.string.cm_app_name), dm.widthPixels + "", dm.heightPixels + "", dm.densityDpi + "");
        mvpPresenter.getAlarmStatus();
        // Shows the last known location at once instead of waiting for the next bus event. This
        // also passes through the upload throttle.
        if (SysPar.location != null) {
            showLocation(SysPar.location);
        }
    }

    /**
     * 网络状态
     */
    private void checkNet() {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that isn't connected, counts as offline, and the error bar is
        // then shown.
        SysPar.isOnNet = info != null && info.isConnected();
        errorItem.setVisibility(SysPar.isOnNet ? View.GONE : View.VISIBLE);
    }

    private void showUser() {
        UserInfo.sm_UserInfo user = SysPar.userInfo;
        // Falls back to the user code when the name is empty.
        nameTxt.setText(TextUtils.isEmpty(user.getSm_ui_Name()) ? user.getSm_ui_UserCode() : user.getSm_ui_Name());
        identifyStatusTxt.setText(user.getRealNameStatusTxt());
        // The verify prompt is hidden only when the status equals REALNAME_STATUS_PASSED.
        identifyTxt.setVisibility(UserInfo.REALNAME_STATUS_PASSED.equals(user.getRealNameStatus()) ? View.GONE : View.VISIBLE);
        // With no head image, the avatar is left as it was.
        if (!TextUtils.isEmpty(user.getSm_ui_HeadImage())) {
            Glide.with(this).load(user.getSm_ui_HeadImage()).into(avastView);
        }
    }

    private void showLocation(AMapLocation location) {
        locationTxt.setText(location.getAddress());
        // The country ID is taken from the location only when none is stored and the location has
        // an ad code. It is then saved and the banner is requested again.
        if (TextUtils.isEmpty(SysPar.contryID) && !TextUtils.isEmpty(location.getAdCode())) {
            SysPar.contryID = location.getAdCode();
            Preferences.saveContryID(SysPar.contryID);
            mvpPresenter.getSowingPic();
        }
        // 按配置的间隔上传定位
        long now = SystemClock.elapsedRealtime();
        // The interval is taken as seconds, and 1000L keeps the product in long. With an interval
        // of 30, an upload at 10000 ms means 39000 ms is skipped and 40000 ms uploads.
        if (lastLocationUpload == 0 || now - lastLocationUpload >= SysPar.getLocationUploadInterval() * 1000L) {
            lastLocationUpload = now;
            mvpPresenter.insertUserLocation();
        }
    }

    /**
     * Alarm history opens by route with the user ID, notices and the manual open their activities,
     * and clue report only shows a message.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.alarm_history_btn) {
            ARouter.getInstance().build("/sosjj/AlarmListActivity").withString("sm_ui_ID", SysPar.sm_ui_ID).navigation();
        } else if (id == R.id.alarm_notice_btn) {
            startActivity(Activity_AlarmNotice.class);
        } else if (id == R.id.user_guidance_btn) {
            startActivity(Activity_UserManualList.class);
        } else if (id == R.id.clue_report_btn) {
            toastShow(getString(R.string.jj_perfecting));
        }
    }

    @Override
    public void showSelectSysParam() {
    }

    @Override
    public void showUserLogin(UserInfo userInfo, int isFinishActivity) {
        // Success needs both result code RESULT_200 and data. Anything else shows the server's
        // message and goes to login.
        if (Constants.RESULT_200.equals(userInfo.getResultcode()) && userInfo.getData() != null) {
            SysPar.userInfo = userInfo.getData();
            showUser();
        } else {
            toastShow(userInfo.getResultcontent());
            goToLoginUI();
        }
    }

    @Override
    public void goToLoginUI() {
        ARouter.getInstance().build("/auth/LoginActivity").navigation(mActivity);
    }

    @Override
    public void getDataShowLong(String result) {
        Toast.makeText(mActivity, result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void getDataFail(String result) {
        toastShow(result);
    }

    /**
     * Extras are added only when a bundle is given.
     */
    @Override
    public void startActivity(Class cls, String permission, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showAppUpdate(AppUpdate appUpdate) {
        // Only the first entry is checked, and versions are compared for equality, not order.
        // Installed "2.1" against "2.1" shows nothing, while "2.0" against "2.1" shows the dialog,
        // and so does any mismatch or a null packageInfo.
        final AppUpdate.sos_AppUpdate update = appUpdate.getData().get(0);
        if (SysPar.packageInfo != null && SysPar.packageInfo.versionName.equals(update.getSos_au_VersionNo())) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(update.getSos_au_Title())
                .setMessage(update.getSos_au_Content())
                .setPositiveButton(R.string.jj_update, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getSos_au_Url()))))
                .setNegativeButton(R.string.jj_cancel, null)
                .show();
    }

    @Override
    public void showSowingPic(List<BannerUtils.BannerItem> bItemList) {
        // Cleared first so repeated replies, such as the one after the country ID is set, don't
        // stack pictures.
        bannerView.removeAllViews();
        for (BannerUtils.BannerItem item : bItemList) {
            ImageView image = new ImageView(mActivity);
            image.setContentDescription(item.title);
            // Zero width with weight 1 gives each picture an equal share of the row.
            bannerView.addView(image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            Glide.with(this).load(item.image).into(image);
        }
    }

    @Override
    public void showAlarmNormal(CommonResult model) {
        // Selected exactly when the reply's code is RESULT_200.
        imageView1.setSelected(Constants.RESULT_200.equals(model.getResultcode()));
    }

    @Override
    public void showAlarmSos(CommonResult model) {
        imageView2.setSelected(Constants.RESULT_200.equals(model.getResultcode()));
    }

    @Override
    public void showAlarmPhome(CommonResult model) {
        if (Constants.RESULT_200.equals(model.getResultcode())) {
            // ACTION_DIAL opens the dialer with the number filled in; it doesn't place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:110")));
        } else {
            toastShow(model.getResultcontent());
        }
    }

    @Override
    public void showScrollingMessage(List<String> infos) {
        // Messages are joined with four spaces. A marquee TextView scrolls only while it is
        // selected.
        noticeTxt.setText(TextUtils.join("    ", infos));
        noticeTxt.setSelected(true);
    }

    @Override
    public void showAlarmStatus(AlarmStatus alarmStatus) {
        // 报警后的状态已取得
        Constant.isNeedUpdateAlarmStatus = false;
        // Only the first status entry is read. "1" selects a button, and any other value, null
        // included, clears it.
        AlarmStatus.sos_AlarmStatus status = alarmStatus.getData().get(0);
        imageView1.setSelected("1".equals(status.getSm_al_NormaStatus()));
        imageView2.setSelected("1".equals(status.getSm_al_SosStatus()));
    }
}
