/*
 * Lazily builds and hands out one Retrofit client for the chat API. The holder class InnerService
 * is initialized only when getService first reads SERVICE, so the client is created on first use,
 * and the JVM runs that initialization once even under concurrent calls.
 */
package com.evlevia.sos.http;

import com.qk.common.http.ServerUrl;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class P2PRetrofitUtil {

    private static class InnerService{
        /**
         * Built during class initialization. If building throws, InnerService fails to initialize,
         * and every later getService call fails with NoClassDefFoundError.
         */
        private static final P2PChatApiService SERVICE = InnerService.getService(P2PChatApiService.class,ServerUrl.of("https://chat.company.example/"));
        private static P2PChatApiService getService(Class<? extends P2PChatApiService> serviceApi, String baseUrl) {
            return new Retrofit.Builder()
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                                @Override
                                public void log(String message) {
                                    // At Level.BODY, each request and response line, including
                                    // bodies, is logged through Timber at info level.
                                    Timber.i("http response %s",message);
                                }
                            }).setLevel(HttpLoggingInterceptor.Level.BODY))
                            .build())
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(serviceApi);
        }
    }
    /**
     * Returns the same instance on every call.
     */
    public static P2PChatApiService getService() {
        return InnerService.SERVICE;
    }

}
