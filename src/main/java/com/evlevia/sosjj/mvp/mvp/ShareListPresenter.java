/*
 * Asks selectUserInfo for records matching sm_ui_extensionID set to SysPar.sm_ui_ID, and shows
 * them in a ShareListView. A loading indicator is shown before the request and hidden in onFinish.
 */
package com.evlevia.sosjj.mvp.mvp;

import android.text.TextUtils;

import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.UserInfoL;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/**
 *  查看自己的推广列表
 */

public class ShareListPresenter extends BasePresenter<ShareListView>{
    public ShareListPresenter(ShareListView view) {
        this.attachView(view);
    }
    public void selectShareList() {
        // A null or empty ID is reported through getDataFail, and showLoading is not called on
        // this path.
        if (TextUtils.isEmpty(SysPar.sm_ui_ID))
            mvpView.getDataFail("用户ID不能为空");
        else {
            mvpView.showLoading();
            mapCommon();
            map.put("sm_ui_extensionID",SysPar.sm_ui_ID);
            addSubscription(apiStoresos.selectUserInfo(rb(map)), new ApiCallback<UserInfoL>() {
                @Override
                public void onSuccess(UserInfoL model) {
                    // The && skips getData() when the code is not RESULT_200; that case and an
                    // empty list both get the same encouragement message.
                    if (Constants.RESULT_200.equals(model.getResultcode()) && model.getData().size() >0){
                        mvpView.showShareList(model.getData());
                    }else {
                        mvpView.getDataFail("你暂时还没有推广用户,继续努力推广吧！");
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
