/*
 * Builds one shared LocateService lazily through a holder class. InnerService is initialised on
 * the first getService() call, and the JVM runs that once, even with several threads calling. The
 * client logs traffic through Timber, Gson handles JSON, and the RxJava2 adapter makes calls
 * return Observables.
 */
package com.qk.simple.locate;

import com.qk.common.http.ServerUrl;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class LocatRetrofitUtil {

    private static class InnerService{
        /**
         * The base URL goes through ServerUrl.of before Retrofit sees it. Retrofit requires it to
         * end with "/" for relative paths to resolve.
         */
        private static final LocateService SERVICE = getService(LocateService.class, ServerUrl.of("http://citylist.example/"));

        private static LocateService getService(Class<? extends LocateService> c, String baseUrl) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            Timber.i("http response %s", message);
                        }
                    }).setLevel(HttpLoggingInterceptor.Level.BODY))
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            return retrofit.create(c);
        }
    }

    public static LocateService getService(){
        return InnerService.SERVICE;
    }

}
