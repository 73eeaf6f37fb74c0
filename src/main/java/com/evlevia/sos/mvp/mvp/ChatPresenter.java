/*
 * Drives a chat screen with two independent requests. selectChatMessageMX loads a user's message
 * history and passes it to showChatMessage. updateToRead sends the user id to the UpdateRead call
 * and reports only failures. Both call mapCommon() before adding fields. Neither touches the
 * loading indicator, since both onFinish handlers are empty.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.ChatMessage;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/***
 * 智慧警务--聊天
 */
public class ChatPresenter extends BasePresenter<ChatView> {

    public ChatPresenter(ChatView view) {
        attachView(view);
    }

    /***
     * 智慧警务--查询历史聊天消息
     * @param userID  用户id
     */
    public void selectChatMessageMX(String userID) {
        mapCommon();
        map.put("userID", userID);
        // The history window is the fixed string "24" under the key hours, and isDelete "0" is
        // sent as a filter.
        map.put("hours", "24");
        map.put("isDelete", "0");
        addSubscription(apiStoresos.SelectChatMessageMX(rb(map)), new ApiCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage model) {
                mvpView.showChatMessage(model);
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

    /***
     * 智慧警务--更新已读消息
     */
    public void updateToRead(String sos_csr_UserID) {
        mapCommon();
        map.put("sos_csr_UserID", sos_csr_UserID);
        addSubscription(apiStoresos.UpdateRead(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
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
