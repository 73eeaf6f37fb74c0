/*
 * Receives the server's message after a successful password change, or a failure message.
 */
package com.evlevia.sosjj.mvp.mvp;

public interface UpdateUserPwdView extends BaseView {
    void showUpdatePassword(String msg);
    void getDataFail(String msg);
}
