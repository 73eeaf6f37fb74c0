/*
 * Asks the server for one document with sos_doc_Type fixed at "6" and hands it to a
 * UserAgreementView. The view's loading indicator is shown before the request and hidden in
 * onFinish. The parsed Document goes to showUserAgreement and a failure message goes to
 * getDataFail.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.Document;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class UserAgreementPresenter extends BasePresenter<UserAgreementView> {
    public UserAgreementPresenter(UserAgreementView view) {
        attachView(view);
    }

    public void userAgreement() {
        mvpView.showLoading();
        mapCommon();
        map.put("sos_doc_Type", "6");

        addSubscription(apiStoresos.userAgreement(rb(map)), new ApiCallback<Document>() {
            @Override
            public void onSuccess(Document data) {
                mvpView.showUserAgreement(data);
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
