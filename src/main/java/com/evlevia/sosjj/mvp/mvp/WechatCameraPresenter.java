/*
 * Saves one chat message record for a user on the server. On any successful reply, whatever result
 * code it carries, it posts true on the "HAVE_NEW_MSG" LiveDataBus channel. Only a failed request
 * reaches the WechatCameraView.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;
import com.qk.common.utils.LiveDataBus;

import org.json.JSONObject;

public class WechatCameraPresenter extends BasePresenter<WechatCameraView> {
    public WechatCameraPresenter(WechatCameraView view) {
        attachView(view);
    }

    /**
     * 新增消息
     *
     * @param content
     */
    public void insertResourceRecord(String userID, String type, String content, String IsChatType, String times) {
        // Only content is escaped; userID, type, IsChatType and times are placed between quotes as
        // given, so they are expected to hold no quote or backslash.
        mapCommon();
        // JSONObject.quote escapes the content, so a quote, backslash or newline in it stays text.
        map.put("data", "{ \"sos_rr_UserID\":\"" + userID + "\", \"sos_rr_Type\":\"" + type + "\", \"sos_rr_Content\":" + JSONObject.quote(content) + ",\"sos_rr_IsChatType\":\"" + IsChatType + "\",\"sos_rr_Times\":\"" + times + "\"}");

        addSubscription(apiStoresos.insertResourceRecord(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                LiveDataBus.get().getChannel("HAVE_NEW_MSG").setValue(true);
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
