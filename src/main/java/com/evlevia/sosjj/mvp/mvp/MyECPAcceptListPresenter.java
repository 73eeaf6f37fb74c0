/*
 * Loads the current user's emergency contact records of type "2" and hands them to a
 * MyECPAcceptListView. The constructor attaches the view. selectECP calls mapCommon() before
 * adding its own keys to the inherited map. It then delivers a non-empty list through
 * showSelectECP, or a failure message through getDataFail.
 */
package com.evlevia.sosjj.mvp.mvp;

import android.text.TextUtils;

import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.EmergencyContactPerson;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/**
 *  我的应急联系人 我接受的
 */

public class MyECPAcceptListPresenter extends BasePresenter<MyECPAcceptListView>{
    public MyECPAcceptListPresenter(MyECPAcceptListView view) {
        attachView(view);
    }
    public void selectECP(){
        // TextUtils.isEmpty is true for null or "", so without a stored SysPar.sm_ui_ID the call
        // returns silently and the view hears nothing.
        if (TextUtils.isEmpty(SysPar.sm_ui_ID))
            return;
        mapCommon();
        map.put("sos_ecp_UserID",SysPar.sm_ui_ID);
        map.put("sos_ecp_type","2");
        map.put("page","1");
        map.put("rows","20");
        addSubscription(apiStoresos.selectECP(rb(map)), new ApiCallback<EmergencyContactPerson>() {
            @Override
            public void onSuccess(EmergencyContactPerson model) {
                if (model.getResultcode().equals(Constants.RESULT_200)){
                   // An empty list or a code other than RESULT_200 reaches neither view method.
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


}
