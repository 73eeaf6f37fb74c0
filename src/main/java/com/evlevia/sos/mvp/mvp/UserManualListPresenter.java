/*
 * Loads the user manual list for a UserManualListView. It calls mapCommon() and subscribes, sends
 * success to showUserManual and failure to getDataFail, and hides loading in onFinish.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.UserManual;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/***
 * 用户手册列表
 */
public class UserManualListPresenter extends BasePresenter<UserManualListView> {

    public UserManualListPresenter(UserManualListView view) {
        attachView(view);
    }

    /**
     * 用户手册列表
     */
    public void selectUserManual() {
        // Only mapCommon() prepares the map here, and no method-specific keys are added.
        mapCommon();
        addSubscription(apiStoresos.selectUserManual(rb(map)), new ApiCallback<UserManual>() {
            @Override
            public void onSuccess(UserManual model) {
                mvpView.showUserManual(model);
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
