/*
 * Callbacks AddMyECPPresenter uses to show a found user or an error.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.model.SosUserInfo;

public interface AddMyECPView  extends BaseView {
    void showUserInfo(SosUserInfo.sos_SosUserInfo data);
    void getDataFail(String message);
}
