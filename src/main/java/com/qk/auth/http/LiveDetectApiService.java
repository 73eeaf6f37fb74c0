package com.qk.auth.http;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both calls answer raw bodies, so callers parse the JSON themselves. idcard goes in the URL
 * query, not in the body.
 */
public interface LiveDetectApiService {

    /** Starts comparing the face picture with the ID card's photo; answers an orderId. */
    @POST("Home/CreateOrderId")
    Observable<ResponseBody> createOrderId(@Body RequestBody picture, @Query("idcard") String idcard);

    /** The comparison's result (OrderResult) for the orderId of GetSimilarityReq. */
    @POST("Home/GetSimilarityByOrderId")
    Observable<ResponseBody> getSimilarityByOrderId(@Body RequestBody req);
}
