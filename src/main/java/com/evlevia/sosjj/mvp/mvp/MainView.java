/*
 * Callbacks the main screen implements for MainPresenter's results: settings loaded, login result,
 * banners, scrolling messages, alarm results split by sosType, alarm statuses and update info,
 * plus short and long messages. It also declares goToLoginUI and a startActivity that takes a
 * class, a permission and a Bundle.
 */
package com.evlevia.sosjj.mvp.mvp;

import android.os.Bundle;

import com.evlevia.sosjj.common.BannerUtils;
import com.evlevia.sos.model.AlarmStatus;
import com.evlevia.sos.model.AppUpdate;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.model.UserInfo;

import java.util.List;

public interface MainView extends BaseView {

    void showSelectSysParam();

    void showUserLogin(UserInfo userInfo, int isFinishActivity);

    void goToLoginUI();

    void getDataShowLong(String result);

    void getDataFail(String result);

    void startActivity(Class cls, String permission, Bundle bundle);

    void showAppUpdate(AppUpdate appUpdate);

    void showSowingPic(List<BannerUtils.BannerItem> bItemList);

    void showAlarmNormal(CommonResult model);

    void showAlarmSos(CommonResult model);

    void showAlarmPhome(CommonResult model);

    void showScrollingMessage(List<String> infos);

    void showAlarmStatus(AlarmStatus alarmStatus);
}
