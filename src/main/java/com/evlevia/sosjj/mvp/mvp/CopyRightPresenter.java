/*
 * Loads the document whose sos_doc_ID is "3" and passes it to the view only when the code is 200
 * and the list has entries. Failures reach getDataFail, and onFinish calls hideLoading either way.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.Document;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class CopyRightPresenter extends BasePresenter<CopyRightView> {
    public CopyRightPresenter(CopyRightView view) {
        attachView(view);
    }

    public void copyRight() {
        mvpView.showLoading();
        mapCommon();
        map.put("sos_doc_ID", "3");
        addSubscription(apiStoresos.copyRight(rb(map)), new ApiCallback<Document>() {
            @Override
            public void onSuccess(Document msg) {
                if (msg.getResultcode().equals(Constants.RESULT_200)) {
                    // A 200 reply with no entries shows nothing, and the view only sees
                    // hideLoading.
                    if (msg.getData().size() > 0) {
                        mvpView.showCopyRight(msg);
                    }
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
