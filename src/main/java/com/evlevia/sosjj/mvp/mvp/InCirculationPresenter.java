/*
 * Loads one page of internal circulation records for a given type and ID and passes the result to
 * the view. A loading indicator is shown when the request starts and hidden in onFinish.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.model.InternalCirculation;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

public class InCirculationPresenter extends BasePresenter<InCirculationView> {

    public InCirculationPresenter(InCirculationView mvpView) {
        attachView(mvpView);
    }

    /**
     * 获取内部流通信息
     */
    public void selectInCirculation(String type, String id) {
        mvpView.showLoading();
        mapCommon();
        map.put("sos_ic_type", type);
        map.put("sos_ar_ID", id);
        // Only the first page of up to 100 rows is requested, so any records past the hundredth
        // are not fetched.
        map.put("page", "1");
        map.put("rows", "100");

        addSubscription(apiStoresos.selectInCirculation(rb(map)),
                new ApiCallback<InternalCirculation>() {
            @Override
            public void onSuccess(InternalCirculation model) {
                mvpView.showInternalCirculation(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                // This pairs with the showLoading call at the start of selectInCirculation. Hiding
                // it here rather than in onSuccess or onFailure keeps it in one place.
                mvpView.hideLoading();
            }
        });
    }
}
