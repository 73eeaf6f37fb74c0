/*
 * Lazily builds one shared ApiService. The nested holder class is initialised on the first
 * getService call. That builds a Retrofit client that logs HTTP traffic to Timber and converts
 * with Gson.
 */
package com.qk.common.http;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class RetrofitUtil {
    /**
     * Holder idiom: class initialisation runs once and is thread-safe, so SERVICE needs no
     * locking.
     */
    private static class InnerService {
        private static final ApiService SERVICE = getService(ApiService.class, ServerUrl.of("http://203.0.113.10:8080/"));
        private static ApiService getService(Class<? extends ApiService> clazz, String baseUrl) {
            return new Retrofit.Builder().
                    client(new OkHttpClient.Builder().
                                    addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger(){
                                        @Override
                                        public void log(String message) {
                                            // Level BODY logs headers and full bodies of requests
                                            // and responses.
                                            Timber.i("http response %s", message);
                                        }
                                    }).setLevel(HttpLoggingInterceptor.Level.BODY)).build()).
                    baseUrl(baseUrl).
                    addConverterFactory(GsonConverterFactory.create()).
                    build().
                    create(clazz);
        }
    }

    public static ApiService getService() {
        return InnerService.SERVICE;
    }
}
