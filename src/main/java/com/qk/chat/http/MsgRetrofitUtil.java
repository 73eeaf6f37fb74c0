/*
 * Lazily builds one shared Retrofit client for MsgApiService: getService returns the instance held
 * by a nested holder class, whose static field is built the first time it is read. The client
 * sends JSON through Gson, returns RxJava2 Observables, and logs full request and response bodies
 * at info level through Timber.
 */
package com.qk.chat.http;

import com.qk.common.http.ServerUrl;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class MsgRetrofitUtil {
    public static MsgApiService getService() {
        return InnerService.SERVICE;
    }

    private static class InnerService {

        /**
         * The JVM initializes this holder class only on first access, once and under its own lock,
         * so the service is created a single time.
         */
        private static final MsgApiService SERVICE = getService(MsgApiService.class, ServerUrl.of("https://api.example/"));


        private static MsgApiService getService(Class<? extends MsgApiService> service, String baseUrl) {

            return new Retrofit.Builder()
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                                @Override
                                public void log(String message) {
                                    Timber.i("http response %s", message);
                                }
                            }).setLevel(HttpLoggingInterceptor.Level.BODY))
                            .build())
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(service);
        }

    }



}
