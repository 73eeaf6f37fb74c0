/*
 * Drives password recovery in two requests. sosSendMessage asks the server to send a code to the
 * phone, and forgetPassword then sends the phone, that code and the new password. On success, both
 * pass the server's result text to getDataFail first and then hand the whole result to the view.
 * No result code is checked here, so the view decides by the code.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {

    public ForgetPwdPresenter(ForgetPwdView view) {
        attachView(view);
    }

    public void sosSendMessage(String phone) {
        mapCommon();
        map.put("phone", phone);
        map.put("sendType", "1");

        addSubscription(apiStoresos.sosSendMessage(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                // The result text is shown through getDataFail whatever the code, so the view
                // cannot treat that call alone as a failure. showSosSendMessage follows with the
                // full model.
                mvpView.getDataFail(model.getResultcontent());
                mvpView.showSosSendMessage(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void forgetPassword(String phone, String code, String pwd) {

        mapCommon();
        map.put("phone", phone);
        map.put("validateNo", code);
        map.put("password", pwd);

        addSubscription(apiStoresos.forgetPassword(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                // As with the code request, the text goes out first and the model follows, so the
                // view sees the message before it learns the outcome.
                mvpView.getDataFail(model.getResultcontent());
                mvpView.showForgetPassword(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
