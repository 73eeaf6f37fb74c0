/*
 * Each history query builds a P2PQueryChatHistoryReq from the user's id and the friend's account
 * from the view. subscribe runs it on an IO thread and hands the reply to the view on the main
 * thread. mPage counts the pages on screen: loadMore raises it only after a non-empty page, and
 * refresh fetches all of those pages in one request. Server rows become ChatMessage objects, so
 * the shared ChatView can show them.
 */
package com.evlevia.sos.mvp.presenter;

import com.evlevia.sos.http.P2PInsertChatMsgReq;
import com.evlevia.sos.http.P2PQueryChatHistoryRep;
import com.evlevia.sos.http.P2PQueryChatHistoryReq;
import com.evlevia.sos.http.P2PRetrofitUtil;
import com.evlevia.sos.model.ChatMessage;
import com.evlevia.sos.mvp.ChatView;
import com.evlevia.sos.mvp.contract.ChatContract;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.ui.fragment.JieAccid;
import com.qk.chat.http.SendMessage;
import com.qk.common.base.AbCallback;
import com.qk.common.http.BaseRep;
import com.qk.common.http.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The one-to-one chat with the view's account (ChatInfo paths): history paged as the alarm chat's,
 * text messages sent, the friend's messages marked read. It has no clearing, uploads or calls.
 */
public class P2pChatPresenter implements ChatContract.IChatPresenter {

	private static final int PAGE_SIZE = 10;
	/**
	 * Starts at 1 and grows only in a successful loadMore. Nothing here resets it.
	 */
	private int mPage = 1;// 页数
	private final ChatView mvpView;

	public P2pChatPresenter(ChatView view) {
		mvpView = view;
	}

	/** The user's address-book id, which the friends and their messages are keyed by. */
	private static String myId() {
		return SysPar.userInfo.getTxl_ID();
	}

	@Override
	public void refresh() {
		// Fetches every loaded page as a single page 1. With mPage at 3 it asks for 30 rows, so
		// the screen is redrawn without losing older messages.
		queryChatHistory(false, 1, mPage * PAGE_SIZE);
	}

	@Override
	public void loadMore() {
		// Asks for the next page of 10. mPage advances only in the reply, once rows have arrived,
		// so an empty or failed reply leaves it for the next try.
		queryChatHistory(true, mPage + 1, PAGE_SIZE);
	}

	@Override
	public void selectChatMessageApp() {
		// The first load asks for page 1 with 10 rows and leaves mPage as it is.
		queryChatHistory(false, 1, PAGE_SIZE);
	}

	private void queryChatHistory(final boolean isLoadMore, int page, int rows) {
		P2PQueryChatHistoryReq req = new P2PQueryChatHistoryReq();
		req.setSm_ci_FromID(myId());
		req.setSm_ci_ToID(mvpView.getAcccountForQueryWangyiAccount());
		req.setPage(page + "");
		req.setRows(rows + "");
		subscribe(P2PRetrofitUtil.getService().queryChatHistory(req), new SimpleObserver<BaseRep<List<P2PQueryChatHistoryRep>>>() {
			@Override
			public void call(BaseRep<List<P2PQueryChatHistoryRep>> rep) {
				// Ends the refresh state first, so it stops whether or not the reply succeeds.
				mvpView.finishReresh();
				// Only the result code "200" counts as success. Any other code shows the server's
				// message text.
				if (!"200".equals(rep.getResultcode())) {
					mvpView.getDataFail(rep.getResultcontent());
					return;
				}
				List<ChatMessage> list = new ArrayList<>();
				if (rep.getData() != null) {
					for (P2PQueryChatHistoryRep row : rep.getData()) {
						list.add(toChatMessage(row));
					}
				}
				if (isLoadMore) {
					// An empty next page only shows a toast. mPage stays the same and nothing is
					// added.
					if (list.isEmpty()) {
						mvpView.toast("没有更多消息了");
						return;
					}
					mPage = mPage + 1;
				}
				// newest first from the server, oldest first on screen
				Collections.reverse(list);
				mvpView.showChatMessage(isLoadMore, list);
			}

			@Override
			public void onError(Throwable e) {
				// Errors also end the refresh and pass on the exception's message, which may be
				// null.
				mvpView.finishReresh();
				mvpView.getDataFail(e.getMessage());
			}
		});
	}

	/** The friend's messages show on the left (type "0"), the user's on the right. */
	private ChatMessage toChatMessage(P2PQueryChatHistoryRep row) {
		ChatMessage message = new ChatMessage();
		message.setSos_cm_ID(row.getSm_ci_ID() + "");
		message.setSos_cm_Content(row.getSm_ci_Content());
		message.setSos_cm_CreateTime(row.getSm_ci_Receive());
		// Every row gets read type "3" and times "0", whatever the server sent.
		message.setSos_cm_RdType("3");
		message.setSos_cm_Times("0");
		// The ids are compared as strings. With myId "42", a row from 42 gets type "1" and a row
		// from any other sender gets "0".
		message.setSos_cm_Type(myId().equals(row.getSm_ci_FromID() + "") ? "1" : "0");
		return message;
	}

	@Override
	public void updateToRead() {
		P2PQueryChatHistoryReq req = new P2PQueryChatHistoryReq();
		// The direction is reversed from the history query, so the messages marked read are the
		// ones from the friend to the user.
		req.setSm_ci_FromID(mvpView.getAcccountForQueryWangyiAccount());
		req.setSm_ci_ToID(myId());
		subscribe(P2PRetrofitUtil.getService().updateReadStatus(req), new SimpleObserver<BaseRep>() {
			@Override
			public void call(BaseRep rep) {
			}
		});
	}

	@Override
	public void insertResourceRecord(String content) {
		// Wraps the text in a SendMessage of type "3". sendMessage uses only its content.
		sendMessage(new SendMessage("3", content));
	}

	@Override
	public void sendMessage(SendMessage message) {
		P2PInsertChatMsgReq req = new P2PInsertChatMsgReq();
		P2PInsertChatMsgReq.DataBean data = req.new DataBean();
		data.setSm_ci_FromID(myId());
		data.setSm_ci_ToID(mvpView.getAcccountForQueryWangyiAccount());
		data.setSm_ci_Content(message.sos_rr_Content);
		data.setSm_ci_ReceiveState("0");
		req.setData(data);
		subscribe(P2PRetrofitUtil.getService().inserMsg(req), new SimpleObserver<BaseRep>() {
			@Override
			public void call(BaseRep rep) {
				// On success only showInsertResourceRecord is called. No message is added to the
				// list here.
				if ("200".equals(rep.getResultcode())) {
					mvpView.showInsertResourceRecord();
				} else {
					mvpView.getDataFail(rep.getResultcontent());
				}
			}
		});
	}

	private <T> void subscribe(Observable<T> observable, SimpleObserver<T> observer) {
		// The request runs on an IO thread and the observer runs on the main thread, so the
		// callbacks can touch views.
		observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
	}

	@Override
	public void deleteChatAll() {
	}

	@Override
	public void querySysParam() {
	}

	@Override
	public void getSysMsgWithAVStatus(int codeId, ApiCallback apiCallback) {
	}

	@Override
	public void uploadFile(File file, AbCallback<String> cb) {
	}

	@Override
	public void queryWangyiAccount(String accid, AbCallback<JieAccid> cb) {
	}
}
