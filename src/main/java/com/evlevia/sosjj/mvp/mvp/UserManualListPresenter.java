/*
 * Fetches the user manual list and passes it to a UserManualListView, reporting request failures
 * through getDataFail and hiding the loading indicator in onFinish.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.UserManual;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class UserManualListPresenter extends BasePresenter<UserManualListView> {
    public UserManualListPresenter(UserManualListView view) {
        attachView(view);
    }

    public void selectUserManual() {
        mapCommon();

        addSubscription(apiStoresos.selectUserManual(rb(map)), new ApiCallback<UserManual>() {
            @Override
            public void onSuccess(UserManual model) {
                if (Constants.RESULT_200.equals(model.getResultcode())) {
                    // The view is called only when the code equals RESULT_200 and the list has at
                    // least one entry; otherwise nothing is shown.
                    if (model.getData().size() > 0) {
                        mvpView.showUserManual(model);
                    }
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
