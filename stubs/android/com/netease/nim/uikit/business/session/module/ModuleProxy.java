// Stand-in for NIM UIKit's ModuleProxy (the demo's source module, not served; the app's copy sends
// its own SendMessage and hands out the chat presenter): what the panels ask of the chat screen.
package com.netease.nim.uikit.business.session.module;

import com.evlevia.sos.mvp.contract.ChatContract;
import com.qk.chat.http.SendMessage;

public interface ModuleProxy {
    boolean sendMessage(SendMessage msg);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(SendMessage message);

    ChatContract.IChatPresenter getPresenter();
}
