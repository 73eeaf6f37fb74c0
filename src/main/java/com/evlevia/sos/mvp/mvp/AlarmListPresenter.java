/*
 * Loads the first page of alarm records for one user and hands the result to an AlarmListView.
 * getAlarm rejects a blank user id locally. Otherwise it shows loading, fills the inherited
 * request map after mapCommon() and subscribes to the alarm call. The callback sends success to
 * showAlarm, failure to getDataFail, and hides loading in onFinish.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.Alarm;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class AlarmListPresenter extends BasePresenter<AlarmListView> {

    public AlarmListPresenter(AlarmListView view) {
        attachView(view);
    }

    /***
     * 智慧警务--预警列表
     * @param sm_al_ID      预警id
     * @param sm_al_UserID  用户编码
     */
    public void getAlarm(String sm_al_ID, String sm_al_UserID) {
        // The user id must be non-null because trim is called on it. An id of only spaces, such as
        // "  ", counts as blank and returns before showLoading.
        if (sm_al_UserID.trim().isEmpty()) {
            mvpView.getDataFail("请重新登录再试");
            return;
        }
        mvpView.showLoading();
        mapCommon();
        map.put("sm_al_ID", sm_al_ID);
        map.put("sm_al_UserID", sm_al_UserID);
        map.put("sm_al_UserName", "");
        map.put("sm_al_UserPhone", "");
        map.put("sm_al_CertNo", "");
        map.put("sm_al_Type", "");
        map.put("sm_al_TypeName", "");
        map.put("sm_al_Status", "");
        map.put("sm_al_IsDelete", "0");
        // Paging is fixed at page "1" with "5" rows, and the other filters go out as empty strings
        // except sm_al_IsDelete "0".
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
