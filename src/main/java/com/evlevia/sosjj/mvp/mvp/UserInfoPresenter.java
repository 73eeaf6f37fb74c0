/*
 * Adds and lists emergency contacts for the user whose id is held in SysPar.sm_ui_ID. Both calls
 * return without sending a request while that id is null or empty. Results go to a UserInfoView,
 * and neither call shows or hides a loading indicator.
 */
package com.evlevia.sosjj.mvp.mvp;

import android.text.TextUtils;

import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.EmergencyContactPerson;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public UserInfoPresenter(UserInfoView view) {
        attachView(view);
    }

    /**
     * 新增紧急联系人
     *
     * @param epcPhone
     */
    public void insertECP(String epcPhone) {
        if (TextUtils.isEmpty(SysPar.sm_ui_ID)) {
            return;
        }
        mapCommon();
        // The request body is a JSON object built by string concatenation, so epcPhone is expected
        // to hold no quote or backslash.
        map.put("data", "{ \"sos_ecp_UserID\":\"" + SysPar.sm_ui_ID + "\", \"sos_ecp_ECPPhone\":\"" + epcPhone + "\"}");

        addSubscription(apiStoresos.insertECP(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult data) {
                // The server's message goes to getDataFail on every reply, before the result code
                // is checked; showInsertECP follows only when the code equals
                // Constants.RESULT_200.
                mvpView.getDataFail(data.getResultcontent());
                if (Constants.RESULT_200.equals(data.getResultcode())) {

                    mvpView.showInsertECP(data);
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
     * 查询紧急联系人
     *
     * @param ecpid
     */
    public void selectECP(String ecpid) {
        if (TextUtils.isEmpty(SysPar.sm_ui_ID)) {
            return;
        }
        mapCommon();
        map.put("sos_ecp_UserID", SysPar.sm_ui_ID);
        map.put("sos_ecp_ECPID", ecpid);
        // Only the first page is requested, with rows set to 20.
        map.put("page", "1");
        map.put("rows", "20");

        addSubscription(apiStoresos.selectECP(rb(map)), new ApiCallback<EmergencyContactPerson>() {
            @Override
            public void onSuccess(EmergencyContactPerson model) {
                // Any other result code is dropped without telling the view.
                if (Constants.RESULT_200.equals(model.getResultcode())) {
                    mvpView.showSelectECP(model.getData());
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
