/*
 * Callbacks that receive the sign-in-today result or an error message.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.CommonResult;

/***
 * 智慧警务--个人信息
 */
public interface PersonalCenterView extends BaseView {

    void showIsSignInToDay(CommonResult model);

    void getDataFail(String msg);
}
