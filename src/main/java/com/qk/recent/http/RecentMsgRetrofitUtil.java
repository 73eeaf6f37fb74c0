/*
 * Hands out two Retrofit service proxies, one per backend, built lazily and only once. The nested
 * holder class is initialized on the first call to either getter, and that initialization builds
 * both proxies together.
 */
package com.qk.recent.http;

import com.qk.common.http.ServerUrl;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class RecentMsgRetrofitUtil {

    public static AlarmService getAlarmService() {
        return InnerService.ALARM_SERVICE;
    }

    public static P2PService getP2PService() {
        return InnerService.P2P_SERVICE;
    }

    /**
     * The JVM runs this class's static initializer once, so every later getter call returns the
     * same proxy objects.
     */
    private static class InnerService {
        //警报消息
        private static final AlarmService ALARM_SERVICE = (AlarmService) getService(AlarmService.class,
                "https://alarm.example/");

        //单聊、群聊消息
        private static final P2PService P2P_SERVICE = (P2PService) getService(P2PService.class,
                "https://chat.example/");

        /**
         * Builds a separate OkHttpClient for each service, so the two proxies share no connection
         * pool or interceptor. The caller casts the untyped result back to the class it passed in.
         */
        private static Object getService(Class<?> c, String url) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            Timber.i("http response %s", message);
                        }
                    }).setLevel(HttpLoggingInterceptor.Level.HEADERS))  //这个级别可以自己修改，最高 BODY
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(ServerUrl.of(url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            return retrofit.create(c);
        }
    }
}
