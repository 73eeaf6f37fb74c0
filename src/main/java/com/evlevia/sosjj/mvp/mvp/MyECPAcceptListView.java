/*
 * Callbacks that MyECPAcceptListPresenter.selectECP reports into: a non-empty contact list on
 * success, or a failure message.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.model.EmergencyContactPerson;

import java.util.List;

/**
 *   我的应急联系人 我接受的
 */

public interface MyECPAcceptListView extends BaseView {
       void showSelectECP(List<EmergencyContactPerson.sos_EmergencyContactPerson> result);
       void getDataFail(String msg);
}
