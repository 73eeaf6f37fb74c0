/*
 * Application entry point that sets up logging, routing, locale and component modules, then starts
 * continuous location tracking. onCreate runs each IComponentApplication returned by ClassUtils in
 * turn, and the same list later receives terminate and memory callbacks. Location fixes arrive in
 * locationListener, which stores successful ones in SysPar.location and posts them on the
 * "location_changed" channel of LiveDataBus. Locale is applied both when the base context is
 * attached and on every configuration change.
 */
package com.qk.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.router.IComponentApplication;
import com.qk.common.utils.LiveDataBus;
import com.qk.common.utils.LocaleManageUtil;
import com.qk.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BaseApplication extends MultiDexApplication {

    private static BaseApplication sInstance;
    public static final String ROOT_PACKAGE = "com.qk";
    private List<IComponentApplication> mAppDelegateList = new ArrayList<>();
    public AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        long start = System.currentTimeMillis();
        super.onCreate();
        // Assigned before any other initialization so Utils, the delegates and anything else run
        // from onCreate can already reach getInstance().
        sInstance = this;
        Utils.init(this);
        Timber.plant(new CrashReportingTree());//timber日志
        ARouter.init(this);//路由初始化
        LocaleManageUtil.setApplicationLanguage(this);//语言初始化
        //组件化初始化
        mAppDelegateList = ClassUtils.getObjectsWithInterface(this, IComponentApplication.class, ROOT_PACKAGE);
        for (IComponentApplication appDelegate : mAppDelegateList) {
            appDelegate.onCreate(this);
        }

        // initLocation must run before startLocation, which dereferences locationClient without a
        // null check.
        initLocation();
        startLocation();
        // Raised only after every step above has finished; being static, other code can check it
        // without the instance.
        mIsCreated = true;
        // Logs elapsed wall time in milliseconds, for example start 1000 and end 1350 logs 350.
        Timber.i("--耗时--" + getClass().getSimpleName() + " " + (System.currentTimeMillis() - start));
    }

    public static boolean mIsCreated;

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (IComponentApplication appDelegate : mAppDelegateList) {
            appDelegate.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (IComponentApplication appDelegate : mAppDelegateList) {
            appDelegate.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (IComponentApplication appDelegate : mAppDelegateList) {
            appDelegate.onTrimMemory(level);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The system language is saved from the raw base context before that context is swapped
        // for the one localized by setLocal.
        LocaleManageUtil.saveSystemCurrentLanguage(base);
        super.attachBaseContext(LocaleManageUtil.setLocal(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the attach-time sequence so a changed system language is recorded and the app
        // locale reapplied.
        LocaleManageUtil.saveSystemCurrentLanguage(getApplicationContext());
        LocaleManageUtil.setLocal(getApplicationContext());
        LocaleManageUtil.setApplicationLanguage(getApplicationContext());
    }

    /**
     * Timber日志
     */
    private static class CrashReportingTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, @NonNull String message, Throwable t) {
            // Verbose and debug entries are dropped entirely; info and above have their message
            // forwarded.
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return;
            }
            FakeCrashLibrary.log(priority, tag, message);
            // A throwable is only forwarded for error and warn: Timber.i(e, "x") sends "x" but not
            // e.
            if (t != null) {
                if (priority == Log.ERROR) {
                    FakeCrashLibrary.logError(t);
                } else if (priority == Log.WARN) {
                    FakeCrashLibrary.logWarning(t);
                }
            }
        }
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        //声明AMapLocationClient类对象
        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 获取默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式
        mOption.setGpsFirst(false);// 设置不使用gps优先
        mOption.setHttpTimeOut(30000);// 设置网络请求超时时间为30秒
        // With setOnceLocation(false) below, a new fix is requested every 5000 ms until the client
        // is stopped.
        mOption.setInterval(5000);// 设置定位间隔为5秒
        mOption.setNeedAddress(true);// 设置返回逆地理地址信息
        mOption.setOnceLocation(false);// 设置为持续定位
        mOption.setOnceLocationLatest(false);// 设置不等待wifi刷新
        // This setter is static, so the HTTP protocol applies to every location client in the
        // process, not just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);// 设置不使用传感器
        mOption.setWifiScan(true); // 设置开启wifi扫描
        mOption.setLocationCacheEnable(true); // 设置使用缓存定位
        return mOption;
    }

    /**
     * 定位结果
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 means success; failed fixes are ignored, so SysPar.location keeps
                // the last good fix.
                if (aMapLocation.getErrorCode() == 0) {
                    SysPar.location = aMapLocation;
                    LiveDataBus.get().getChannel("location_changed").setValue(aMapLocation);
                }
            }
        }
    };

    /**
     * 开启定位
     */
    public void startLocation() {
        // Reapplies the stored option before starting, and does nothing if the client is already
        // running.
        if (!locationClient.isStarted()) {
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
}
