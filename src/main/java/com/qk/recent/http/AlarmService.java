/*
 * Declares a Retrofit endpoint that posts a caller-built JSON body and emits the server's BaseRep
 * wrapper around a list of ChatMessage as an RxJava Observable.
 */
package com.qk.recent.http;

import com.evlevia.sos.model.ChatMessage;
import com.qk.common.http.BaseRep;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AlarmService {
    /**
     * 获取警报消息列表
     */
    @POST("CustomerServiceReply/SelectChatMessageApp")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseRep<List<ChatMessage>>> getAlarMsgs(@Body RequestBody body);
}
