/*
 * Loads and deletes alarm records for a user and pushes the results to an AlarmListView. getAlarm
 * sends a fixed filter map asking for page 1 with 5 rows of entries where IsDelete is 0. The two
 * delete calls each send a one-field JSON string under "data" and then call reGetAlarm so the view
 * can reload. Each public method rejects a blank argument before any request, so the view gets an
 * error instead of a network call.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.Alarm;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class AlarmListPresenter extends BasePresenter<AlarmListView> {
    public AlarmListPresenter(AlarmListView view) {
        attachView(view);
    }

    /**
     * A null userId throws a NullPointerException at trim.
     */
    public void getAlarm(String userId) {
        if (userId.trim().isEmpty()) {
            mvpView.getDataFail("请重新登录再试");
        } else {
            mvpView.showLoading();
            mapCommon();
            // Every filter key is sent, with blanks for the fields not filtered on; only the user
            // ID, IsDelete "0", page "1" and rows "5" carry values.
            map.put("sm_al_ID", "");
            map.put("sm_al_UserID", userId);
            map.put("sm_al_UserName", "");
            map.put("sm_al_UserPhone", "");
            map.put("sm_al_CertNo", "");
            map.put("sm_al_Type", "");
            map.put("sm_al_TypeName", "");
            map.put("sm_al_Status", "");
            map.put("sm_al_IsDelete", "0");
            map.put("page", "1");
            map.put("rows", "5");
            addSubscription(apiStoresos.alarm(rb(map)), new ApiCallback<Alarm>() {

                @Override
                public void onSuccess(Alarm model) {
                    mvpView.showAlarm(model);
                }

                @Override
                public void onFailure(String msg) {
                    mvpView.getDataFail(msg);
                }

                @Override
                public void onFinish() {
                    mvpView.hideLoading();
                }
            });
        }
    }

    public void deleteMXAlarm(String id) {
        // The blank check uses trim, so "  " is rejected just like "", and a null id throws at
        // trim.
        if (id.trim().isEmpty()) {
            mvpView.getDataFail("请重新登录再试");
        } else {
            mapCommon();
            // The id goes under sm_al_UserID, whereas deleteAlarm uses sm_al_ID; the JSON is built
            // by concatenation, so id 42 gives { "sm_al_UserID":"42"}.
            map.put("data", "{ \"sm_al_UserID\":\"" + id + "\"}");
            addSubscription(apiStoresos.deleteMXAlarm(rb(map)), new ApiCallback<CommonResult>() {

                @Override
                public void onSuccess(CommonResult model) {
                    // The server's result text is shown through getDataFail whatever the result
                    // code, and then the list is requested again.
                    mvpView.getDataFail(model.getResultcontent());
                    mvpView.reGetAlarm();
                }

                @Override
                public void onFailure(String msg) {
                    mvpView.getDataFail(msg);
                }

                @Override
                public void onFinish() {
                    mvpView.hideLoading();
                }
            });
        }
    }

    public void deleteAlarm(String id) {
        if (id.trim().isEmpty()) {
            mvpView.getDataFail("ID不能为空");
        } else {
            mapCommon();
            // The id goes under sm_al_ID, so 7 becomes { "sm_al_ID":"7"}.
            map.put("data", "{ \"sm_al_ID\":\"" + id + "\"}");
            addSubscription(apiStoresos.deleteAlarm(rb(map)), new ApiCallback<CommonResult>() {

                @Override
                public void onSuccess(CommonResult model) {
                    // Unlike deleteMXAlarm, only a 200 code triggers reGetAlarm; any other code
                    // reaches the view only through hideLoading.
                    if (model.getResultcode().equals(Constants.RESULT_200)){
                        mvpView.reGetAlarm();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mvpView.getDataFail(msg);
                }

                @Override
                public void onFinish() {
                    mvpView.hideLoading();
                }
            });
        }
    }
}
