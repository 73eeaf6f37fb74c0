/*
 * Looks up a user by code through the selectUserInfo endpoint and shows the first match, unless
 * its ID equals the signed-in ID held in SysPar.sm_ui_ID. Loading is shown before the call and
 * hidden in onFinish; errors and not-found results go to getDataFail.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.UserInfoL;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class AddMyEcpPresenter extends BasePresenter<AddMyEcpView> {
    public AddMyEcpPresenter(AddMyEcpView view) {
        attachView(view);
    }

    public void selectUserInfo(String sm_ui_UserCode) {
        mvpView.showLoading();
        mapCommon();
        // The argument is sent under the key sos_sui_UserCode, even though the parameter is named
        // sm_ui_UserCode.
        map.put("sos_sui_UserCode", sm_ui_UserCode);
        addSubscription(apiStoresos.selectUserInfo(rb(map)), new ApiCallback<UserInfoL>() {
            @Override
            public void onSuccess(UserInfoL msg) {
                if (Constants.RESULT_200.equals(msg.getResultcode())) {
                    if (msg.getData().size() > 0) {
                        // Self-detection reads the static SysPar.sm_ui_ID, so that value must
                        // already hold the signed-in ID when the reply arrives.
                        if (msg.getData().get(0).getSm_ui_ID().equals(SysPar.sm_ui_ID)) {
                            mvpView.getDataFail("不能添加自己为紧急联系人");
                        } else {
                            mvpView.showUserInfo(msg.getData().get(0));
                        }
                    } else {
                        mvpView.getDataFail("用户不存在");
                    }
                } else {
                    // A non-200 code and an empty list both give the same user-not-found message.
                    mvpView.getDataFail("用户不存在");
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
