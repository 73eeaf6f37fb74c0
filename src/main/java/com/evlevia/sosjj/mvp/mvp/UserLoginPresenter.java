/*
 * Logs a user in with an account and password, and separately uploads the logged-in user's id,
 * user code and the MAC address held in SysPar. Login checks its input, shows the loading
 * indicator, and on a RESULT_200 reply passes the user to the view and posts true on the
 * "user_info" LiveDataBus channel. insertSosMacPhone needs SysPar.userInfo to be set beforehand
 * and reports only failures to the view.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.UserInfo;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;
import com.qk.common.utils.LiveDataBus;

public class UserLoginPresenter extends BasePresenter<UserLoginView> {
    public UserLoginPresenter(UserLoginView view) {
        attachView(view);
    }

    /**
     * 用户登录
     *
     * @param phoneCode
     * @param password
     */
    public void getUserLogin(String phoneCode, String password) {
        // phoneCode and password must not be null, because isEmpty is called on them directly; an
        // empty value stops the call with a message and sends no request.
        if (phoneCode.isEmpty()) {
            mvpView.getDataFail("账号不能为空");
            return;
        }
        if (password.isEmpty()) {
            mvpView.getDataFail("密码不能为空");
            return;
        }
        mapCommon();
        map.put("userID", phoneCode);
        map.put("password", password);
        mvpView.showLoading();
        addSubscription(apiStoresos.userLogin(rb(map)), new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                if (Constants.RESULT_200.equals(data.getResultcode())) {
                    mvpView.showUserLogin(data.getData());
                    LiveDataBus.get().getChannel("user_info").setValue(true);
                } else {
                    // A reply with any other code is shown through getDataFail using the server's
                    // resultcontent.
                    mvpView.getDataFail(data.getResultcontent());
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
     * 上传手机号和Mac地址
     */
    public void insertSosMacPhone() {
        if (SysPar.userInfo == null) {
            return;
        }
        if (SysPar.MAC.isEmpty()) {
            return;
        }
        // Emptying the inherited map first keeps keys from earlier calls on this presenter, such
        // as the userID and password put by getUserLogin, out of this request.
        map.clear();
        mapCommon();
        map.put("data", "{ \"sos_mp_UserID\":\"" + SysPar.userInfo.getSm_ui_ID() + "\", \"sos_mp_Mac\":\"" + SysPar.MAC
                + "\", \"sos_mp_Phone\":\"" + SysPar.userInfo.getSm_ui_UserCode() + "\"}");
        addSubscription(apiStoresos.insertSosMacPhone(rb(map)), new ApiCallback<CommonResult>() {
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


}
