/*
 * Application-level setup for the main module. When onCreate(BaseApplication) runs, it stores the
 * context and the instance in static fields and records the device language and screen metrics. It
 * then starts counting started activities to tell foreground from background, and loads the saved
 * located city off the main thread into SysPar.cityBean. Most fields are public statics, so any
 * value read before that setup runs is still its default or null.
 */
package com.qk.sosjj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.util.LogUtils;
import com.qk.common.base.BaseApplication;
import com.qk.common.http.SimpleObserver;
import com.qk.common.router.IComponentApplication;
import com.qk.common.utils.Utils;
import com.qk.simple.locate.CityBean;
import com.qk.simple.locate.db.LocateDao;
import com.qk.simple.locate.db.LocateDbUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.java_websocket.client.WebSocketClient;

/**
 * 主 module 的 Application 只需要实现 IComponentApplication 接口就可以了, 这里面的方法都是
 * 组件 Application 的生命周期方法
 */
public class SosJJApplication extends MultiDexApplication implements IComponentApplication {
	private static final String TAG = "App";
	/**
	 * Assigned from Utils.getContext() at the start of onCreate(BaseApplication); initScreenSize
	 * and the city lookup both read it, so it must be set before they run.
	 */
	public static Context mContext;
	private static SosJJApplication mInstance;
    public static String Language="zh";// 当前语种 默认中文
 	public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
	public static boolean isLivenessRandom = false;
	public static WebSocketClient client;
	@SuppressLint("HandlerLeak")
	public static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * Returns the instance stored in onCreate(BaseApplication), typed as Context; it is null until
	 * that method has run.
	 */
	public static Context getInstance() {
		return mInstance;
	}

	/**
	 * Reads mContext, so it must run after mContext is assigned; it fills the three public statics
	 * below with pixel sizes and the density factor.
	 */
	private void initScreenSize() {
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics(); //获取手机的分辨率
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		screenDensity = metrics.density;
	}
 	public static int screenWidth;
	public static int screenHeight;
	public static float screenDensity;

    // 当前应用是否在后台
	private int count = 0;
	/**
	 * For example, after one activity is started and then stopped, count is back to 0 and this
	 * returns true.
	 */
	public boolean isBackground(){
		return (count <= 0);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installs the secondary dex files at the earliest application hook, before code that
		// lives outside the main dex is loaded.
		MultiDex.install(base);
	}

	@Override
	public void onCreate(BaseApplication application) {
		mContext = Utils.getContext();
		SysPar.createAndSet(mContext);
		mInstance = this;

		LogUtils.isDebug(false);//是否打开log日志
		//语种信息设置接口
		Language= mContext.getResources().getConfiguration().locale.getLanguage();
		LogUtils.e("App----->zp",Language);
		initScreenSize();

		// 判断当前app的前后台状态码
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
				count++;
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
				// The guard keeps count from going below zero when a stop arrives without a
				// counted start.
				if (count > 0) {
					count--;
				}
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});

		// 初始化当前定位城市信息
		initLocateCityBean();
	}

	// 初始化当前定位城市信息
	private void initLocateCityBean() {
		// The database work runs on the IO scheduler so the main thread is not blocked; the result
		// is delivered on the main thread, where the observer ignores it.
		Observable.fromCallable(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				LocateDao locateDao = LocateDbUtil.getLocateDb(mContext).locateDao();
				CityBean cityBean = null;
				// A record saved under the logged-in user's ID takes priority over the default
				// record.
				if(SysPar.userInfo!=null){//如果用户信息部位null 优先查询当前用户的定位信息
					cityBean = locateDao.getLocateCity(SysPar.userInfo.getSm_ui_ID());
				}
				if(null == cityBean){
					// 如果用户定位信息没有查询到，则查询默认定位信息
					cityBean = locateDao.getLocateCity("locate_city_bean_default_id");
				}
				// Stays null when neither the user's record nor the default record exists.
				SysPar.cityBean =cityBean;// 赋值
				// Rx takes no null item, so the stream ends with a placeholder.
				return new Object();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Object>() {
			@Override
			public void call(Object o) {
			}
		});
	}

	@Override
	public Application getAppliaction() {
		return this;
	}

}
