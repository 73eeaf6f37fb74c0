/*
 * Declares the Retrofit call that posts a JSON request body and emits, as an RxJava Observable, a
 * BaseRep wrapping a list of P2PQueryChatHistoryRep records.
 */
package com.qk.recent.http;

import com.qk.common.http.BaseRep;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface P2PService {

    /**
     * 获取单聊、群聊新消息
     */
    @POST("ChatInfo/SelectNews")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseRep<List<P2PQueryChatHistoryRep>>> getP2PMsgs(@Body RequestBody body);
}
