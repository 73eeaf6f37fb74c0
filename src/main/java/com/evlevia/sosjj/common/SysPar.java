/*
 * Holds process-wide session state in public static fields: the signed-in user's ID, code,
 * password and country code, the device MAC and ID, the last location, server settings and UI
 * flags. createAndSet loads the login fields from Preferences and reads the MAC and device ID.
 * getIDCodePaw refills any login field that has become empty, and signOut blanks those fields both
 * in memory and in Preferences. getLocationUploadInterval and getSettingValue read configuration
 * from userInfo and the settings list. Every member is static, so all callers share one copy with
 * no locking.
 */
package com.evlevia.sosjj.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.evlevia.sosjj.model.SysParam;
import com.evlevia.sosjj.model.UserInfo;
import com.evlevia.sosjj.util.MacUtil;
import com.qk.simple.locate.CityBean;

import java.util.ArrayList;
import java.util.List;

public class SysPar {
    /**
     * This is the list that getSettingValue searches; when it is null or empty, every lookup
     * returns "".
     */
    public static List<UserInfo.SysSetting> settings;
    public static boolean isOnNet = false;
    public static boolean isNeedGetChatMessage = true;

    public static String zbsc = "true";  //是否生成直播视频
    public static String lysc = "true";  //报警发布时是否生成录音
    public static int textColor = Color.parseColor("#000000");
    public static int backColor = Color.parseColor("#ffffff");

    public static PackageInfo packageInfo = null;

    public static List<String> info = new ArrayList<>();
    public static String filesvurl = "";  //文件服务器地址
    public static String wsurl = "";  //ws服务器地址
    public static String reserve_wsurl = "";  //ws备用服务器地址

    public static int upinterval = 30;  //上传时的间隔时间
    /**
     * Zero marks the value as not yet read. After the first positive parse it stays cached here,
     * so later changes to userInfo are not seen.
     */
    private static int locationUploadInterval = 0;  //App 的定位上传的间隔时间，未取得配置时默认5秒
    public static String apkewm = "";  //APK的路径
    /**
     * Set by createAndSet, and sent in each WebApi request map and by insertSosMacPhone.
     */
    public static String MAC = "";  //本机的MAC地址
    public static String result = "";  //扫描二维码结果
    public static String Address = "";  //报警详情的地址
    public static String webStr = "";  //接口返回的结果

    public static String videoUrl = "";
    public static CityBean cityBean;

    public static String locationType = "";
    public static boolean isNeedBackRecord = false;
    public static boolean isNeedtishizuixin = false;

    /*
     * 用户基本信息  开始
     * */

    //声明用户基本信息
    public static String sm_ui_ID = "";//用户ID
    public static String sm_ui_UserCode = "";//用户标识
    public static String sm_ui_Password = "";//用户密码

    public static String contryID = "";//国家区号
    public static String welcomeYanshi = "";//欢迎动画是否开启延时

    /**
     * Null until it is set elsewhere, and null again after signOut; getLocationUploadInterval
     * checks for null before reading a setting from it.
     */
    public static UserInfo.sm_UserInfo userInfo = null;//用户状态内存数据

    /**
     * Starts as null rather than "", unlike the string fields around it, until createAndSet fills
     * it; WebApi puts it into its map as is.
     */
    public static String deviceId;
    /**
     * MyLocationFragment reads this and leaves its rows unchanged while it is null.
     */
    public static AMapLocation location = null;

    public static String supportinfo = "";
    public static String warnactivate = "";  //是否支持预警激活和预警提示
    public static String minisimilarity = "60";   //人脸识别相似度
    public static String miniBgImgSimilarity = "60";   //相似背景图片识别相似度
    public static int realNameRetryTime = 5; //实名认证重试次数

    public static List<SysParam.sos_SysParam> SysParam;

    //首页banner数据
    public static List<BannerUtils.BannerItem> bItemList = new ArrayList<>();


    /*
     * 获取APP版本号
     * */
    public static PackageInfo getAPPVersion(Context context) {
        // Stays null when the package manager reports the app's own package as not found, so
        // callers get null and must handle it.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks only for the base package fields, such as the version name and code.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pi;
    }

    /**
     * Overwrites all five login fields with what Preferences holds, even when memory already has
     * values, then fills MAC and deviceId; userInfo and location are left untouched.
     */
    public static void createAndSet(Context context) {
        sm_ui_ID = Preferences.getUserId();
        sm_ui_UserCode = Preferences.getUserCode();
        sm_ui_Password = Preferences.getPassword();
        welcomeYanshi = Preferences.getWelcomeYanshi();
        contryID = Preferences.getContryID();

        SysPar.MAC = MacUtil.getAdresseMAC(context);

        deviceId = MacUtil.getPhoneSign(context);
    }

    //查看 基础数据 存储是否被顶掉
    public static void getIDCodePaw(Context context) {
        // Only fields found empty are reloaded, so a value already in memory wins over
        // Preferences. sm_ui_ID is tested with TextUtils.isEmpty, which also covers null, while
        // the other four call isEmpty() and so need a non-null value.
        if (TextUtils.isEmpty(sm_ui_ID))
            SysPar.sm_ui_ID = Preferences.getUserId();
        if (sm_ui_UserCode.isEmpty())
            SysPar.sm_ui_UserCode = Preferences.getUserCode();
        if (sm_ui_Password.isEmpty())
            SysPar.sm_ui_Password = Preferences.getPassword();
        if (contryID.isEmpty())
            SysPar.contryID = Preferences.getContryID();
        if (welcomeYanshi.isEmpty())
            SysPar.welcomeYanshi = Preferences.getWelcomeYanshi();
    }

    /**
     * Writes "" for each login field to Preferences, so a later createAndSet or getIDCodePaw loads
     * empty values. welcomeYanshi, MAC and deviceId are kept.
     */
    public static void signOut(Context context) {
        SysPar.userInfo = null;  //清空用户的登录信息

        SysPar.sm_ui_ID = "";
        SysPar.sm_ui_UserCode = "";
        SysPar.sm_ui_Password = "";
        SysPar.contryID = "";

        Preferences.saveUserId("");
        Preferences.saveUserCode("");
        Preferences.savePassword("");
        Preferences.saveContryID("");
    }

    /*
     * 用户基本信息  结束
     * */

    public static int getLocationUploadInterval() {
        // A cached positive value wins. Otherwise the user setting is used only if it is all
        // digits: "10" gives 10 and is cached, while "", "10s" or a null userInfo fall back to 5
        // without caching. "0" passes the check and is returned as 0, and because it is not
        // positive it is re-read on every call. A digit string beyond int range makes parseInt
        // throw NumberFormatException.
        if (locationUploadInterval > 0) return locationUploadInterval;
        if (SysPar.userInfo != null) {
            String value = SysPar.userInfo.getSettingValue("locationuploadinterval");
            if (!TextUtils.isEmpty(value) && value.matches("[0-9]+")) {
                locationUploadInterval = Integer.parseInt(value);
                return locationUploadInterval;
            }
        }
        return 5;
    }

    public static String getSettingValue(String key) {
        // Returns "" for a null or empty list, an empty key, or no match. The first entry whose
        // key equals the argument wins, so later duplicates are ignored.
        if (settings == null || settings.size() <= 0 || TextUtils.isEmpty(key)) {
            return "";
        }
        for (UserInfo.SysSetting sysSetting : settings) {
            if (key.equals(sysSetting.getSos_sp_Key())) {
                return sysSetting.getSos_sp_Valve();
            }
        }
        return "";
    }

    /*
     * 旧版页面读取的成员  开始
     * */
    public static String sm_ui_Name = "";//用户名称
    //本地存储文件名
    public static String fsm_ui_ID = "fsm_ui_ID.txt";
    /**
     * Each of these fields holds a file name string, not the stored value itself.
     */
    public static String fsm_ui_UserCode = "fsm_ui_UserCode.txt";
    public static String fsm_ui_Name = "fsm_ui_Name.txt";
    public static String fsm_ui_Password = "fsm_ui_Password.txt";
    public static String fzbsc = "fzbsc.txt";  //是否上传坐标
    public static String flysc = "flysc.txt";  //是否录音

    /**
     * Sends the signed-in user's phone and this device's MAC to the server, off the main thread.
     */
    public static void insertSosMacPhone() {
        // sm_ui_ID, MAC and sm_ui_UserCode are read when the thread runs, not when the method is
        // called, so a signOut in between sends empty values. Any exception is printed and
        // dropped, and the caller gets no result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    com.evlevia.sos.common.WebApi.insertSosMacPhone(sm_ui_ID, MAC, sm_ui_UserCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /*
     * 旧版页面读取的成员  结束
     * */
}
