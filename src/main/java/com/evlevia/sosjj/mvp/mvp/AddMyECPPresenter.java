/*
 * Looks up another user by user code and hands the first match to the view, refusing a match that
 * is the signed-in user. The constructor attaches the view so mvpView is set before selectUserInfo
 * runs. The request calls showLoading first, and onFinish calls hideLoading.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.common.Preferences;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.SosUserInfo;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class AddMyECPPresenter extends BasePresenter<AddMyECPView> {
    public AddMyECPPresenter(AddMyECPView view)  {
        attachView(view);
    }

    public void selectUserInfo(String sos_sui_UserCode) {
        mvpView.showLoading();
        mapCommon();
        map.put("sos_sui_UserCode", sos_sui_UserCode);
        addSubscription(apiStoresos.selectSosUserInfo(rb(map)), new ApiCallback<SosUserInfo>() {
            @Override
            public void onSuccess(SosUserInfo msg) {
                // The constant comes first, so a null result code falls to the else branch instead
                // of throwing.
                if (Constants.RESULT_200.equals(msg.getResultcode())) {
                    if (msg.getData().size() > 0) {
                        // Only the first element is compared with Preferences.getUserId(); a match
                        // gives the cannot-add-yourself message instead of showing the user.
                        if (msg.getData().get(0).getSos_sui_ID().equals(Preferences.getUserId())) {
                            mvpView.getDataFail("不能添加自己为紧急联系人");
                        } else {
                            mvpView.showUserInfo(msg.getData().get(0));
                        }
                    } else {
                        mvpView.getDataFail("用户不存在");
                    }
                } else {
                    // A non-200 code and an empty list both end in the same user-not-found
                    // message.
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
