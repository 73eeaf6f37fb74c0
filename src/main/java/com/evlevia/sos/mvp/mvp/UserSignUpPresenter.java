/*
 * Registers a new account from phone, invitation code, password and verification code through
 * apiStorehly. The CommonResult goes to a UserSignUpView on success, failures go to getDataFail,
 * and onFinish hides loading.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/***
 * 用户注册
 */
public class UserSignUpPresenter extends BasePresenter<UserSignUpView> {

    public UserSignUpPresenter(UserSignUpView view) {
        attachView(view);
    }

    /**
     * 用户注册
     *
     * @param phone        手机号码
     * @param extensionID  邀请码
     * @param password     密码
     * @param validateNo   验证码
     */
    public void userRegister(String phone, String extensionID, String password, String validateNo) {
        // The fields are sent unchecked, so empty strings are passed on as given.
        mapCommon();
        map.put("phone", phone);
        map.put("extensionID", extensionID);
        map.put("password", password);
        map.put("validateNo", validateNo);
        addSubscription(apiStorehly.sosUserRegister(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                mvpView.showUserRegister(model);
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
