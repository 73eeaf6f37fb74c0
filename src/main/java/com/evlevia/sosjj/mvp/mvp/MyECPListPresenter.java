/*
 * Queries and updates the current user's emergency contacts for a MyECPListView. selectECP filters
 * by SysPar.sm_ui_ID as sos_ecp_UserID, with no type. updateECP sends one JSON record with type
 * "1". Each request calls mapCommon() before adding its own keys to the inherited map, and results
 * come back through the view's callbacks.
 */
package com.evlevia.sosjj.mvp.mvp;

import android.text.TextUtils;

import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.EmergencyContactPerson;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/**
 *  我的应急联系人 查询
 */

public class MyECPListPresenter extends BasePresenter<MyECPListView> {
      public MyECPListPresenter(MyECPListView view) {
            attachView(view);
      }

      /**
       *  我的应急联系人 查询
       */
      public void selectECP(){
            // Without a stored ID the call returns before any request is made, and the view is not
            // told.
            if (TextUtils.isEmpty(SysPar.sm_ui_ID))
                  return;
            mapCommon();
            map.put("sos_ecp_UserID",SysPar.sm_ui_ID);
            map.put("page","1");
            // Only page 1 is requested, with rows "20"; nothing here asks for later pages.
            map.put("rows","20");
            addSubscription(apiStoresos.selectECP(rb(map)), new ApiCallback<EmergencyContactPerson>() {
                  @Override
                  public void onSuccess(EmergencyContactPerson model) {
                        // The constant is on the left, so a null result code fails the check
                        // instead of throwing.
                        if (Constants.RESULT_200.equals(model.getResultcode())){
                              // An empty list returns without any view call, so the view keeps
                              // whatever it already shows.
                              if (model.getData().size() >0){
                                    mvpView.showSelectECP(model.getData());
                              }else {
                                    return;
                              }

                        }
                  }

                  @Override
                  public void onFailure(String msg) {
                        mvpView.getDataFail(msg);
                  }

                  @Override
                  public void onFinish() {

                  }
            });
      }


      /**
       *  更新我的应急联系人
       */
      public void updateECP(String ID,String userID,String ECPID){
            // Unlike selectECP, nothing checks SysPar.sm_ui_ID here; the caller supplies all three
            // IDs, which are written into the JSON text between quotes.
            mapCommon();
            map.put("data","{ \"sos_ecp_ID\":\""+ID+"\", \"sos_ecp_UserID\":\""+userID+"\",\"sos_ecp_ECPID\":\""+ECPID+"\", \"sos_ecp_type\":\"1\"}");
            addSubscription(apiStoresos.updateECP(rb(map)), new ApiCallback<CommonResult>() {
                  @Override
                  public void onSuccess(CommonResult model) {
                        // The server's resultcontent goes to getDataFail before the code is
                        // checked, so the view gets that message on success as well. showUpdateECP
                        // follows when the code is RESULT_200.
                        mvpView.getDataFail(model.getResultcontent());
                        if (Constants.RESULT_200.equals(model.getResultcode())){
                              mvpView.showUpdateECP(model);
                        }
                  }

                  @Override
                  public void onFailure(String msg) {
                        mvpView.getDataFail(msg);
                  }

                  @Override
                  public void onFinish() {

                  }
            });
      }
}
