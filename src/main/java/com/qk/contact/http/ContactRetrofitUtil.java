/*
 * Builds one shared ContactApiService lazily: the first getService call loads InnerService, whose
 * static initializer configures Retrofit with OkHttp logging, Gson conversion and RxJava2
 * Observables.
 */
package com.qk.contact.http;

import com.qk.common.http.ServerUrl;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class ContactRetrofitUtil {
    public static ContactApiService getService() {
        return InnerService.SERVICE;
    }

    /**
     * Holder class that the JVM initializes once, on first use and thread-safely, so no locking is
     * needed; an exception while building would surface as ExceptionInInitializerError.
     */
    private static class InnerService {
        private static final ContactApiService SERVICE = getService(ContactApiService.class, "http://api.contacts.example/");

        private static ContactApiService getService(Class<? extends ContactApiService> serviceClass, String baseUrl) {
            return new Retrofit.Builder()
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                                @Override
                                public void log(String message) {
                                    // The BASIC level logs only request and response lines,
                                    // without headers or bodies, and each line goes to Timber at
                                    // info level.
                                    Timber.i("http response %s", message);
                                }
                            }).setLevel(HttpLoggingInterceptor.Level.BASIC)).build())
                    .baseUrl(ServerUrl.of(baseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(serviceClass);
        }
    }
}
