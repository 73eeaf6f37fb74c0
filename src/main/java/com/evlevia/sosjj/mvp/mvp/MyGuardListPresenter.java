/*
 * Lists records whose sos_ecp_ECPID is SysPar.sm_ui_ID, and updates one record with type "2",
 * reporting to a MyGuardListView. Both methods return without a view call when SysPar.sm_ui_ID is
 * null or empty. Each then calls mapCommon() before adding its keys to the inherited map.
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
 *  我的被守护者列表
 */

public class MyGuardListPresenter extends BasePresenter<MyGuardListView> {
    public MyGuardListPresenter(MyGuardListView view) {
        attachView(view);
    }
    public void selectECP(){
        if (TextUtils.isEmpty(SysPar.sm_ui_ID))
            return;
        mapCommon();
        // Filtering on sos_ecp_ECPID sets this list apart from MyECPListPresenter's, which sends
        // the same ID as sos_ecp_UserID.
        map.put("sos_ecp_ECPID",SysPar.sm_ui_ID);
        map.put("page","1");
        map.put("rows","20");
        addSubscription(apiStoresos.selectECP(rb(map)), new ApiCallback<EmergencyContactPerson>() {
            @Override
            public void onSuccess(EmergencyContactPerson model) {
                if (Constants.RESULT_200.equals(model.getResultcode())){
                    // Empty or non-200 responses make no view call.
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
     *  更新守护关系（通过更新应急联系人，sos_ecp_type 为 2）
     */
    public void updateECP(String ID,String userID,String ECPID){
        // The guard checks SysPar.sm_ui_ID, while the JSON uses the userID and ECPID passed in.
        if (TextUtils.isEmpty(SysPar.sm_ui_ID))
            return;
        mapCommon();
        map.put("data","{ \"sos_ecp_ID\":\""+ID+"\", \"sos_ecp_UserID\":\""+userID+"\",\"sos_ecp_ECPID\":\""+ECPID+"\", \"sos_ecp_type\":\"2\"}");
        addSubscription(apiStoresos.updateECP(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                // Unlike MyECPListPresenter.updateECP, no message goes to the view on a non-200
                // code; only onFailure reaches getDataFail.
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
