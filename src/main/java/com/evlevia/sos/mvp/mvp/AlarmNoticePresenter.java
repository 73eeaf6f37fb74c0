/*
 * Loads one notice document by its id for an AlarmNoticeView. selectalarmNotice shows loading,
 * calls mapCommon() and puts the id into the inherited map, then subscribes. Success goes to
 * showAlarmNotice, failure goes to getDataFail, and onFinish hides loading.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.Document;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/***
 * 智慧警务--预警通告内容
 */
public class AlarmNoticePresenter extends BasePresenter<AlarmNoticeView> {

    public AlarmNoticePresenter(AlarmNoticeView view) {
        attachView(view);
    }

    /***
     * 智慧警务--预警通告内容
     * @param sos_doc_ID  文档id
     */
    public void selectalarmNotice(String sos_doc_ID) {
        // The id is not checked here, so an empty id is sent as given.
        mvpView.showLoading();
        mapCommon();
        map.put("sos_doc_ID", sos_doc_ID);
        addSubscription(apiStoresos.alarmNotice(rb(map)), new ApiCallback<Document>() {
            @Override
            public void onSuccess(Document model) {
                mvpView.showAlarmNotice(model);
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
