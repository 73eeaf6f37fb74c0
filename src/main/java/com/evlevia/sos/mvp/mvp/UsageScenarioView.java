/*
 * Callbacks that receive the UsageScenario or an error message.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.UsageScenario;

/***
 * 用户手册的使用场景
 */
public interface UsageScenarioView extends BaseView {
    void showUsageScenario(UsageScenario model);

    void getDataFail(String msg);

}
