/*
 * Declares the Retrofit endpoints. Each takes a full URL through @Url and returns the raw
 * ResponseBody, leaving parsing to the caller.
 */
package com.qk.common.http;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Success code held as a string, the same type as BaseRep's result code.
     */
    String SUCCESS="200";

    @FormUrlEncoded
    @POST
    Call<ResponseBody> executePost(
            @Url String url,
            @FieldMap Map<String,String> paramsMap
    );

    @GET
    Call<ResponseBody> executeGet(@Url String url);


    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url, @HeaderMap Map<String, String> headers);
}
