/*
 * Declares what a chat screen can ask of its presenter: paged loading of chat messages, marking
 * them read, posting text or a message record, clearing the chat, loading system parameters,
 * fetching a status message, uploading a file and an account lookup.
 */
package com.evlevia.sos.mvp.contract;

import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.ui.fragment.JieAccid;
import com.qk.chat.http.SendMessage;
import com.qk.common.base.AbCallback;
import com.qk.common.mvp.IPresenter;

import java.io.File;

public interface ChatContract {
	
	interface IChatPresenter extends IPresenter {
		
		/** 刷新*/
		void refresh();
		/** 加载更多*/
		void loadMore();
		
		void selectChatMessageApp();
		
		void updateToRead();
		
		void insertResourceRecord(String content);
		
		void deleteChatAll();
		
		void querySysParam();
		
		void getSysMsgWithAVStatus(int codeId, ApiCallback apiCallback);
		
		void sendMessage(SendMessage message);
		
		void uploadFile(File file, AbCallback<String> cb);
		
		void queryWangyiAccount(String accid, AbCallback<JieAccid> cb);
	}
	
}
