/*
 * Callbacks AlarmListPresenter uses to deliver alarm results or an error message.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.Alarm;

public interface AlarmListView extends BaseView {
    void showAlarm(Alarm model);

    void getDataFail(String msg);

}
