/*
 * Fetches the documents of sos_doc_Type "1" and passes the whole Document to the view only when
 * the code is 200 and the list is non-empty. Request failures go to getDataFail, and onFinish
 * calls hideLoading in every case.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.Document;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class AlarmNoticePresenter extends BasePresenter<AlarmNoticeView> {
    public AlarmNoticePresenter(AlarmNoticeView view) {
        attachView(view);
    }

    public void selectalarmNotice() {
        mvpView.showLoading();
        mapCommon();
        map.put("sos_doc_Type", "1");
        addSubscription(apiStoresos.alarmNotice(rb(map)), new ApiCallback<Document>() {

            @Override
            public void onSuccess(Document msg) {
                if (Constants.RESULT_200.equals(msg.getResultcode())) {
                    // A 200 reply with an empty list, or any non-200 code, leaves the view with no
                    // callback except hideLoading.
                    if (msg.getData().size() > 0) {
                        mvpView.showAlarmNotice(msg);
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
