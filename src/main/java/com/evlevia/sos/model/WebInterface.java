/*
 * Declares two JSON POST calls, login and location insert, as Retrofit Call objects whose request
 * bodies are passed in as prebuilt RequestBody values.
 */
package com.evlevia.sos.model;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WebInterface {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("UserInfo/Login")
    Call<UserInfo> UserLogin(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("UserLocation/Insert")
    Call<UserLocation> insertUserLocation(@Body RequestBody body);
}
