/*
 * Backs the main screen. It posts alarms, user location, resource records and app version data,
 * logs the user in, and loads system settings, banner images, scrolling messages, alarm statuses
 * and update info. Most methods first check SysPar.isOnNet and SysPar.sm_ui_ID, returning with at
 * most a log entry when either is missing. Each method refills the inherited map field before rb
 * and addSubscription. Several successes write results into SysPar (settings, banner list, message
 * list, password, alarm count) before calling the view, and a successful insertAlarm is followed
 * by getAlarmStatus.
 */
package com.evlevia.sosjj.mvp.mvp;

import android.os.Build;
import android.text.TextUtils;

import com.evlevia.sosjj.common.BannerUtils;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.AlarmStatus;
import com.evlevia.sos.model.AppUpdate;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.ScrollingMessage;
import com.evlevia.sosjj.model.SowingPic;
import com.evlevia.sosjj.model.UserInfo;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;
import com.evlevia.sosjj.util.LogUtils;
import com.qk.common.constant.Constant;
import com.qk.common.http.BaseRep;
import com.qk.common.utils.LiveDataBus;
import com.qk.common.utils.LocaleManageUtil;

import java.util.List;

import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view) {
        attachView(view);
    }


    /**
     * 保存资源记录
     */
    public void insertResourceRecord(String address) {
        // When offline, the call is dropped with a log entry only; the view hears nothing and no
        // retry is queued here.
        if(!SysPar.isOnNet) {
            LogUtils.e("insertResourceRecord----->zp", "没有联网");
            return;
        }
        // An empty address is dropped without any message to the view; a null address would throw
        // on isEmpty.
        if(address.isEmpty()) {
            return;
        }
        mapCommon();
        // JSONObject.quote escapes the address, so a quote or backslash in it stays text.
        map.put("data", "{ "
                + "\"sos_rr_UserID\":\"" + SysPar.sm_ui_ID + "\", "
                + "\"sos_rr_Type\":\"3\", "
                + "\"sos_rr_Content\":" + JSONObject.quote(address) + ","
                + "\"sos_rr_IsChatType\":\"1\","
                + "\"sos_rr_Times\":\"0\"}");

        addSubscription(apiStoresos.insertResourceRecord(rb(map)),
                new ApiCallback<CommonResult>() {
                    // The server's reply is ignored; only onFailure reaches the view.
                    @Override
                    public void onSuccess(CommonResult model) {
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 软件更新
     */
    public void getAppUpdate(String status) {
        // This clears map instead of calling mapCommon, so sos_au_ID is its only entry when it is
        // passed to rb. It also runs with no network or user check.
        map.clear();
        map.put("sos_au_ID", status);

        addSubscription(apiStoresos.appUpdate(rb(map)), new ApiCallback<AppUpdate>() {
            @Override
            public void onSuccess(AppUpdate update) {
                // The view is told only on code 200 with at least one update entry; any other
                // reply is dropped silently.
                if(Constants.RESULT_200.equals(update.getResultcode()) && update.getData().size() > 0) {
                    mvpView.showAppUpdate(update);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 滚动广告
     */
    public void getSowingPic() {
        if(!SysPar.isOnNet) {
            LogUtils.e("getSowingPic----->zp", "没有联网");
            return;
        }
        // The banner request is keyed by country ID, so nothing is requested until SysPar.contryID
        // is set.
        if(TextUtils.isEmpty(SysPar.contryID)) {
            LogUtils.e("getSowingPic----->zp", "地区为空");
            return;
        }
        mapCommon();
        map.put("sos_sp_ContryID", SysPar.contryID);

        addSubscription(apiStoresos.sowingPic(rb(map)), new ApiCallback<SowingPic>() {
            @Override
            public void onSuccess(SowingPic sowingPic) {
                if(Constants.RESULT_200.equals(sowingPic.getResultcode()) && sowingPic.getData().size() > 0) {
                    // SysPar.bItemList is cleared and refilled in place, and that same shared list
                    // object is passed to the view. A 200 reply with empty data leaves the old
                    // items and skips the view.
                    SysPar.bItemList.clear();
                    for(SowingPic.sos_SowingPic pic : sowingPic.getData()) {
                        // Each picture becomes one BannerItem, with its URL as the image and its
                        // content as the title, kept in server order.
                        BannerUtils.BannerItem item = new BannerUtils.BannerItem();
                        item.image = pic.getSos_sp_ImageUrl();
                        item.title = pic.getContent();
                        SysPar.bItemList.add(item);
                    }
                    mvpView.showSowingPic(SysPar.bItemList);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Description:滚动信息
     */
    public void getScrollingMessage() {
        if(!SysPar.isOnNet) {
            LogUtils.e("getScrollingMessage----->zp", "没有联网");
            return;
        }
        mapCommon();
        map.put("sos_sm_ID", "");
        // Page 1 with 10 rows caps the list at ten messages.
        map.put("page", "1");
        map.put("rows", "10");

        addSubscription(apiStoresos.scrollingMessage(rb(map)),
                new ApiCallback<ScrollingMessage>() {
                    @Override
                    public void onSuccess(ScrollingMessage message) {
                        if(Constants.RESULT_200.equals(message.getResultcode()) && message.getData().size() > 0) {
                            // Like the banner list, SysPar.info is rebuilt in place from each
                            // message's content and then shared with the view.
                            SysPar.info.clear();
                            for(ScrollingMessage.sos_ScrollingMessage s : message.getData()) {
                                SysPar.info.add(s.getSos_sm_Content());
                            }
                            mvpView.showScrollingMessage(SysPar.info);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Description:请求所有警报状态
     */
    public void getAlarmStatus() {
        if(!SysPar.isOnNet) {
            LogUtils.e("getAlarmStatus----->zp", "没有联网");
            return;
        }
        // Without a user ID there is no request and no message to the view.
        if(TextUtils.isEmpty(SysPar.sm_ui_ID)) return;

        mapCommon();
        map.put("sm_al_UserID", SysPar.sm_ui_ID);

        addSubscription(apiStoresos.alarmStatus(rb(map)),
                new ApiCallback<AlarmStatus>() {
                    @Override
                    public void onSuccess(AlarmStatus status) {
                        // Statuses reach the view only on code 200 with at least one entry; other
                        // replies leave the screen unchanged.
                        if(Constants.RESULT_200.equals(status.getResultcode()) && status.getData().size() > 0) {
                            mvpView.showAlarmStatus(status);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Description:删除用户定位信息
     */
    public void deleteMXUserLocation() {
        // Unlike the other writes here, this request checks only the user ID, not SysPar.isOnNet.
        if(TextUtils.isEmpty(SysPar.sm_ui_ID)) return;

        mapCommon();
        // The body holds only the user ID, placed between quotes as it stands.
        map.put("data", "{ \"sos_ul_UserID\":\"" + SysPar.sm_ui_ID + "\"}");
        addSubscription(apiStoresos.deleteMXUserLocation(rb(map)),
                new ApiCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult model) {
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Description:保存用户定位信息
     */
    public void insertUserLocation() {
        if(!SysPar.isOnNet) {
            LogUtils.e("insertUserLocation----->zp", "没有联网");
            return;
        }
        if(TextUtils.isEmpty(SysPar.sm_ui_ID)) return;

        // Every location field below is read from SysPar.location, so a missing fix is reported to
        // the view instead of being sent.
        if(SysPar.location == null) {
            mvpView.getDataFail("位置信息不能为空");
            return;
        }
        mapCommon();
        // Speed, bearing, time and coordinates are turned into quoted strings by concatenation, so
        // a longitude of 121.5 is sent as "121.5". Only the address goes through JSONObject.quote,
        // which supplies its own quotes.
        map.put("data", "{ "
                + "\"sos_ul_UserID\":\"" + SysPar.sm_ui_ID + "\", "
                + "\"mac\":\"" + SysPar.MAC + "\", "
                + "\"locationSpeed\":\"" + SysPar.location.getSpeed() + "\", "
                + "\"locationAngle\":\"" + SysPar.location.getBearing() + "\", "
                + "\"locationTime\":\"" + SysPar.location.getTime() + "\", "
                + "\"sos_ul_LocationType\":\"" + SysPar.location.getProvider() + "\", "
                + "\"sos_ul_Longitude\":\"" + SysPar.location.getLongitude() + "\","
                + "\"sos_ul_Latitude\":\"" + SysPar.location.getLatitude() + "\","
                + "\"sos_ul_ContryID\":\"" + SysPar.location.getAdCode() + "\", "
                + "\"sos_ul_Address\":" + JSONObject.quote(SysPar.location.getAddress()) + "}");

        addSubscription(apiStoresos.insertUserLocation(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 保存用户App版本信息
     */
    public void insertUserAppVersion(String appName, String width, String height, String dpi) {
        if(!SysPar.isOnNet) {
            LogUtils.e("insertUserAppVersion----->zp", "没有联网");
            return;
        }
        if(TextUtils.isEmpty(SysPar.sm_ui_ID)) return;
        // packageInfo supplies versionName for sos_uav_AppVersion, so the request is skipped until
        // it is set.
        if(SysPar.packageInfo == null) return;

        mapCommon();
        // Brand, model, OS release and SDK level come from android.os.Build, and the language from
        // LocaleManageUtil. Width, height, dpi and the app name are inserted exactly as the caller
        // passes them.
        map.put("data", "{ "
                + "\"sos_uav_UserID\":\"" + SysPar.sm_ui_ID + "\", "
                + "\"sos_uav_AppType\":\"1\", "
                + "\"sos_uav_Key\":\"16\", "
                + "\"sos_uav_Brand\":\"" + Build.BRAND + "\", "
                + "\"sos_uav_Model\":\"" + Build.MODEL + "\", "
                + "\"sos_uav_Release\":\"" + Build.VERSION.RELEASE + "\", "
                + "\"sos_uav_Sdkint\":\"" + Build.VERSION.SDK_INT + "\", "
                + "\"sos_uav_AppName\":\"" + appName + "\", "
                + "\"sos_uav_Width\":\"" + width + "\", "
                + "\"sos_uav_Height\":\"" + height + "\", "
                + "\"sos_uav_Dpi\":\"" + dpi + "\", "
                + "\"sos_uav_Language\":\"" + LocaleManageUtil.getSystemCurrentLocal() + "\", "
                + "\"sos_uav_AppVersion\":\"" + SysPar.packageInfo.versionName + "\", "
                + "\"sos_uav_VersionCode\":\"315\"}");

        addSubscription(apiStoresos.insertUserAppVersion(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 用户登录
     */
    public void getUserLogin(String userID, String pwd, int showEditUserInfo) {
        // Login has no SysPar.isOnNet or user-ID check; the user ID and password come from the
        // caller.
        mapCommon();
        map.put("userID", userID);
        map.put("password", pwd);
        map.put("mac", SysPar.MAC);
        map.put("deviceId", SysPar.deviceId);

        addSubscription(apiStoresos.userLogin(rb(map)), new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                // The password is stored in SysPar only after a successful reply, so a failed
                // attempt leaves the stored one unchanged.
                SysPar.sm_ui_Password = pwd;
                mvpView.showUserLogin(info, showEditUserInfo);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
                // A failed login sends the user to the login screen unless showEditUserInfo is 4.
                // On success, the same value goes on to showUserLogin as isFinishActivity.
                if(4 != showEditUserInfo) {
                    mvpView.goToLoginUI();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 保存警报信息
     */
    public void insertAlarm(String alarmType, String sosType) {
        if(!SysPar.isOnNet) {
            LogUtils.e("insertAlarm----->zp", "没有联网");
            return;
        }
        // Unlike getAlarmStatus, a missing user ID or location here is reported to the view,
        // because the alarm carries both.
        if(TextUtils.isEmpty(SysPar.sm_ui_ID)) {
            mvpView.getDataFail("用户ID不能为空");
            return;
        }
        if(SysPar.location == null) {
            mvpView.getDataFail("位置信息不能为空");
            return;
        }
        mapCommon();
        // The alarm carries the user ID, coordinates, ad code and quoted address from
        // SysPar.location, plus the caller's sosType and alarmType as given.
        map.put("data", "{ "
                + "\"sm_al_usID\":\"" + SysPar.sm_ui_ID + "\", "
                + "\"sm_al_Longitude\":\"" + SysPar.location.getLongitude() + "\","
                + "\"sm_al_Latitude\":\"" + SysPar.location.getLatitude() + "\","
                + "\"sm_al_ContryID\":\"" + SysPar.location.getAdCode() + "\","
                + "\"sm_al_Address\":" + JSONObject.quote(SysPar.location.getAddress()) + ","
                + "\"sm_al_IsSosType\":\"" + sosType + "\", "
                + "\"sm_al_Type\":\"" + alarmType + "\"}");

        addSubscription(apiStoresos.insertAlarm(rb(map)),
                new ApiCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult model) {
                        // 更新个人信息页报警次数
                        if(SysPar.userInfo != null) {
                            String alarmCount = SysPar.userInfo.getAlarmCount();
                            // The count starts at 1 when the stored value is empty or contains a
                            // non-digit; otherwise it is incremented. For example, "7" becomes
                            // "8", while "" or "n/a" becomes "1".
                            int count = 1;
                            if(!TextUtils.isEmpty(alarmCount)
                                    && alarmCount.matches("[0-9]+")) {
                                count = Integer.parseInt(alarmCount);
                                count++;
                            }
                            SysPar.userInfo.setAlarmCount(count + "");
                            // Posting true on PERSONAL_VIEW_RELOAD through LiveDataBus lets
                            // observers of that channel react to the new count.
                            LiveDataBus.get()
                                    .getChannel("PERSONAL_VIEW_RELOAD", Boolean.class)
                                    .setValue(true);
                        }
                        // sosType "0" and "1" each get their own view callback plus a long message
                        // ending with the district from SysPar.location. "2" gets showAlarmPhome
                        // only, and any other value gets no view callback.
                        switch(sosType) {
                            case "0":
                                mvpView.showAlarmNormal(model);
                                mvpView.getDataShowLong(model.getResultcontent()
                                        + "  位置:" + SysPar.location.getDistrict());
                                break;
                            case "1":
                                mvpView.showAlarmSos(model);
                                mvpView.getDataShowLong(model.getResultcontent()
                                        + "  位置:" + SysPar.location.getDistrict());
                                break;
                            case "2":
                                mvpView.showAlarmPhome(model);
                                break;
                        }
                        // After any successful post, whatever the sosType, the update flag is
                        // raised and the alarm statuses are fetched again.
                        Constant.isNeedUpdateAlarmStatus = true;
                        getAlarmStatus();
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 系统基本配置信息
     */
    public void selectSysParam() {
        mapCommon();
        map.put("sos_sp_IsDelete", "0");

        addSubscription(apiStoresos.selectSysParam2(rb(map)),
                new ApiCallback<BaseRep<List<UserInfo.SysSetting>>>() {
                    @Override
                    public void onSuccess(BaseRep<List<UserInfo.SysSetting>> model) {
                        // Only a 200 reply with at least one setting replaces SysPar.settings.
                        // Otherwise the earlier values stay and the view is not told.
                        if(Constants.RESULT_200.equals(model.getResultcode()) && model.getData().size() > 0) {
                            SysPar.settings = model.getData();

                            // The named values are read out after the full list is stored in
                            // SysPar.settings.
                            SysPar.filesvurl = SysPar.getSettingValue("filesvurl");
                            SysPar.wsurl = SysPar.getSettingValue("wsurl");
                            SysPar.minisimilarity = SysPar.getSettingValue("minisimilarity");
                            SysPar.miniBgImgSimilarity = SysPar.getSettingValue("miniBgImgSimilarity");

                            // upinterval falls back to 30 when the value cannot be parsed or is
                            // below 10. For example, "abc" gives 30, "5" gives 30 and "45" stays
                            // 45.
                            try {
                                SysPar.upinterval = Integer.parseInt(SysPar.getSettingValue("upinterval"));
                            }catch (Exception e) {
                                SysPar.upinterval = 30;
                            }
                            if(SysPar.upinterval < 10) {
                                SysPar.upinterval = 30;
                            }

                            // realNameRetryTime has two fallbacks: a parse failure gives 5, while
                            // a parsed value of zero or less gives 3. So "abc" gives 5, "0" gives
                            // 3 and "2" stays 2.
                            try {
                                SysPar.realNameRetryTime = Integer.parseInt(
                                        SysPar.getSettingValue("realNameRetryTime"));
                                if(SysPar.realNameRetryTime <= 0) {
                                    SysPar.realNameRetryTime = 3;
                                }
                            }catch (Exception e) {
                                SysPar.realNameRetryTime = 5;
                            }
                            // The view is told only after every setting above has been assigned.
                            mvpView.showSelectSysParam();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
