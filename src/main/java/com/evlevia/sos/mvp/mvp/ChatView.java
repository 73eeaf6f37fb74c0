/*
 * Callbacks that receive chat history or an error message.
 */
package com.evlevia.sos.mvp.mvp;

import com.evlevia.sos.model.ChatMessage;

public interface ChatView extends BaseView {
    void showChatMessage(ChatMessage model);

    void getDataFail(String msg);
}
