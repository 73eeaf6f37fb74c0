/*
 * Callbacks that UserAgreementPresenter uses to deliver a fetched Document or an error message.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.Document;

public interface UserAgreementView extends BaseView {
    void showUserAgreement(Document data);

    void getDataFail(String msg);
}
