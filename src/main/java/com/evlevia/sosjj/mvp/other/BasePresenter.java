package com.evlevia.sosjj.mvp.other;

import com.evlevia.sos.model.ApiStores;
import com.evlevia.sosjj.common.SysPar;
import com.google.gson.Gson;
import com.qk.common.http.ServerUrl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Presenter base: the view, the request map and the two servers' Retrofit interfaces.
 */
public class BasePresenter<V> {
    private static final String HLYURL = "https://api.example/";
    private static final Gson gson = new Gson();

    public V mvpView;
    protected ApiStores apiStoresos;
    protected ApiStores apiStorehly;
    protected Map<String, String> map = new HashMap<>();
    private CompositeDisposable mCompositeDisposable;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        apiStoresos = retrofit(ApiStores.SOSURL).create(ApiStores.class);
        apiStorehly = retrofit(HLYURL).create(ApiStores.class);
    }

    public void detachView() {
        this.mvpView = null;
        onUnsubscribe();
    }

    private static Retrofit retrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(ServerUrl.of(url))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 公共参数
     */
    protected void mapCommon() {
        map.clear();
        map.put("loginUserID", "YOUR_LOGIN_USER_ID");  //用户名
        map.put("loginUserPass", "YOUR_LOGIN_PASSWORD");//密码
        map.put("operateUserID", "7");//操作员ID
        map.put("operateUserName", "");//操作员名称
        map.put("pcName", "");
        map.put("mac", SysPar.MAC);    //MAC地址
        map.put("deviceId", SysPar.deviceId);    //deviceId
    }

    /**
     * 将Map转换成RequestBody
     */
    protected RequestBody rb(Map params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    public void addSubscription(Observable observable, ApiCallback callback) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add((ApiCallback) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback));
    }

    public void onUnsubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }
}
