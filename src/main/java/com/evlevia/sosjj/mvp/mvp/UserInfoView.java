/*
 * Callbacks that UserInfoPresenter uses for an added emergency contact, the list of contacts, and
 * error or server messages.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.model.EmergencyContactPerson;

import java.util.List;

public interface UserInfoView extends BaseView {
    void showInsertECP(CommonResult data);
    void getDataFail(String msg);
    void showSelectECP(List<EmergencyContactPerson.sos_EmergencyContactPerson> data);
}
