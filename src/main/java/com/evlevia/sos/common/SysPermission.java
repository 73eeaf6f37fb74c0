/*
 * Asks at runtime for coarse and fine location plus phone state, but only on Android 6.0 and later
 * and only while fine location is not yet granted; the user's answer arrives in the activity's
 * permission callback with request code 100.
 */
package com.evlevia.sos.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 动态权限请求
 */
public class SysPermission {

    private static final int BAIDU_READ_PHONE_STATE =100;//定位权限请求
    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION ,Manifest.permission.ACCESS_FINE_LOCATION ,
            Manifest.permission.READ_PHONE_STATE };

    /**
     * 请求定位以及通讯权限
     */
    public static void getLocationPermision(Activity ctx){
        // Older versions grant manifest permissions at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//M即6.0
            //验证是否许可权限
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(ctx, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
            }
        }
    }
}
