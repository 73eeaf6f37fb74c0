/*
 * Callbacks for the password-recovery screen: code-sent result, reset result, and messages.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.CommonResult;

public interface ForgetPwdView extends BaseView {

    void showSosSendMessage(CommonResult model);

    void showForgetPassword(CommonResult model);

    void getDataFail(String msg);
}
