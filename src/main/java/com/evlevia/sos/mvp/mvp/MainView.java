/*
 * Home-screen callbacks that MainPresenter fills, one for each home request plus five login result
 * slots. The five slots take the same UserInfo and differ only in the type value given to
 * getUserLogin.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.AlarmStatus;
import com.evlevia.sos.model.AppUpdate;
import com.evlevia.sos.model.ScrollingMessage;
import com.evlevia.sos.model.SowingPic;
import com.evlevia.sos.model.UserInfo;

/***
 * 首页
 */
public interface MainView extends BaseView {
    //客户端更新信息
    void showAppUpdate(AppUpdate model);

    //首页轮播图片
    void showSowingPic(SowingPic model);

    //首页滚动消息
    void showScrollingMessage(ScrollingMessage model);

    //签到预警
    void showAlarmStatus(AlarmStatus model);

    //登录获取用户信息1
    void showUserLogin1(UserInfo model);

    //登录获取用户信息2
    void showUserLogin2(UserInfo model);

    //登录获取用户信息3
    void showUserLogin3(UserInfo model);

    //登录获取用户信息4
    void showUserLogin4(UserInfo model);

    //登录获取用户信息5
    void showUserLogin5(UserInfo model);

    /**
     * Receives the failure message from every MainPresenter request.
     */
    void getDataFail(String msg);

}
