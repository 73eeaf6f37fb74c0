/*
 * Callbacks AlarmListPresenter uses; reGetAlarm follows a delete so the list can reload.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.Alarm;

public interface AlarmListView extends BaseView {
    void getDataFail(String message);

    void reGetAlarm();

    void showAlarm(Alarm model);
}
