/*
 * Base request object whose constructor gives every field a default. Login and operator values are
 * fixed literals, the MAC and device ID come from SysPar, the system ID from Constant.SYS_ID, and
 * the token from the current SysPar user. Fields are public and also have accessors, so callers
 * can override any default after construction.
 */
package com.evlevia.sosjj.model;

import com.evlevia.sosjj.common.SysPar;
import com.qk.common.constant.Constant;

public class OSSBaseReq {

    public String loginUserID;
    public String loginUserPass;
    public String operateUserID;
    public String operateUserName;
    public String pcName;
    public String mac;
    public String deviceId;
    public String appTypeID;
    public String sysID;
    public String token;

    /**
     * All values are read once, here. A later change to SysPar, such as a user logging in, does
     * not reach an existing request, so build a new one or call setToken afterwards.
     */
    public OSSBaseReq(){
        this.loginUserID = "sample_user";
        this.loginUserPass = "YOUR_LOGIN_PASSWORD";
        this.operateUserID = "7";
        this.operateUserName = "";
        this.pcName = "";
        this.mac = SysPar.MAC;
        this.deviceId = SysPar.deviceId;
        // appTypeID is reachable only through the public field; it has no getter or setter.
        this.appTypeID = "1";
        this.sysID = Constant.SYS_ID;
        // With no user in SysPar.userInfo, the token becomes an empty string rather than null.
        this.token = SysPar.userInfo != null?SysPar.userInfo.getToken():"";
    }
    public String getLoginUserID() {
        return loginUserID;
    }

    public void setLoginUserID(String loginUserID) {
        this.loginUserID = loginUserID;
    }

    public String getLoginUserPass() {
        return loginUserPass;
    }

    public void setLoginUserPass(String loginUserPass) {
        this.loginUserPass = loginUserPass;
    }

    public String getOperateUserID() {
        return operateUserID;
    }

    public void setOperateUserID(String operateUserID) {
        this.operateUserID = operateUserID;
    }

    public String getOperateUserName() {
        return operateUserName;
    }

    public void setOperateUserName(String operateUserName) {
        this.operateUserName = operateUserName;
    }

    public String getPcName() {
        return pcName;
    }

    public void setPcName(String pcName) {
        this.pcName = pcName;
    }

    public String getSysID() {
        return sysID;
    }

    public void setSysID(String sysID) {
        this.sysID = sysID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
