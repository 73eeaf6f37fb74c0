/*
 * Receives MyECPListPresenter's results: the contact list from selectECP, the update result from
 * updateECP, and failure or server messages through getDataFail.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.model.EmergencyContactPerson;

import java.util.List;

/**
 *  我的应急联系人 查询
 */

public interface MyECPListView extends BaseView {
      void showSelectECP(List<EmergencyContactPerson.sos_EmergencyContactPerson> result);
      void getDataFail(String msg);
      //更新我的应急联系人
      void showUpdateECP(CommonResult result);

}
