package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.UserManual;

/***
 * 用户手册列表
 */
public interface UserManualListView extends BaseView {
    /**
     * Receives the manual list.
     */
    void showUserManual(UserManual model);

    void getDataFail(String msg);

}
