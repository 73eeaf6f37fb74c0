/*
 * Sends a password change for the user in SysPar.userInfo and reports the outcome to an
 * UpdateUserPwdView. A loading indicator is shown once the request is built and hidden in
 * onFinish.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class UpdateUserPwdPresenter extends BasePresenter<UpdateUserPwdView> {
    public UpdateUserPwdPresenter(UpdateUserPwdView view) {
        attachView(view);
    }

    public void UpdatePassword(String oldPwd,String newPwd) {
        // Without a user, the method reports and returns before mapCommon() or showLoading, so no
        // hideLoading is owed.
        if (SysPar.userInfo == null) {
            mvpView.getDataFail("请先登录");
            return;
        }
        mapCommon();
        map.put("userCode", SysPar.userInfo.getSm_ui_UserCode());
        map.put("oldPassword", oldPwd);
        map.put("newPassword", newPwd);
        // The user code and token come from the stored userInfo; the caller supplies only the two
        // passwords.
        map.put("token", SysPar.userInfo.getToken());
        mvpView.showLoading();
        addSubscription(apiStoresos.updatePassword(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                // Both outcomes carry the server's resultcontent: showUpdatePassword on
                // RESULT_200, getDataFail otherwise.
                if (Constants.RESULT_200.equals(model.getResultcode())) {
                    mvpView.showUpdatePassword(model.getResultcontent());
                }else {
                    mvpView.getDataFail(model.getResultcontent());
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
