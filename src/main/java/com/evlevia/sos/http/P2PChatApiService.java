/*
 * Declares the three chat endpoints as a Retrofit interface; P2PRetrofitUtil builds the shared
 * instance, each call returns an RxJava Observable of the server's BaseRep wrapper, and marking
 * messages read reuses the history-query body.
 */
package com.evlevia.sos.http;

import com.qk.common.http.BaseRep;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface P2PChatApiService {
    /**
     * 获取聊天记录
     */
    @POST("ChatInfo/SelectChatInfo")
    Observable<BaseRep<List<P2PQueryChatHistoryRep>>> queryChatHistory(@Body P2PQueryChatHistoryReq body);

    /**
     * 插入聊天信息
     */
    @POST("ChatInfo/Insert")
    Observable<BaseRep> inserMsg(@Body P2PInsertChatMsgReq body);

    /**
     * 更新已读
     * */
    @POST("ChatInfo/Update")
    Observable<BaseRep> updateReadStatus(@Body P2PQueryChatHistoryReq body);

}
