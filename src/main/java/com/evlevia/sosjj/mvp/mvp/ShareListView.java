/*
 * Receives ShareListPresenter's user list, or a message when the call fails or finds nobody.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.model.UserInfoL;

import java.util.List;

/**
 *  我的推广
 */

public interface ShareListView extends BaseView {
    void showShareList(List<UserInfoL.sm_UserInfo> list);
    void getDataFail(String msg);
}
