/*
 * Drives the chat screen: most request methods fill the inherited parameter map, send it through
 * apiStoresos and report back to the attached ChatView, mainly through showChatMessage,
 * showInsertResourceRecord or getDataFail. Message paging keeps one counter, mPage, which only a
 * non-empty load-more reply advances and which refresh uses to reload everything shown so far.
 * querySysParam copies server settings into static SysPar fields that other calls read later, such
 * as filesvurl for uploadFile. uploadFile and queryWangyiAccount skip the map and report through
 * the caller's AbCallback.
 */
package com.evlevia.sos.mvp.presenter;

import android.os.StrictMode;
import android.text.TextUtils;

import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;
import com.evlevia.sos.model.AVStatusMsgReq;
import com.evlevia.sos.model.ChatMessage;
import com.evlevia.sos.model.ChatMessageRep;
import com.evlevia.sos.model.SysParam;
import com.evlevia.sos.mvp.ChatView;
import com.evlevia.sos.mvp.contract.ChatContract;
import com.evlevia.sosjj.ui.fragment.JieAccid;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.CommonResult;
import com.qk.chat.http.MsgRetrofitUtil;
import com.qk.chat.http.QueryWangyiInfoReq;
import com.qk.chat.http.SendMessage;
import com.qk.common.base.AbCallback;
import com.qk.common.http.SimpleObserver;
import com.qk.common.utils.LiveDataBus;
import com.qk.common.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmChatPresenter extends BasePresenter<ChatView> implements ChatContract.IChatPresenter {
	
	/**
	 * Rows per page; together with mPage it sizes both page requests and the refresh reload.
	 */
	private static final int PAGE_SIZE = 10;
	/**
	 * Highest page loaded so far, starting at 1; only a load-more reply with messages raises it.
	 */
	private int mPage = 1;// 页数
	private SimpleDateFormat dateFormat;
	
	public AlarmChatPresenter(ChatView view) {
		attachView(view);
	}
	
	@Override
	public void refresh() {
		// Reloads from page 1 with every page seen so far in one request: at mPage 3 it asks for
		// 30 rows, so the list keeps all that was already loaded.
		selectChatMessageApp(false, 1, mPage * PAGE_SIZE);
	}
	
	@Override
	public void loadMore() {
		// 页数在加载成功后才递增
		selectChatMessageApp(true, mPage + 1, PAGE_SIZE);
	}
	
	@Override
	public void selectChatMessageApp() {
		// Loads the newest 10 messages without touching mPage.
		selectChatMessageApp(false, 1, PAGE_SIZE);
	}
	
	/**
	 * Shared loader: asks for the user's undeleted messages of the last 24 hours, newest first, at
	 * the given page and row count, and passes isLoadMore through to the view; nothing is sent
	 * while SysPar.sm_ui_ID is empty.
	 */
	private void selectChatMessageApp(final boolean isLoadMore, int page, int rows) {
		if (TextUtils.isEmpty(SysPar.sm_ui_ID)) {
			return;
		}
		mapCommon();
		map.put("userID", SysPar.sm_ui_ID);
		map.put("hours", "24");
		map.put("isDelete", "0");
		map.put("page", page + "");
		map.put("rows", rows + "");
		map.put("orderby", "desc");
		addSubscription(apiStoresos.selectChatMessageApp(rb(map)), new ApiCallback<ChatMessageRep>() {
			@Override
			public void onSuccess(ChatMessageRep rep) {
				// The refresh indicator is stopped on every reply, whatever its result code;
				// onFinish stops it again.
				mvpView.finishReresh();
				// Any result code other than "200" leaves the message list untouched.
				if ("200".equals(rep.getResultcode())) {
					if (isLoadMore) {
						// An empty or missing page on load-more keeps mPage, shows a toast and
						// stops, so the view receives no list.
						if (rep.getData() != null && rep.getData().size() > 0) {
							mPage = mPage + 1;
						} else {
							mvpView.toast("没有更多消息了");
							return;
						}
					}
					List<ChatMessage> lists = rep.getData();
					// Reverses the returned list in place; the server sends newest first, and the
					// view gets it oldest first. A reply without a list reaches the view as null.
					if (lists != null) {
						Collections.reverse(lists);
					}
					mvpView.showChatMessage(isLoadMore, rep.getData());
				}
			}
			
			@Override
			public void onFailure(String msg) {
				mvpView.finishReresh();
				mvpView.getDataFail(msg);
			}
			
			@Override
			public void onFinish() {
				mvpView.finishReresh();
			}
		});
		
	}
	
	/**清理消息标记*/
	@Override
	public void updateToRead() {
		if (TextUtils.isEmpty(SysPar.sm_ui_ID)) {
			return;
		}
		mapCommon();
		// Marks the user's messages read; success changes nothing on screen and only failure is
		// reported.
		map.put("sos_csr_UserID", SysPar.sm_ui_ID);
		addSubscription(apiStoresos.updateRead(rb(map)), new ApiCallback<CommonResult>() {
			@Override
			public void onSuccess(CommonResult commonResult) {
			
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
	
	@Override
	public void insertResourceRecord(String content) {
		// Empty or null content sends nothing and reports nothing.
		if (TextUtils.isEmpty(content)) {
			return;
		}
		mapCommon();
		// Builds the JSON by hand: the content goes through JSONObject.quote, which escapes it and
		// adds its surrounding quotes, while type 3, chat type 1 and times 0 are fixed.
		map.put("data", "{ \"sos_rr_UserID\":\"" + SysPar.sm_ui_ID + "\"" +
						", \"sos_rr_Type\":\"3\"" +
						", \"sos_rr_Content\":" + JSONObject.quote(content) +
						",\"sos_rr_IsChatType\":\"1\"" +
						",\"sos_rr_Times\":\"0\"}");
		addSubscription(apiStoresos.insertResourceRecord(rb(map)), new ApiCallback<CommonResult>() {
			@Override
			public void onSuccess(CommonResult commonResult) {
				mvpView.showInsertResourceRecord();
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
	
	/**清除对应用户的聊天信息*/
	@Override
	public void deleteChatAll() {
		if (TextUtils.isEmpty(SysPar.sm_ui_ID)) {
			return;
		}
		mapCommon();
		map.put("userID", SysPar.sm_ui_ID);
		addSubscription(apiStoresos.deleteChatAll(rb(map)), new ApiCallback<CommonResult>() {
			@Override
			public void onSuccess(CommonResult commonResult) {
				// On success the server's result text is shown through getDataFail, and true is
				// posted on the HAVE_NEW_MSG channel for other listeners.
				mvpView.getDataFail(commonResult.getResultcontent());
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
	
	/**根据ID查系统指定信息*/
	@Override
	public void getSysMsgWithAVStatus(int codeId, ApiCallback cb) {
		// Uses a request object instead of the map and hands the caller's callback straight to the
		// subscription, so the caller handles both reply and failure.
		final AVStatusMsgReq param = new AVStatusMsgReq();
		param.setUserID(SysPar.sm_ui_ID);
		param.setSos_st_CodeID(codeId + "");
		addSubscription(apiStoresos.getSysMsgWithAVStatus(param), cb);
	}
	
	/**
	 * Receives the whole SysParam after its entries are copied into SysPar; called only for a 200
	 * reply with at least one entry.
	 */
	public interface ApiListen {
		void success(SysParam data);
	}
	
	/**获取地址与配置信息*/
	@Override
	public void querySysParam() {
		// The listener does nothing, so the only effect is the SysPar fields set below.
		querySysParam(new ApiListen() {
			@Override
			public void success(SysParam data) {
			}
		});
	}
	
	/**获取地址与配置信息*/
	private void querySysParam(final ApiListen apiListen) {
		mapCommon();
		map.put("sos_sp_IsDelete", "0");
		addSubscription(apiStoresos.selectSysParam(rb(map)), new ApiCallback<SysParam>() {
			@Override
			public void onSuccess(SysParam sysParam) {
				if (sysParam.getResultcode().equals("200")) {
					if (sysParam.getData().size() > 0) {
						for (int i = 0; i < sysParam.getData().size(); i++) {
							// Each entry's ID picks the SysPar field its value goes to; unknown
							// IDs are skipped, and a repeated ID leaves the last value.
							switch (sysParam.getData().get(i).getSos_sp_ID()) {
								case "7":
									SysPar.wsurl = sysParam.getData().get(i).getSos_sp_Valve();
									break;
								case "8":
									try {
										// A value that is not a number, or is under 10, becomes
										// 30: "abc" and "5" both give 30, while "15" stays 15.
										SysPar.upinterval = Integer.parseInt(sysParam.getData().get(i).getSos_sp_Valve());
									} catch (NumberFormatException e) {
										SysPar.upinterval = 30;
									}
									if (SysPar.upinterval < 10) {// 10秒以内显示不合理
										SysPar.upinterval = 30;
									}
									break;
								case "5":
									// Read later by uploadFile as its target address.
									SysPar.filesvurl = sysParam.getData().get(i).getSos_sp_Valve();
									break;
								case "9":
									SysPar.supportinfo = sysParam.getData().get(i).getSos_sp_Valve();
									break;
								case "10":
									SysPar.warnactivate = sysParam.getData().get(i).getSos_sp_Valve();
									break;
								
								default:
									break;
							}
						}
						apiListen.success(sysParam);
					}
				}
			}
			
			@Override
			public void onFailure(String msg) {
				// Failure text reaches the view only while mvpView is set.
				if (mvpView != null) {
					mvpView.getDataFail(msg);
				}
			}
			
			@Override
			public void onFinish() {
			
			}
		});
	}
	
	@Override
	public void sendMessage(SendMessage message) {
		mapCommon();
		// Same record insert as insertResourceRecord, but every field comes from message: the
		// content is turned into text with String.valueOf and quoted, while type, chat type and
		// times go between quotes unchanged.
		map.put("data", "{ \"sos_rr_UserID\":\"" + SysPar.sm_ui_ID + "\"" +
						", \"sos_rr_Type\":\"" + message.sos_rr_Type + "\"" +
						", \"sos_rr_Content\":" + JSONObject.quote(String.valueOf(message.sos_rr_Content)) +
						",\"sos_rr_IsChatType\":\"" + message.sos_rr_IsChatType + "\"" +
						",\"sos_rr_Times\":\"" + message.sos_rr_Times + "\"}");
		// Uses the same endpoint and view callback as insertResourceRecord.
		addSubscription(apiStoresos.insertResourceRecord(rb(map)), new ApiCallback<CommonResult>() {
			@Override
			public void onSuccess(CommonResult commonResult) {
				mvpView.showInsertResourceRecord();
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
	
	/**文件上传*/
	@Override
	public void uploadFile(File file, AbCallback<String> cb) {
		// 表单中文本框数据 和 文件数据 的分界线
		String boundary = "----------" + System.currentTimeMillis();
		// Runs the whole upload on the calling thread and blocks until the server answers or a 20
		// second connect or read timeout passes; outcomes reach cb as onSuccess with the reply's
		// data field or as onError.
		HttpURLConnection conn = null;
		DataOutputStream outStream = null;
		InputStream in = null;
		InputStream is = null;// 用于获取服务器返回的结果
		try {
			// filesvurl comes from querySysParam entry ID 5; an address that cannot be parsed ends
			// in onError(-1, ...).
			URL url = new URL(SysPar.filesvurl);
			// Sets a StrictMode policy on the current thread that only logs disk and network
			// access; it stays in force after this method returns.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
			StrictMode.setThreadPolicy(policy);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(20000);
			conn.setConnectTimeout(20000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("connection", "keep-alive");
			// The boundary declared here must match the markers written around the file part
			// below.
			conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
			// A null file sends no body and calls onError.
			if (file != null) {
				outStream = new DataOutputStream(conn.getOutputStream());
				StringBuffer sb = new StringBuffer();
				// Part header: opening boundary, form field fileUpload with the file's name, then
				// a blank line before the raw bytes.
				sb.append("--").append(boundary).append("\r\n");
				sb.append("Content-Disposition: form-data;" + " name=\"fileUpload\"; filename=\"" + file.getName() + "\"\r\n");
				sb.append("Content-Type: application/octet-stream; charset=utf-8" + "\r\n").append("\r\n");
				outStream.write(sb.toString().getBytes());
				in = new FileInputStream(file);
				int hasRead = 0;
				// 每次最多读取1024个字节
				byte[] bytes = new byte[1024];
				// Copies the file in chunks of at most 1024 bytes; the last read may be shorter,
				// hence writing only hasRead bytes.
				while ((hasRead = in.read(bytes)) != -1) {
					outStream.write(bytes, 0, hasRead);
				}
				in.close();
				// CRLF ends the file part, then the boundary with two trailing dashes closes the
				// form.
				outStream.write("\r\n".getBytes());
				// 组合表单尾数据参考http正文格式
				byte[] end = ("--" + boundary + "--\r\n").getBytes();
				outStream.write(end);
				outStream.flush();
				
				// A status other than 200 calls onError with that status.
				if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
					is = conn.getInputStream();
					StringBuffer streamResult = new StringBuffer();
					int nextByte;
					// Reads the reply one byte at a time, taking each byte as one char.
					while ((nextByte = is.read()) != -1) {
						streamResult.append((char) nextByte);
					}
					// 获取服务器响应结果,返回data字段
					try {
						JSONObject json = new JSONObject(streamResult.toString());
						// The reply's data field, turned into text, is the success value; a reply
						// that is not JSON or lacks data goes to onError(-1, ...).
						String fileUrl = json.get("data").toString();
						cb.onSuccess(fileUrl);
					} catch (JSONException e) {
						e.printStackTrace();
						cb.onError(-1, e.toString());
					}
				} else {
					cb.onError(conn.getResponseCode(), conn.getResponseMessage());
				}
			} else {
				cb.onError(-1, "no file");
			}
		} catch (MalformedURLException exception) {
			exception.printStackTrace();
			cb.onError(-1, exception.toString());
		} catch (IOException exception) {
			exception.printStackTrace();
			cb.onError(-1, exception.toString());
		} catch (Throwable throwable) {
			// Any other failure, including one thrown by cb.onSuccess, is also reported as
			// onError(-1, ...).
			cb.onError(-1, throwable.toString());
		} finally {
			// Closes every stream that was opened and drops the connection on every path; close
			// errors are only printed.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	@Override
	public void queryWangyiAccount(String accid, final AbCallback<JieAccid> cb) {
		// The request is built from SysPar.sm_ui_ID; the call runs on the io scheduler and the
		// reply is handled on the main thread.
		MsgRetrofitUtil.getService()
				.queryWangyiInfo(new QueryWangyiInfoReq(SysPar.sm_ui_ID))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleObserver<JieAccid>() {
					@Override
					public void call(JieAccid msgRep) {
						// Only code 200 reaches cb; any other code shows the server text as a
						// toast and cb is not called.
						if ("200".equals(msgRep.getResultcode())) {
							cb.onSuccess(msgRep);
						} else {
							ToastUtils.showShortToast(msgRep.getResultcontent());
						}
					}
					
					@Override
					public void onError(Throwable e) {
						// Errors get only SimpleObserver's own handling; cb is not called.
						super.onError(e);
					}
				});
		
	}
}
