/*
 * Retrofit interface whose one call posts a QueryWangyiInfoReq body and emits the parsed JieAccid
 * response.
 */
package com.qk.chat.http;

import com.evlevia.sosjj.ui.fragment.JieAccid;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MsgApiService {

    @POST("ProAlarm/SelectJieAccid")
    Observable<JieAccid> queryWangyiInfo(@Body QueryWangyiInfoReq sendReq);

}
