/*
 * Callbacks that UserManualListPresenter uses to deliver the manual list or an error message.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.model.UserManual;

public interface UserManualListView extends BaseView {
    void showUserManual(UserManual data);
    void getDataFail(String msg);
}
