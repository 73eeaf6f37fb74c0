/*
 * Callbacks the chat presenter uses to hand the view message pages, failure text, the end of a
 * refresh and account lookups.
 */
package com.evlevia.sos.mvp;

import com.evlevia.sos.model.ChatMessage;
import com.qk.common.mvp.BaseView;
import com.qk.contact.FriendInfo;

import java.util.List;

public interface ChatView extends BaseView {
	void getDataFail(String msg);
	
	void showInsertResourceRecord();
	
	void showChatMessage(boolean isLoadMore,List<ChatMessage> list);
	
	void finishReresh();
	
	String getAcccountForQueryWangyiAccount();
	
	FriendInfo getmFriendInfo();
}
