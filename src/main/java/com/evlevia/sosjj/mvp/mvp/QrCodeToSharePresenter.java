/*
 * Fetches the system resource with sos_sr_ID "7" and passes the URL of its first row to a
 * QrCodeToShareView through showSelectSystemResource.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.SystemResource;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/**
 *  查询二维码推广
 */

public class QrCodeToSharePresenter extends BasePresenter<QrCodeToShareView>{

    public QrCodeToSharePresenter(QrCodeToShareView view) {
        this.attachView(view);
    }

    /**
     *  查询二维码推广
     */
    public void selectSystemResource(){
        // Unlike PersonalCenterPresenter.selectSystemResource, the URL goes to the view rather
        // than into SysPar.
        mapCommon();
        map.put("sos_sr_ID","7");
        addSubscription(apiStoresos.selectSystemResource(rb(map)), new ApiCallback<SystemResource>() {
            @Override
            public void onSuccess(SystemResource model) {
                // A non-200 code, an empty list or onFailure make no view call, so this presenter
                // never uses getDataFail.
                if (Constants.RESULT_200.equals(model.getResultcode())){
                    if (model.getData().size() >0) {
                        mvpView.showSelectSystemResource(model.getData().get(0).getSos_sr_Url());
                    }else {
                        return;
                    }
                }
            }
            @Override
            public void onFailure(String msg) {
            }
            @Override
            public void onFinish() {
            }
        });
    }
}
