/*
 * Holds a response whose payload is one user profile record, plus a nested key/value settings type
 * that the profile carries as a list. Most of the profile is text fields with plain accessors, but
 * a few getters derive values. getSettingValue scans the settings list for a key, and
 * getAlarmCountNumber parses the alarm text. getRealNameStatus may promote the stored status to
 * passed when both similarity fields are present, and getRealNameStatusTxt maps that derived
 * status to display text. The status constants link those last two methods, so a change to a code
 * value must keep both in step.
 */
package com.evlevia.sosjj.model;

import android.text.TextUtils;

import com.evlevia.sos.model.CommonResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfo extends CommonResult {

    /**
     * Status codes are kept as text and compared with equals, so the stored status must use
     * exactly these strings; any other value, such as "4", is never treated as passed by
     * getRealNameStatus and gets the default text in getRealNameStatusTxt.
     */
    public static final String REALNAME_STATUS_NOT_START = "1";//未实名
    public static final String REALNAME_STATUS_ING = "2";//实名中
    public static final String REALNAME_STATUS_PASSED = "3";//实名通过

    /**
     * Null until setData is called; the getter returns this same object, not a copy.
     */
    private sm_UserInfo data;

    public sm_UserInfo getData() {
        return data;
    }

    public void setData(sm_UserInfo data) {
        this.data = data;
    }


    /**
     * Non-static inner class: each profile is bound to an enclosing UserInfo instance and cannot
     * be created without one.
     */
    public class sm_UserInfo implements Serializable {

        private String sm_ui_ID;
        private String sm_ui_UserCode;
        private String sm_ui_Name;
        private String sm_ui_Sex;
        private String sm_ui_SexName;
        private String sm_ui_HeadImage;
        private String sm_ui_Birthday;
        private String sm_ui_Phone;
        private String sm_ui_Email;
        private String sm_ui_Address;
        private String sm_ui_City;
        private String sm_ui_CityName;
        private String sm_ui_Provice;
        private String sm_ui_County;
        private String sm_ui_CountyName;
        private String sm_ui_CertNo;
        private String sm_ui_CreateTime;
        private String sm_ui_JobID;
        private String sm_ui_JobName;
        private String sm_ui_EducationID;
        private String sm_ui_EducationName;
        private String sm_ui_IsDelete;
        private String sm_ui_extensionID;
        private String sm_ui_ExtensionURL;
        private String sm_ui_ShowStateName;
        private String sm_ui_RoleID;
        private String sm_ui_RoleName;
        private String token;
        /**
         * Raw status as received or set; read it through getRealNameStatus, which may report a
         * different value than the one stored here.
         */
        private String RealNameStatus;

        private String txl_ID;
        private String sos_sui_NickName;

        /**
         * Stored as an int but exposed as a boolean: only the value 1 reads as true, so 0, 2 or -1
         * all read as false.
         */
        private int hasIDCardPicture;
        /**
         * Only checked for being empty by getRealNameStatus; the numeric content is never
         * compared, so "0" counts the same as "0.99".
         */
        private String bgImgSimilarity;
        private String liveImgSimilarity;
        /**
         * Kept as text; use getAlarmCountNumber for a numeric value.
         */
        private String AlarmCount; // 报警信息
        private String ImToken;
        private String ImAccid;

        /**
         * Starts as an empty list so getSettingValue can run before any settings arrive;
         * setSysParamList replaces the reference, and passing null would make the later loop
         * throw.
         */
        private List<SysSetting> SysParamList = new ArrayList<>();


        /**
         * Returns the value of the first entry whose key equals the given key, so with duplicate
         * keys the earlier entry wins. A null or empty key returns an empty string without
         * scanning, and so does a key with no match. Entries with a null key never match because
         * equals is called on the argument. The matched value is returned as is, so it can itself
         * be null. Example: with entries (a, 5) and (a, 7), asking for a gives 5.
         */
        public String getSettingValue(String key){
            if (TextUtils.isEmpty(key)){

                return "";
            }

            for (SysSetting sysSetting : SysParamList){
                // Reads the private fields of SysSetting directly, which Java allows because both
                // are nested in the same top-level class.
                if (key.equals(sysSetting.sos_sp_Key)){
                    return sysSetting.sos_sp_Valve;
                }
            }
            return "";
        }

        public String getBgImgSimilarity() {
            return bgImgSimilarity;
        }

        public void setBgImgSimilarity(String bgImgSimilarity) {
            this.bgImgSimilarity = bgImgSimilarity;
        }

        public String getLiveImgSimilarity() {
            return liveImgSimilarity;
        }

        public void setLiveImgSimilarity(String liveImgSimilarity) {
            this.liveImgSimilarity = liveImgSimilarity;
        }

        public String getAlarmCount() {
            return AlarmCount;
        }

        /**
         * Null or empty text gives 0; otherwise the text is parsed as a decimal int, so "12" gives
         * 12. Text such as "abc" or "1.5", or a value beyond the int range, throws
         * NumberFormatException to the caller.
         */
        public int getAlarmCountNumber() {
            if (TextUtils.isEmpty(this.AlarmCount)){
                return 0;
            }

            return Integer.parseInt(this.AlarmCount);
        }

        public void setAlarmCount(String alarmCount) {
            this.AlarmCount = alarmCount;
        }

        /**
         * Returns the live list, so edits made by the caller change what getSettingValue sees.
         */
        public List<SysSetting> getSysParamList() {
            return SysParamList;
        }

        public void setSysParamList(List<SysSetting> sysParamList) {
            SysParamList = sysParamList;
        }

        public String getImAccid() {
            return ImAccid;
        }

        public void setImAccid(String imAccid) {
            this.ImAccid = imAccid;
        }

        public String getImToken() {
            return ImToken;
        }

        public void setImToken(String imToken) {
            this.ImToken = imToken;
        }

        public String getSm_ui_extensionID() {
            return sm_ui_extensionID;
        }

        public void setSm_ui_extensionID(String sm_ui_extensionID) {
            this.sm_ui_extensionID = sm_ui_extensionID;
        }

        public String getSm_ui_IsDelete() {
            return sm_ui_IsDelete;
        }

        public void setSm_ui_IsDelete(String sm_ui_IsDelete) {
            this.sm_ui_IsDelete = sm_ui_IsDelete;
        }

        public String getSm_ui_City() {
            return sm_ui_City;
        }

        public void setSm_ui_City(String sm_ui_City) {
            this.sm_ui_City = sm_ui_City;
        }

        public String getSm_ui_Sex() {
            return sm_ui_Sex;
        }

        public void setSm_ui_Sex(String sm_ui_Sex) {
            this.sm_ui_Sex = sm_ui_Sex;
        }

        public String getSm_ui_JobID() {
            return sm_ui_JobID;
        }

        public void setSm_ui_JobID(String sm_ui_JobID) {
            this.sm_ui_JobID = sm_ui_JobID;
        }

        public String getSm_ui_HeadImage() {
            return sm_ui_HeadImage;
        }

        public void setSm_ui_HeadImage(String sm_ui_HeadImage) {
            this.sm_ui_HeadImage = sm_ui_HeadImage;
        }

        public String getSm_ui_RoleID() {
            return sm_ui_RoleID;
        }

        public void setSm_ui_RoleID(String sm_ui_RoleID) {
            this.sm_ui_RoleID = sm_ui_RoleID;
        }

        public String getSm_ui_ShowStateName() {
            return sm_ui_ShowStateName;
        }

        public void setSm_ui_ShowStateName(String sm_ui_ShowStateName) {
            this.sm_ui_ShowStateName = sm_ui_ShowStateName;
        }

        public String getSm_ui_ExtensionURL() {
            return sm_ui_ExtensionURL;
        }

        public void setSm_ui_ExtensionURL(String sm_ui_ExtensionURL) {
            this.sm_ui_ExtensionURL = sm_ui_ExtensionURL;
        }

        public String getSm_ui_CreateTime() {
            return sm_ui_CreateTime;
        }

        public void setSm_ui_CreateTime(String sm_ui_CreateTime) {
            this.sm_ui_CreateTime = sm_ui_CreateTime;
        }

        public String getSm_ui_Address() {
            return sm_ui_Address;
        }

        public void setSm_ui_Address(String sm_ui_Address) {
            this.sm_ui_Address = sm_ui_Address;
        }

        public String getSm_ui_CityName() {
            return sm_ui_CityName;
        }

        public String getSm_ui_RoleName() {
            return sm_ui_RoleName;
        }

        public void setSm_ui_RoleName(String sm_ui_RoleName) {
            this.sm_ui_RoleName = sm_ui_RoleName;
        }

        public void setSm_ui_CityName(String sm_ui_CityName) {
            this.sm_ui_CityName = sm_ui_CityName;
        }

        public String getSm_ui_CountyName() {
            return sm_ui_CountyName;
        }

        public void setSm_ui_CountyName(String sm_ui_CountyName) {
            this.sm_ui_CountyName = sm_ui_CountyName;
        }

        public String getSm_ui_County() {
            return sm_ui_County;
        }

        public String getSm_ui_Birthday() {
            return sm_ui_Birthday;
        }

        public void setSm_ui_Birthday(String sm_ui_Birthday) {
            this.sm_ui_Birthday = sm_ui_Birthday;
        }

        public String getSm_ui_Provice() {
            return sm_ui_Provice;
        }

        public void setSm_ui_Provice(String sm_ui_Provice) {
            this.sm_ui_Provice = sm_ui_Provice;
        }

        public String getSm_ui_Phone() {
            return sm_ui_Phone;
        }

        public void setSm_ui_Phone(String sm_ui_Phone) {
            this.sm_ui_Phone = sm_ui_Phone;
        }

        public void setSm_ui_County(String sm_ui_County) {
            this.sm_ui_County = sm_ui_County;
        }

        public String getSm_ui_Email() {
            return sm_ui_Email;
        }

        public void setSm_ui_Email(String sm_ui_Email) {
            this.sm_ui_Email = sm_ui_Email;
        }

        public String getSm_ui_SexName() {
            return sm_ui_SexName;
        }

        public void setSm_ui_SexName(String sm_ui_SexName) {
            this.sm_ui_SexName = sm_ui_SexName;
        }

        public String getSm_ui_Name() {
            return sm_ui_Name;
        }

        public void setSm_ui_Name(String sm_ui_Name) {
            this.sm_ui_Name = sm_ui_Name;
        }

        public String getSm_ui_EducationName() {
            return sm_ui_EducationName;
        }

        public void setSm_ui_EducationName(String sm_ui_EducationName) {
            this.sm_ui_EducationName = sm_ui_EducationName;
        }

        public String getSm_ui_CertNo() {
            return sm_ui_CertNo;
        }

        public void setSm_ui_CertNo(String sm_ui_CertNo) {
            this.sm_ui_CertNo = sm_ui_CertNo;
        }

        public String getSm_ui_EducationID() {
            return sm_ui_EducationID;
        }

        public void setSm_ui_EducationID(String sm_ui_EducationID) {
            this.sm_ui_EducationID = sm_ui_EducationID;
        }

        public String getSm_ui_ID() {
            return sm_ui_ID;
        }

        public void setSm_ui_ID(String sm_ui_ID) {
            this.sm_ui_ID = sm_ui_ID;
        }

        public String getSm_ui_UserCode() {
            return sm_ui_UserCode;
        }

        public void setSm_ui_UserCode(String sm_ui_UserCode) {
            this.sm_ui_UserCode = sm_ui_UserCode;
        }

        public String getSm_ui_JobName() {
            return sm_ui_JobName;
        }

        public void setSm_ui_JobName(String sm_ui_JobName) {
            this.sm_ui_JobName = sm_ui_JobName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * A stored status of "3" is returned at once. Otherwise, if either similarity field is
         * null or empty, the stored value comes back unchanged, which may be null. Only when both
         * are non-empty is "3" returned, whatever was stored. Example: stored "2" with bg "0.9"
         * and live "0.8" gives "3"; stored "1" with bg empty gives "1".
         */
        public String getRealNameStatus() {
            if (REALNAME_STATUS_PASSED.equals(RealNameStatus)){
                return RealNameStatus;
            }

            if (TextUtils.isEmpty(bgImgSimilarity)||TextUtils.isEmpty(liveImgSimilarity)){
                return RealNameStatus;
            }

            return REALNAME_STATUS_PASSED;
        }

        public String getRealNameStatusTxt() {
            String statusName = "未认证";
            // a missing status falls through to the default text
            switch (String.valueOf(getRealNameStatus())){
                case REALNAME_STATUS_NOT_START:
                    statusName = "未认证";
                    break;
                case REALNAME_STATUS_ING:
                    statusName = "审核中";
                    break;
                case REALNAME_STATUS_PASSED:
                    statusName = "已认证";
                    break;
            }
            return statusName;
        }

        public void setRealNameStatus(String realNameStatus) {
            RealNameStatus = realNameStatus;
        }

        public String getTxl_ID() {
            return txl_ID;
        }

        public void setTxl_ID(String txl_ID) {
            this.txl_ID = txl_ID;
        }

        public String getSos_sui_NickName() {
            return sos_sui_NickName;
        }

        public void setSos_sui_NickName(String sos_sui_NickName) {
            this.sos_sui_NickName = sos_sui_NickName;
        }

        public boolean getHasIDCardPicture() {
            return 1 == hasIDCardPicture;
        }

        public void setHasIDCardPicture(int hasIDCardPicture) {
            this.hasIDCardPicture = hasIDCardPicture;
        }

        /**
         * Maps true to 1 and false to 0, so a value set here reads back the same through
         * getHasIDCardPicture; the int overload stores any value unchanged.
         */
        public void setHasIDCardPicture(boolean hasIDCardPicture) {
            this.hasIDCardPicture = hasIDCardPicture?1:0;
        }
    }

    /**
     * Non-static inner class holding one settings entry; getSettingValue matches on its key and
     * returns its sos_sp_Valve field. Like sm_UserInfo, it needs an enclosing UserInfo to be
     * created.
     */
    public class SysSetting implements Serializable {

        private int sos_sp_ID;
        private String sos_sp_Key;
        /**
         * The text returned by getSettingValue for a matching key; nothing in this class applies
         * sos_sp_Unit to it.
         */
        private String sos_sp_Valve;
        private String sos_sp_Unit;
        private String sos_sp_Remark;
        private int sos_sp_IsDelete;

        public int getSos_sp_ID() {
            return sos_sp_ID;
        }

        public void setSos_sp_ID(int sos_sp_ID) {
            this.sos_sp_ID = sos_sp_ID;
        }

        public String getSos_sp_Key() {
            return sos_sp_Key;
        }

        public void setSos_sp_Key(String sos_sp_Key) {
            this.sos_sp_Key = sos_sp_Key;
        }

        public String getSos_sp_Valve() {
            return sos_sp_Valve;
        }

        public void setSos_sp_Valve(String sos_sp_Valve) {
            this.sos_sp_Valve = sos_sp_Valve;
        }

        public String getSos_sp_Unit() {
            return sos_sp_Unit;
        }

        public void setSos_sp_Unit(String sos_sp_Unit) {
            this.sos_sp_Unit = sos_sp_Unit;
        }

        public String getSos_sp_Remark() {
            return sos_sp_Remark;
        }

        public void setSos_sp_Remark(String sos_sp_Remark) {
            this.sos_sp_Remark = sos_sp_Remark;
        }

        public int getSos_sp_IsDelete() {
            return sos_sp_IsDelete;
        }

        public void setSos_sp_IsDelete(int sos_sp_IsDelete) {
            this.sos_sp_IsDelete = sos_sp_IsDelete;
        }
    }
}
