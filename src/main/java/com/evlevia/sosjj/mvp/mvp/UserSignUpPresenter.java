/*
 * Registers a user and requests a verification code for a phone. userRegister checks its fields
 * one at a time in a fixed order and stops at the first bad one, reporting only that message, so
 * no request is sent until every check passes. sosSendMessage sends the phone as given without any
 * check. Neither method shows the loading indicator itself.
 */
package com.evlevia.sosjj.mvp.mvp;

import android.text.TextUtils;

import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;
import com.evlevia.sosjj.util.ValidateIdCardUtil;
import com.evlevia.sosjj.util.ValidatorUtil;

public class UserSignUpPresenter extends BasePresenter<UserSignUpView> {
    public UserSignUpPresenter(UserSignUpView view) {
        attachView(view);
    }

    /**
     * 用户注册
     *
     * @param phone
     * @param extensionID
     * @param password
     * @param validateNo
     * @param name
     * @param certno
     */
    public void userRegister(String phone, String extensionID, String password, String validateNo, String name, String certno) {

        // phone, password, validateNo, name and certno must not be null, because isEmpty is called
        // on them; extensionID is put into the map without any check.
        if (phone.isEmpty()) {
            mvpView.getDataFail("手机号不能为空");
            return;
        }
        if (!ValidatorUtil.isChinaPhoneLegal(phone)) {
            mvpView.getDataFail("手机号不合法");
            return;
        }
        if (password.isEmpty()) {
            mvpView.getDataFail("密码不能为空");
            return;
        }
        // For example, a password of "ab" has length 2 and is rejected, while "abc" passes.
        if (password.length() < 3) {
            mvpView.getDataFail("密码不能少于3位");
            return;
        }
        if (validateNo.isEmpty()) {
            mvpView.getDataFail("验证码不能为空");
            return;
        }
        if (name.isEmpty()) {
            mvpView.getDataFail("姓名不能为空");
            return;
        }
        // A name needs at least two characters, and its first character must pass IsZwOrYw; "A"
        // fails on length before the first-character test runs.
        if (TextUtils.isEmpty(name) || name.length() < 2 || !ValidatorUtil.IsZwOrYw(name.substring(0, 1))) {
            mvpView.getDataFail("姓名不合法");
            return;
        }

        if (certno.isEmpty()) {
            mvpView.getDataFail("身份证号不能为空");
            return;
        }
        if (!ValidateIdCardUtil.isIDCard(certno)) {
            mvpView.getDataFail("身份证号码不合法,请重新输入");
            return;
        }
        mapCommon();
        map.put("phone", phone);
        map.put("extensionID", extensionID);
        map.put("password", password);
        map.put("validateNo", validateNo);
        map.put("name", name);
        map.put("certno", certno);
        // fromtype is always sent as "9", whatever the input.
        map.put("fromtype", "9");
        addSubscription(apiStoresos.sosUserRegister(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult data) {
                mvpView.showUserRegister(data);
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
     * 获取验证码
     *
     * @param phone
     */
    public void sosSendMessage(String phone) {
        mapCommon();
        map.put("phone", phone);
        map.put("sendType", "0");

        addSubscription(apiStoresos.sosSendMessage(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult data) {
                // The server's message goes to getDataFail, and showSosSendMessage is then called
                // on every reply, whatever its result code.
                mvpView.getDataFail(data.getResultcontent());
                mvpView.showSosSendMessage(data);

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
