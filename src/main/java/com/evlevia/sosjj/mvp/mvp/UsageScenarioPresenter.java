/*
 * Fetches the usage scenarios through selectUsageScenario and passes the whole model to a
 * UsageScenarioView. Loading is shown before the request and hidden in onFinish.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.model.UsageScenario;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/**
 *  查询 获取应急场景 接口
 */

public class UsageScenarioPresenter extends BasePresenter<UsageScenarioView>{
    public UsageScenarioPresenter(UsageScenarioView view) {
        attachView(view);
    }
    public void selectUsageScenario(){
        mvpView.showLoading();
        mapCommon();
        map.put("sos_us_ID","");
        addSubscription(apiStoresos.selectUsageScenario(rb(map)), new ApiCallback<UsageScenario>() {
            @Override
            public void onSuccess(UsageScenario model) {
                // The model is passed on without checking its result code, so the view must check
                // it.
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
