/*
 * Receives UpdateUserInFoPresenter's results: one callback per update method, and getDataFail for
 * messages.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.CommonResult;

/**
 *  修改用户信息
 */

public interface UpdateUserInFoView extends BaseView  {
    void getDataFail(String msg);
    void showUpdateUser(CommonResult result);


    void showUpdateUserHeadImage(CommonResult result);
    void showSosUpdateHeadImage(CommonResult result);


}
