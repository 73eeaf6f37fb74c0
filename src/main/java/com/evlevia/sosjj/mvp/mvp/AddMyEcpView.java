/*
 * Callbacks AddMyEcpPresenter uses to show the found UserInfoL entry or an error.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.model.UserInfoL;

public interface AddMyEcpView extends BaseView {
    void showUserInfo(UserInfoL.sm_UserInfo data);
    void getDataFail(String message);
}
