package com.evlevia.sos.mvp.presenter;

import com.evlevia.sos.mvp.ChatView;

/**
 * The system notices' chat: the service's messages to the signed-in user come in the alarm chat's
 * stream (CustomerServiceReply paths), so it is that chat under its own title.
 */
public class SysChatPresenter extends AlarmChatPresenter {

	/**
	 * Adds nothing, so every call behaves as in AlarmChatPresenter.
	 */
	public SysChatPresenter(ChatView view) {
		super(view);
	}
}
