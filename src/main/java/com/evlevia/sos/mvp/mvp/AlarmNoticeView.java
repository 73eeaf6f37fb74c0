/*
 * View callbacks that receive the notice Document or an error message.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.Document;

/***
 * 智慧警务--预警通告内容
 */
public interface AlarmNoticeView extends BaseView {
    void showAlarmNotice(Document model);

    void getDataFail(String msg);

}
