/*
 * Builds the auth module's three Retrofit services and hands each out as one shared instance.
 * InnerService loads only when a getter first runs. The JVM initialises a class once and under a
 * lock, so all three services are created together at that moment. Each base URL passes through
 * ServerUrl.of, so the sos.server property redirects all three hosts while their paths stay.
 */
package com.qk.auth.http;

import com.qk.common.http.ServerUrl;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * The auth module's services: the user service, the picture upload service and the face
 * comparison service.
 */
public class AuthRetrofitUtil {
    public static AuthApiService getService() {
        return InnerService.SERVICE;
    }

    public static AuthUploadService getUploadService() {
        return InnerService.UPLOAD_SERVICE;
    }

    public static LiveDetectApiService getLiveDetectApiService() {
        return InnerService.LIVE_DETECT_SERVICE;
    }

    private static class InnerService {
        private static final AuthApiService SERVICE = getService(AuthApiService.class, ServerUrl.of("https://api.sos-service.example/"));
        private static final AuthUploadService UPLOAD_SERVICE = getService(AuthUploadService.class, ServerUrl.of("https://files.example:11137/"));
        private static final LiveDetectApiService LIVE_DETECT_SERVICE = getService(LiveDetectApiService.class, ServerUrl.of("https://compare.example:11135/"));

        /**
         * Each service gets its own OkHttpClient, which logs whole request and response bodies
         * through Timber. Gson maps the bodies, and the RxJava 2 adapter lets interface methods
         * return Observable.
         */
        private static <T> T getService(Class<T> service, String baseUrl) {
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
