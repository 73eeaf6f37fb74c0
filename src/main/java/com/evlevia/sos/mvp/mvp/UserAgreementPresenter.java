/*
 * Fetches the user agreement document by id for a UserAgreementView. It shows loading, calls
 * mapCommon(), adds sos_doc_ID and subscribes. Success goes to showUserAgreement, failure goes to
 * getDataFail, and onFinish hides loading.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.Document;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/**
 * 用户协议管理
 */
public class UserAgreementPresenter extends BasePresenter<UserAgreementView> {

    public UserAgreementPresenter(UserAgreementView view) {
        attachView(view);
    }

    /**
     * 用户协议管理
     *
     * @param sos_doc_ID  文档id
     */
    public void userAgreement(String sos_doc_ID) {
        // The id is not checked, so an empty sos_doc_ID is sent as given.
        mvpView.showLoading();

        mapCommon();
        map.put("sos_doc_ID", sos_doc_ID);
        addSubscription(apiStoresos.userAgreement(rb(map)), new ApiCallback<Document>() {
            @Override
            public void onSuccess(Document model) {
                mvpView.showUserAgreement(model);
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
