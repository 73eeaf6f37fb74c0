/*
 * Holds a user-info response: a result code and result content as Strings, plus a list of
 * sos_SosUserInfo records. Unlike the other wrappers in this package, it extends no base class and
 * declares the status pair itself. Each record is a flat bag of String fields covering identity,
 * login code and password, profile details, contact numbers, area, role and lifecycle flags. Every
 * field has a plain getter and setter, with no checking or conversion. The record type is a
 * non-static inner class, so every record holds a reference to its enclosing SosUserInfo.
 */
package com.evlevia.sosjj.model;

import java.io.Serializable;
import java.util.List;

public class SosUserInfo {

    /**
     * Both status fields are Strings, so any success test is a string comparison made by the
     * caller; nothing here interprets them.
     */
    private String resultcode;
    private String resultcontent;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultcontent() {
        return resultcontent;
    }

    public void setResultcontent(String resultcontent) {
        this.resultcontent = resultcontent;
    }

    /**
     * No code links data to the status fields. data may be null or empty whatever resultcode
     * holds, so callers should check both.
     */
    private List<sos_SosUserInfo> data;

    public List<sos_SosUserInfo> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference without copying, so edits made to that list after the call
     * are seen through getData.
     */
    public void setData(List<sos_SosUserInfo> data) {
        this.data = data;
    }

    /**
     * A pure value holder that does not override equals or hashCode. Two records with identical
     * field values therefore compare unequal unless they are the same object.
     */
    public class sos_SosUserInfo implements Serializable {


        /**
         * Birthday, CreateTime, ActivateTime and CancelTime are all text, not dates; any parsing
         * or ordering by time is left to callers.
         */
        private String sos_sui_Birthday;
        /**
         * AreaName and AreaID are separate fields with separate setters, and nothing keeps them
         * consistent, so updating one leaves the other unchanged.
         */
        private String sos_sui_AreaName;
        /**
         * IsActivate, IsActivateName and IsDelete are flags held as Strings rather than booleans.
         * Tests against them are text comparisons, and null is a possible value.
         */
        private String sos_sui_IsActivate;
        private String sos_sui_CreateTime;
        private String sos_sui_AreaID;
        private String sos_sui_Address;
        /**
         * JobID, EducationID and RoleID are ID strings only. Unlike AreaID, which has AreaName
         * beside it, no matching name field is carried for them.
         */
        private String sos_sui_JobID;
        /**
         * CancelerID, CancelReason and CancelTime form the cancellation group. Each is set on its
         * own, so a record can carry a reason without a time.
         */
        private String sos_sui_CancelerID;
        private String sos_sui_RoleID;
        private String sos_sui_ID;
        /**
         * Pid and PidStr are two separate Strings, and neither setter derives or updates the
         * other.
         */
        private String sos_sui_Pid;
        /**
         * The password is stored as given and returned as given by getSos_sui_Password; no method
         * here transforms it.
         */
        private String sos_sui_Password;
        /**
         * UserCode is a separate field from ID, and the class does not relate the two.
         */
        private String sos_sui_UserCode;
        private String sos_sui_PidStr;
        /**
         * FromType is stored as given; no set of allowed values is checked.
         */
        private String sos_sui_FromType;
        private String sos_sui_IsDelete;
        private String sos_sui_Email;
        private String sos_sui_MarryStatus;
        private String sos_sui_ActivateTime;
        private String sos_sui_CancelReason;
        private String sos_sui_EducationID;
        private String sos_sui_CancelTime;
        /**
         * QQNo and WechatNo are stored as text, not numbers, so leading zeros and other characters
         * pass through unchanged.
         */
        private String sos_sui_QQNo;
        private String sos_sui_Sex;
        private String sos_sui_IsActivateName;
        private String sos_sui_Name;
        private String sos_sui_WechatNo;
        private String sos_sui_Phone;
        private String sos_sui_HeadImage;
        /**
         * CertNo, Phone and Email are free text here, and no format check happens on set.
         */
        private String sos_sui_CertNo;

        public String getSos_sui_ID() {
            return sos_sui_ID;
        }

        public void setSos_sui_ID(String sos_sui_ID) {
            this.sos_sui_ID = sos_sui_ID;
        }

        public String getSos_sui_UserCode() {
            return sos_sui_UserCode;
        }

        public void setSos_sui_UserCode(String sos_sui_UserCode) {
            this.sos_sui_UserCode = sos_sui_UserCode;
        }

        public String getSos_sui_Name() {
            return sos_sui_Name;
        }

        public void setSos_sui_Name(String sos_sui_Name) {
            this.sos_sui_Name = sos_sui_Name;
        }

        public String getSos_sui_Password() {
            return sos_sui_Password;
        }

        public void setSos_sui_Password(String sos_sui_Password) {
            this.sos_sui_Password = sos_sui_Password;
        }

        public String getSos_sui_HeadImage() {
            return sos_sui_HeadImage;
        }

        public void setSos_sui_HeadImage(String sos_sui_HeadImage) {
            this.sos_sui_HeadImage = sos_sui_HeadImage;
        }

        public String getSos_sui_JobID() {
            return sos_sui_JobID;
        }

        public void setSos_sui_JobID(String sos_sui_JobID) {
            this.sos_sui_JobID = sos_sui_JobID;
        }

        public String getSos_sui_EducationID() {
            return sos_sui_EducationID;
        }

        public void setSos_sui_EducationID(String sos_sui_EducationID) {
            this.sos_sui_EducationID = sos_sui_EducationID;
        }

        public String getSos_sui_RoleID() {
            return sos_sui_RoleID;
        }

        public void setSos_sui_RoleID(String sos_sui_RoleID) {
            this.sos_sui_RoleID = sos_sui_RoleID;
        }

        public String getSos_sui_Pid() {
            return sos_sui_Pid;
        }

        public void setSos_sui_Pid(String sos_sui_Pid) {
            this.sos_sui_Pid = sos_sui_Pid;
        }

        public String getSos_sui_PidStr() {
            return sos_sui_PidStr;
        }

        public void setSos_sui_PidStr(String sos_sui_PidStr) {
            this.sos_sui_PidStr = sos_sui_PidStr;
        }

        public String getSos_sui_CancelerID() {
            return sos_sui_CancelerID;
        }

        public void setSos_sui_CancelerID(String sos_sui_CancelerID) {
            this.sos_sui_CancelerID = sos_sui_CancelerID;
        }

        public String getSos_sui_Phone() {
            return sos_sui_Phone;
        }

        public void setSos_sui_Phone(String sos_sui_Phone) {
            this.sos_sui_Phone = sos_sui_Phone;
        }

        public String getSos_sui_Birthday() {
            return sos_sui_Birthday;
        }

        public void setSos_sui_Birthday(String sos_sui_Birthday) {
            this.sos_sui_Birthday = sos_sui_Birthday;
        }

        public String getSos_sui_WechatNo() {
            return sos_sui_WechatNo;
        }

        public void setSos_sui_WechatNo(String sos_sui_WechatNo) {
            this.sos_sui_WechatNo = sos_sui_WechatNo;
        }

        public String getSos_sui_QQNo() {
            return sos_sui_QQNo;
        }

        public void setSos_sui_QQNo(String sos_sui_QQNo) {
            this.sos_sui_QQNo = sos_sui_QQNo;
        }

        public String getSos_sui_Sex() {
            return sos_sui_Sex;
        }

        public void setSos_sui_Sex(String sos_sui_Sex) {
            this.sos_sui_Sex = sos_sui_Sex;
        }

        public String getSos_sui_Email() {
            return sos_sui_Email;
        }

        public void setSos_sui_Email(String sos_sui_Email) {
            this.sos_sui_Email = sos_sui_Email;
        }

        public String getSos_sui_IsDelete() {
            return sos_sui_IsDelete;
        }

        public void setSos_sui_IsDelete(String sos_sui_IsDelete) {
            this.sos_sui_IsDelete = sos_sui_IsDelete;
        }

        public String getSos_sui_CreateTime() {
            return sos_sui_CreateTime;
        }

        public void setSos_sui_CreateTime(String sos_sui_CreateTime) {
            this.sos_sui_CreateTime = sos_sui_CreateTime;
        }

        public String getSos_sui_Address() {
            return sos_sui_Address;
        }

        public void setSos_sui_Address(String sos_sui_Address) {
            this.sos_sui_Address = sos_sui_Address;
        }

        public String getSos_sui_MarryStatus() {
            return sos_sui_MarryStatus;
        }

        public void setSos_sui_MarryStatus(String sos_sui_MarryStatus) {
            this.sos_sui_MarryStatus = sos_sui_MarryStatus;
        }

        public String getSos_sui_CertNo() {
            return sos_sui_CertNo;
        }

        public void setSos_sui_CertNo(String sos_sui_CertNo) {
            this.sos_sui_CertNo = sos_sui_CertNo;
        }

        public String getSos_sui_CancelReason() {
            return sos_sui_CancelReason;
        }

        public void setSos_sui_CancelReason(String sos_sui_CancelReason) {
            this.sos_sui_CancelReason = sos_sui_CancelReason;
        }

        public String getSos_sui_CancelTime() {
            return sos_sui_CancelTime;
        }

        public void setSos_sui_CancelTime(String sos_sui_CancelTime) {
            this.sos_sui_CancelTime = sos_sui_CancelTime;
        }

        public String getSos_sui_AreaName() {
            return sos_sui_AreaName;
        }

        public void setSos_sui_AreaName(String sos_sui_AreaName) {
            this.sos_sui_AreaName = sos_sui_AreaName;
        }

        public String getSos_sui_IsActivateName() {
            return sos_sui_IsActivateName;
        }

        public void setSos_sui_IsActivateName(String sos_sui_IsActivateName) {
            this.sos_sui_IsActivateName = sos_sui_IsActivateName;
        }

        public String getSos_sui_AreaID() {
            return sos_sui_AreaID;
        }

        public void setSos_sui_AreaID(String sos_sui_AreaID) {
            this.sos_sui_AreaID = sos_sui_AreaID;
        }

        public String getSos_sui_FromType() {
            return sos_sui_FromType;
        }

        public void setSos_sui_FromType(String sos_sui_FromType) {
            this.sos_sui_FromType = sos_sui_FromType;
        }

        public String getSos_sui_ActivateTime() {
            return sos_sui_ActivateTime;
        }

        public void setSos_sui_ActivateTime(String sos_sui_ActivateTime) {
            this.sos_sui_ActivateTime = sos_sui_ActivateTime;
        }

        public String getSos_sui_IsActivate() {
            return sos_sui_IsActivate;
        }

        public void setSos_sui_IsActivate(String sos_sui_IsActivate) {
            this.sos_sui_IsActivate = sos_sui_IsActivate;
        }
    }
}
