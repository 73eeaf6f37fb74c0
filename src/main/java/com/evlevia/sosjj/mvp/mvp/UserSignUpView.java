/*
 * Callbacks that UserSignUpPresenter uses for registration and code-request replies and for error
 * messages.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.CommonResult;

public interface UserSignUpView extends BaseView {
    void showUserRegister(CommonResult data);

    void getDataFail(String msg);

    void showSosSendMessage(CommonResult data);
}
