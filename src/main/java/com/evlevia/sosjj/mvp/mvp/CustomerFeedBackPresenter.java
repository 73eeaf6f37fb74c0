/*
 * Sends a user's feedback text to the server and fetches that user's feedback records, reporting
 * each outcome to a CustomerFeedBackView. Both requests need SysPar.sm_ui_ID. When it is empty,
 * the view gets an error string and no request is made. Each method refills the inherited map,
 * wraps it with rb, and hands the call and its callback to addSubscription.
 */
package com.evlevia.sosjj.mvp.mvp;

import android.text.TextUtils;

import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.CustomerFeedBack;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

import org.json.JSONObject;

public class CustomerFeedBackPresenter extends BasePresenter<CustomerFeedBackView> {

    public CustomerFeedBackPresenter(CustomerFeedBackView view) {
        attachView(view);
    }

    /**
     * 提交客户问题反馈
     */
    public void insertCustomerFeedBack(String content) {
        // content must be non-null, because isEmpty is called on it directly; an empty string
        // stops here with a prompt to the view.
        if(content.isEmpty()) {
            mvpView.getDataFail("请输入内容哦");
            return;
        }

        if(TextUtils.isEmpty(SysPar.sm_ui_ID)) {
            mvpView.getDataFail("用户ID不能为空");
            return;
        }
        mapCommon();
        // The payload goes as one JSON string under "data". JSONObject.quote adds the surrounding
        // quotes and escapes the text, so He said "hi" becomes "He said \"hi\"". The user ID is
        // placed between literal quotes as it stands.
        map.put("data", "{ " +
                "\"sos_cfb_UserID\":\"" + SysPar.sm_ui_ID + "\", " +
                "\"sos_cfb_Content\":" + JSONObject.quote(content) + "}");

        addSubscription(apiStoresos.insertCustomerFeedBack(rb(map)),
                new ApiCallback<CommonResult>() {
		@Override
                    public void onSuccess(CommonResult model) {
                        // On a "200" code the view receives both the success callback and
                        // getDataFail with the same text, because the check has no else branch.
                        if(Constants.RESULT_200.equals(model.getResultcode())) {
                            mvpView.showInsertCustomerFeedBack(model.getResultcontent());
                        }
                        mvpView.getDataFail(model.getResultcontent());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failures from the request itself reach the view through the same
                        // getDataFail used for the local checks above.
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 获取客户问题反馈
     */
    public void selectAppCustomerFeedBack() {
        if(TextUtils.isEmpty(SysPar.sm_ui_ID)) {
            mvpView.getDataFail("用户ID不能为空");
            return;
        }

        mapCommon();
        // Unlike the insert, the user ID is sent as a plain map entry rather than wrapped in a
        // "data" JSON string.
        map.put("sos_cfb_UserID", SysPar.sm_ui_ID);

        addSubscription(apiStoresos.selectAppCustomerFeedBack(rb(map)),
                new ApiCallback<CustomerFeedBack>() {
                    @Override
                    public void onSuccess(CustomerFeedBack model) {
                        // The fetched model goes to the view as received; no result code is
                        // checked here, so the view must inspect it.
                        mvpView.showCustomerFeedBack(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
