/*
 * Talks to the chat and system-parameter endpoints for the signed-in user, whose ID is read from
 * the shared static SysPar.sm_ui_ID. Three requests return quietly when that ID is empty, so
 * before login they do nothing. Results go to ChatView, and none of these calls show or hide
 * loading. querySysParam also writes server values back into SysPar's static fields, so other code
 * reading SysPar sees those values only after the reply arrives.
 */
package com.evlevia.sosjj.mvp.mvp;

import android.text.TextUtils;

import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.AVStatusMsgReq;
import com.evlevia.sos.model.ChatMessage;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.SysParam;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;
import com.qk.common.utils.LiveDataBus;

import org.json.JSONObject;

public class ChatPresenter extends BasePresenter<ChatView> {
    public ChatPresenter(ChatView view) {
        attachView(view);
    }

    public void selectChatMessageApp() {
        if (TextUtils.isEmpty(SysPar.sm_ui_ID)) {
            return;
        }
        mapCommon();
        map.put("userID", SysPar.sm_ui_ID);
        // hours "2400" and isDelete "0" are fixed filter values sent with every fetch.
        map.put("hours", "2400");
        map.put("isDelete", "0");
        addSubscription(apiStoresos.selectChatMessageApp(rb(map)), new ApiCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage msg) {
                // Non-200 replies are dropped without telling the view.
                if (Constants.RESULT_200.equals(msg.getResultcode())) {
                    mvpView.showChatMessage(msg);
                }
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

    public void updateToRead() {
        if (TextUtils.isEmpty(SysPar.sm_ui_ID)) {
            return;
        }
        mapCommon();
        map.put("sos_csr_UserID", SysPar.sm_ui_ID);
        // Success is ignored, so only failures reach the view.
        addSubscription(apiStoresos.updateRead(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult msg) {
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

    public void insertResourceRecord(String content) {
        // Empty or null content returns before any request is built.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mapCommon();
        // JSONObject.quote wraps content in double quotes and escapes quotes, backslashes and
        // control characters, so a message such as say "hi" stays valid JSON inside the data
        // string.
        map.put("data", "{ \"sos_rr_UserID\":\"" + SysPar.sm_ui_ID + "\", \"sos_rr_Type\":\"3\", \"sos_rr_Content\":"
                + JSONObject.quote(content) + ",\"sos_rr_IsChatType\":\"1\",\"sos_rr_Times\":\"0\"}");
        addSubscription(apiStoresos.insertResourceRecord(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                mvpView.showInsertResourceRecord(model);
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

    public void deleteChatAll() {
        if (TextUtils.isEmpty(SysPar.sm_ui_ID)) {
            return;
        }
        mapCommon();
        map.put("userID", SysPar.sm_ui_ID);
        addSubscription(apiStoresos.deleteChatAll(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                // The server's result text is shown through getDataFail even on success.
                mvpView.getDataFail(model.getResultcontent());
                // Posts TRUE on the HAVE_NEW_MSG channel after the clear, so that channel's
                // observers react.
                LiveDataBus.get().getChannel("HAVE_NEW_MSG").setValue(Boolean.TRUE);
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

    /**
     * The caller supplies the callback, so handling of the reply lives outside this presenter.
     * codeId becomes a String by concatenation, so 3 becomes "3". This request sends an
     * AVStatusMsgReq object rather than rb(map).
     */
    public void getSysMsgWithAVStatus(int codeId, ApiCallback subscriber) {
        AVStatusMsgReq msgReq = new AVStatusMsgReq();
        msgReq.setUserID(SysPar.sm_ui_ID);
        msgReq.setSos_st_CodeID("" + codeId);
        addSubscription(apiStoresos.getSysMsgWithAVStatus(msgReq), subscriber);
    }

    /**
     * Variant with an empty listener: it still refreshes the SysPar fields but discards the reply
     * afterwards.
     */
    public void querySysParam() {
        querySysParam(new ApiListen() {
            @Override
            public void success(SysParam model) {

            }
        });
    }

    /**
     * apiListen.success runs only when the code is 200 and the list is non-empty, and only after
     * SysPar has been updated; on failure it is never called.
     */
    public void querySysParam(ApiListen apiListen) {
        mapCommon();
        map.put("sos_sp_IsDelete", "0");
        addSubscription(apiStoresos.selectSysParam(rb(map)), new ApiCallback<SysParam>() {

            @Override
            public void onSuccess(SysParam model) {
                if (model.getResultcode().equals(Constants.RESULT_200)) {
                    if (model.getData().size() > 0) {
                        // copy known system parameters into the global settings by parameter ID
                        for (int i = 0; i < model.getData().size(); i++) {
                            switch (model.getData().get(i).getSos_sp_ID()) {
                                case "5":
                                    SysPar.filesvurl = model.getData().get(i).getSos_sp_Valve();
                                    break;
                                case "7":
                                    SysPar.wsurl = model.getData().get(i).getSos_sp_Valve();
                                    break;
                                case "8":
                                    // A value that is not an integer, or is below 10, resets
                                    // upinterval to 30: "abc" gives 30, "5" gives 30, and "60"
                                    // stays 60.
                                    try {
                                        SysPar.upinterval = Integer.parseInt(model.getData().get(i).getSos_sp_Valve());
                                    } catch (NumberFormatException e) {
                                        SysPar.upinterval = 30;
                                    }
                                    if (SysPar.upinterval < 10) {
                                        SysPar.upinterval = 30;
                                    }
                                    break;
                                case "9":
                                    SysPar.supportinfo = model.getData().get(i).getSos_sp_Valve();
                                    break;
                                case "10":
                                    SysPar.warnactivate = model.getData().get(i).getSos_sp_Valve();
                                    break;
                                // IDs other than 5, 7, 8, 9 and 10 are ignored; if an ID repeats,
                                // the later entry overwrites the earlier one.
                                default:
                                    break;
                            }
                        }
                        apiListen.success(model);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Only this callback checks mvpView for null before using it.
                if (mvpView != null){
                    mvpView.getDataFail(msg);
                }

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Receives the full SysParam reply after SysPar has been updated from it.
     */
    public interface ApiListen{
        void success(SysParam model);
    }

}
