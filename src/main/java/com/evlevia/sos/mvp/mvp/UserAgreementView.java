/*
 * Callbacks that receive the agreement Document or an error message.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.Document;

/**
 * 用户协议管理
 */
public interface UserAgreementView extends BaseView {
    void showUserAgreement(Document model);

    void getDataFail(String msg);

}
