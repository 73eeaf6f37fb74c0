/*
 * Checks whether a user has signed in today and passes the returned CommonResult to a
 * PersonalCenterView. A blank id fails locally through getDataFail. Otherwise the id is sent after
 * mapCommon(), success goes to showIsSignInToDay, and onFinish hides loading.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/***
 * 智慧警务--个人信息
 */
public class PersonalCenterPresenter extends BasePresenter<PersonalCenterView> {

    public PersonalCenterPresenter(PersonalCenterView view) {
        attachView(view);
    }

    /**
     * 智慧警务--判断用户当天是否签到
     *
     * @param sos_si_UserID userID
     */
    public void selectIsSignInToDay(String sos_si_UserID) {
        // An id of only spaces counts as blank, and the early return skips the request entirely.
        if (sos_si_UserID.trim().isEmpty()) {
            mvpView.getDataFail("用户编码不能为空");
            return;
        }
        mapCommon();
        map.put("sos_si_UserID", sos_si_UserID);
        addSubscription(apiStoresos.selectIsSignInToDay(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                mvpView.showIsSignInToDay(model);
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
