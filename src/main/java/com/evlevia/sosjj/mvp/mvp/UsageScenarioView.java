/*
 * Receives UsageScenarioPresenter's full response model or its failure message.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.model.UsageScenario;

public interface UsageScenarioView extends BaseView  {
        void showUsageScenario(UsageScenario result);
        void getDataFail(String msg);
}
