/*
 * Requests the call-access record for the logged-in user and passes it, together with the
 * requested answering mode, to ChatFunctionView.
 */
package com.evlevia.sosjj.ui.fragment;

import com.evlevia.sosjj.common.Preferences;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class ChatFunctionPresenter extends BasePresenter<ChatFunctionView> {

    boolean isTest = false;
    public ChatFunctionPresenter(ChatFunctionView mvpView) {
        attachView(mvpView);
    }


    /*查询通话接入组
     answeringMode	接听方式	1：语音，2：视频
     */
    public void selectJieAccid(int answeringMode) {
        // Without a saved user id, no request is made and the view gets no callback.
        if(Preferences.getUserId().isEmpty()) return;
        mapCommon();
        map.put("userID", Preferences.getUserId());
        addSubscription(apiStoresos.selectJieAccid(rb(map)), new ApiCallback<JieAccid>() {
            @Override
            public void onSuccess(JieAccid model) {
                // Only a RESULT_200 code delivers data. Any other code, and any transport failure,
                // sends a message to getDataFail instead.
                if(Constants.RESULT_200.equals(model.getResultcode())) {
                    mvpView.showSelectJieAccid(model.getData(),answeringMode);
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

            }
        });
    }




}
