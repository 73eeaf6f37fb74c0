/*
 * Receives the sosjj UserInfo on login success or a failure message.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sosjj.model.UserInfo;

public interface UserLoginView extends BaseView {
    void showUserLogin(UserInfo model);

    void getDataFail(String msg);

}
