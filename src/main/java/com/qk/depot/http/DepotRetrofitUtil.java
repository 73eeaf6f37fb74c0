/*
 * Builds the single DepotApiService instance used by the depot code, with Gson for bodies, RxJava
 * 2 Observables for results and every exchange logged through Timber. getService reads a holder
 * class whose static field is created on first access. The client is therefore built once, lazily,
 * under the JVM's class initialization lock.
 */
package com.qk.depot.http;

import com.qk.common.http.ServerUrl;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class DepotRetrofitUtil {

    /**
     * api请求地址
     */
    private static final String BASE_URL_DEPOT = "http://203.0.113.10:8088/";

    public static DepotApiService getService() {
        return InnerService.SERVICE;
    }

    private static class InnerService {

        /**
         * Initialized when InnerService is first loaded, which happens on the first getService
         * call.
         */
        private static final DepotApiService SERVICE = getService(DepotApiService.class, ServerUrl.of(BASE_URL_DEPOT));

        private static DepotApiService getService(Class<? extends DepotApiService> clazz, String baseUrl) {
            Retrofit.Builder builder = new Retrofit.Builder();
            OkHttpClient okClient = new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // At BODY level, the headers and full bodies of requests and responses are
                    // passed to this logger.
                    Timber.i("http response %s", message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY)).build();
            // Relative paths in DepotApiService, such as getData, are resolved against baseUrl.
            Retrofit retrofit = builder.client(okClient).baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
            return retrofit.create(clazz);
        }
    }
}
