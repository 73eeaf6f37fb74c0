/*
 * Callbacks AlarmNoticePresenter uses to show notice documents or an error.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.Document;

public interface AlarmNoticeView  extends BaseView {
    void showAlarmNotice(Document model);
    void getDataFail(String message);
}
