/*
 * Loads one user-manual usage scenario by id for a UsageScenarioView. It shows loading, calls
 * mapCommon(), adds sos_us_ID and subscribes. Success goes to showUsageScenario, failure goes to
 * getDataFail, and onFinish hides loading.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.UsageScenario;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/***
 * 用户手册的使用场景
 */
public class UsageScenarioPresenter extends BasePresenter<UsageScenarioView> {

    public UsageScenarioPresenter(UsageScenarioView view) {
        attachView(view);
    }

    /**
     * 用户手册的使用场景
     *
     * @param sos_us_ID  使用场景id
     */
    public void selectUsageScenario(String sos_us_ID) {
        // showLoading runs before the map is built, so the indicator is up for the whole request
        // until onFinish hides it.
        mvpView.showLoading();
        mapCommon();
        map.put("sos_us_ID", sos_us_ID);
        addSubscription(apiStoresos.selectUsageScenario(rb(map)), new ApiCallback<UsageScenario>() {
            @Override
            public void onSuccess(UsageScenario model) {
                mvpView.showUsageScenario(model);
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
