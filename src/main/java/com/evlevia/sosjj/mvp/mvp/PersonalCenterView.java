/*
 * Receives PersonalCenterPresenter's results; getDataFail carries validation messages, failures
 * and the server's resultcontent after updates.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.CommonResult;

/**
 *  个人中心
 */

public interface PersonalCenterView extends BaseView {
    void getDataFail(String msg);
    void showIsSignInToDay(CommonResult commonResult);
    void showInsertSignIn(CommonResult commonResult);
    void showUpdateUser(CommonResult result);
    void showSosUpdateHeadImage(CommonResult result);

}
