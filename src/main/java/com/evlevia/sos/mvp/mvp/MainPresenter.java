/*
 * Serves the home screen. It fetches app update info, carousel pictures, scrolling messages and
 * alarm status, deletes a user's location record, and logs in with the result routed by a
 * caller-chosen slot. All six methods share the inherited map, and each starts with map.clear() or
 * mapCommon() before adding its own keys. Every callback sends failures to getDataFail, and five
 * of the six hide loading on finish. getAppUpdate also shows loading first.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.AlarmStatus;
import com.evlevia.sos.model.AppUpdate;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sos.model.ScrollingMessage;
import com.evlevia.sos.model.SowingPic;
import com.evlevia.sos.model.UserInfo;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/***
 * 首页
 */
public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view) {
        attachView(view);
    }

    /***
     * 客户端更新信息
     * @param sos_au_ID  终端类型
     */
    public void getAppUpdate(String sos_au_ID) {
        mvpView.showLoading();
        // map.clear() is used here instead of mapCommon(), so the map passed to rb holds only
        // sos_au_ID.
        map.clear();
        map.put("sos_au_ID", sos_au_ID);
        addSubscription(apiStoresos.AppUpdate(rb(map)), new ApiCallback<AppUpdate>() {
            @Override
            public void onSuccess(AppUpdate model) {
                mvpView.showAppUpdate(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /***
     * 首页轮播图片
     */
    public void getSowingPic() {
        // After clear() the map has no entries, so this request carries no parameters of its own.
        map.clear();
        addSubscription(apiStoresos.SowingPic(rb(map)), new ApiCallback<SowingPic>() {
            @Override
            public void onSuccess(SowingPic model) {
                mvpView.showSowingPic(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /***
     * 滚动消息
     */
    public void getScrollingMessage() {
        map.clear();
        // An empty sos_sm_ID is sent with page "1" and rows "10", and the view receives whatever
        // page the call returns.
        map.put("sos_sm_ID", "");
        map.put("page", "1");
        map.put("rows", "10");
        addSubscription(apiStoresos.ScrollingMessage(rb(map)), new ApiCallback<ScrollingMessage>() {
            @Override
            public void onSuccess(ScrollingMessage model) {
                mvpView.showScrollingMessage(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /***
     * 智慧警务--签到预警
     * @param sm_al_UserID  用户编码
     */
    public void getAlarmStatus(String sm_al_UserID) {
        // This check does not trim, so an id of " " is still sent. An empty id returns silently
        // with no view callback.
        if (sm_al_UserID.isEmpty()) {
            return;
        }
        map.clear();
        map.put("sm_al_UserID", sm_al_UserID);
        addSubscription(apiStoresos.AlarmStatus(rb(map)), new ApiCallback<AlarmStatus>() {
            @Override
            public void onSuccess(AlarmStatus model) {
                // The view is told only when the data list has at least one entry, so an empty
                // list produces no callback at all.
                if (model.getData().size() > 0) {
                    mvpView.showAlarmStatus(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 智慧警务--删除用户的地址信息
     */
    public void deleteMXUserLocation(String sos_ul_UserID) {
        // A blank or spaces-only id returns with no request and no view callback.
        if (sos_ul_UserID.trim().isEmpty()) {
            return;
        }
        map.clear();
        // The id is embedded in a one-field JSON text under the key data. For example, id abc
        // gives { "sos_ul_UserID":"abc"}.
        map.put("data", "{ \"sos_ul_UserID\":\"" + sos_ul_UserID + "\"}");
        addSubscription(apiStoresos.DeleteMXUserLocation(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                model.getResultcode();
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            // The finish handler is empty, so this call leaves the loading indicator alone.
            @Override
            public void onFinish() {
            }
        });
    }

    /***
     * 登录
     */
    public void getUserLogin(String userID, String password, final int type) {
        // Login goes through apiStorehly, not apiStoresos. Unlike UserLoginPresenter, no
        // empty-field check runs first.
        mapCommon();
        map.put("userID", userID);
        map.put("password", password);
        addSubscription(apiStorehly.UserLogin(rb(map)), new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo model) {
                // 按调用方传入的类型分发登录结果
                switch (type) {
                    // For example, type 3 calls showUserLogin3. A type outside 1 to 5 matches no
                    // case, so the success result reaches no view method.
                    case 1:
                        mvpView.showUserLogin1(model);
                        break;
                    case 2:
                        mvpView.showUserLogin2(model);
                        break;
                    case 3:
                        mvpView.showUserLogin3(model);
                        break;
                    case 4:
                        mvpView.showUserLogin4(model);
                        break;
                    case 5:
                        mvpView.showUserLogin5(model);
                        break;
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

}
