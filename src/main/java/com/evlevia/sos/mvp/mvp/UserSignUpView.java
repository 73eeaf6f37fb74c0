/*
 * Callbacks that receive the registration result or an error message.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.CommonResult;

/***
 * 用户注册
 */
public interface UserSignUpView extends BaseView {

    void showUserRegister(CommonResult model);

    void getDataFail(String msg);

}
