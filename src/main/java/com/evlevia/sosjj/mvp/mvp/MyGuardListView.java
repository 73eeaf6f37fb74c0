/*
 * Receives MyGuardListPresenter's results: the record list from selectECP, the update result on
 * RESULT_200, and failure messages.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.model.EmergencyContactPerson;

import java.util.List;

/**
 *  我的被守护者列表
 */

public interface MyGuardListView extends BaseView {
    void showSelectECP(List<EmergencyContactPerson.sos_EmergencyContactPerson>result);
    void getDataFail(String msg);
    void showUpdateECP(CommonResult result);


}
