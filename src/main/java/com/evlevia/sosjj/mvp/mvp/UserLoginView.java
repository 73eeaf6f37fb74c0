/*
 * Callbacks that UserLoginPresenter uses to deliver the logged-in user or an error message.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.model.UserInfo;

public interface UserLoginView extends BaseView {
    void showUserLogin(UserInfo.sm_UserInfo data);
    void getDataFail(String msg);
}
