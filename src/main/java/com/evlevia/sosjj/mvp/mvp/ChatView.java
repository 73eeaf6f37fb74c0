/*
 * Callbacks ChatPresenter uses for fetched messages, send results and errors, including server
 * result text after a delete.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.ChatMessage;
import com.evlevia.sos.model.CommonResult;

public interface ChatView extends BaseView {
    void showChatMessage(ChatMessage msg);
    void showInsertResourceRecord(CommonResult msg);
    void getDataFail(String errorMessage);
}
