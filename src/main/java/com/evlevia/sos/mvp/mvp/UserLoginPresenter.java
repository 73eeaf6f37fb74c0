/*
 * Checks that account and password are not empty, then logs in through apiStorehly. It hands the
 * UserInfo from the sosjj model package to a UserLoginView, or sends the failure message to
 * getDataFail.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sosjj.model.UserInfo;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/***
 * 登录
 */
public class UserLoginPresenter extends BasePresenter<UserLoginView> {

    public UserLoginPresenter(UserLoginView view) {
        attachView(view);
    }

    /***
     * 登录
     */
    public void getUserLogin(String userID, String password) {
        // The checks run in order, so with both fields empty only the account message is shown.
        // isEmpty does not trim, so an account of " " passes.
        if (userID.isEmpty()) {
            mvpView.getDataFail("账号不能为空");
            return;
        }
        if (password.isEmpty()) {
            mvpView.getDataFail("密码不能为空");
            return;
        }
        mapCommon();
        map.put("userID", userID);
        map.put("password", password);
        addSubscription(apiStorehly.userLogin(rb(map)), new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo model) {
                mvpView.showUserLogin(model);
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
