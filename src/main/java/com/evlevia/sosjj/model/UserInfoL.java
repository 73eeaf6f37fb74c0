/*
 * Holds a response whose payload is a list of user profile records, each a plain holder of text
 * fields with one getter and one setter per field. Its record type is separate from the profile
 * type nested in UserInfo even though the names match. It adds a province name field but has none
 * of the real-name status, similarity, alarm, messaging or settings fields, and none of their
 * derived getters, so values read here are exactly what was stored. Moving data between the two
 * types means copying it field by field.
 */
package com.evlevia.sosjj.model;

import com.evlevia.sos.model.CommonResult;

import java.io.Serializable;
import java.util.List;

public class UserInfoL extends CommonResult {
    /**
     * Null until setData is called; getData returns this same list, not a copy, so callers that
     * edit it change this object.
     */
    private List<sm_UserInfo> data;

    public List<sm_UserInfo> getData() {
        return data;
    }

    public void setData(List<sm_UserInfo> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each record keeps a reference to an enclosing UserInfoL and must
     * be created through one; it shares only its simple name with UserInfo.sm_UserInfo, and the
     * two are not assignable to each other.
     */
    public class sm_UserInfo implements Serializable {
        /**
         * Every field, IDs and flags included, is text; nothing here parses, trims or validates
         * values, so checks such as whether a record is deleted must compare strings.
         */
        private String sm_ui_ID;
        private String sm_ui_UserCode;
        private String sm_ui_Name;
        private String sm_ui_Sex;
        private String sm_ui_SexName;
        private String sm_ui_HeadImage;
        private String sm_ui_Birthday;
        private String sm_ui_Phone;
        private String sm_ui_extensionID;
        /**
         * Text flag; no getter here interprets it, so getData returns records whatever this holds.
         */
        private String sm_ui_IsDelete;
        private String sm_ui_City;
        private String sm_ui_JobID;
        private String sm_ui_ExtensionURL;
        private String sm_ui_ShowStateName;
        private String sm_ui_RoleID;
        private String sm_ui_RoleName;
        private String sm_ui_Email;
        private String sm_ui_Address;
        private String sm_ui_CityName;
        private String sm_ui_CountyName;
        /**
         * County, province and city each appear as both a code field and a name field; the setters
         * do not keep them in step, so updating one leaves its pair as it was.
         */
        private String sm_ui_County;
        private String sm_ui_Provice;
        private String sm_ui_CreateTime;
        private String sm_ui_CertNo;
        private String sm_ui_EducationID;
        private String sm_ui_JobName;
        private String sm_ui_EducationName;
        /**
         * Present only in this record type; the UserInfo profile has no province name field.
         */
        private String sm_ui_ProviceName;
        /**
         * Held as plain text, with no expiry or format check in this class.
         */
        private String token;


        /**
         * Each getter and setter below only reads or replaces one field, and they follow no fixed
         * order.
         */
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

        /**
         * Stored as received; no date parsing happens, so the format depends entirely on what was
         * set.
         */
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

        /**
         * Sits apart from its getter but touches the same field; it does not update
         * sm_ui_CountyName.
         */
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

        public String getSm_ui_ProviceName() {
            return sm_ui_ProviceName;
        }

        public void setSm_ui_ProviceName(String sm_ui_ProviceName) {
            this.sm_ui_ProviceName = sm_ui_ProviceName;
        }

        public String getSm_ui_JobName() {
            return sm_ui_JobName;
        }

        public void setSm_ui_JobName(String sm_ui_JobName) {
            this.sm_ui_JobName = sm_ui_JobName;
        }

        /**
         * Returns the stored token unchanged, or null when none was set.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
