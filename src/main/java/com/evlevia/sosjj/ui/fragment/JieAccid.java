/*
 * Models the server reply to the call-access query. JieAccid extends CommonResult, which provides
 * the result code and content that ChatFunctionPresenter checks against RESULT_200, and it carries
 * one sos_JieAccid record in data. The record is a plain bean whose fields are all Strings, each
 * with a getter and setter, and its fields sit below their accessors, which Java allows. Of these
 * fields, the shown code reads only getSos_pr_ImAccid, which ChatFunctionFragment uses to pick the
 * IM user to call. Status and flag values stay as strings, and any parsing of them is left to the
 * reader of the record.
 */
package com.evlevia.sosjj.ui.fragment;

import com.evlevia.sos.model.CommonResult;

import java.io.Serializable;

public class JieAccid extends CommonResult {


    /**
     * Stays null until set. The presenter hands this object to the view without checking it.
     */
    private sos_JieAccid data;

    public JieAccid.sos_JieAccid getData() {
        return data;
    }

    public void setData(JieAccid.sos_JieAccid data) {
        this.data = data;
    }


    /**
     * The class is a non-static inner class, so creating one in code needs an enclosing JieAccid
     * instance.
     */
    public class sos_JieAccid implements Serializable {


        /**
         * Like every field in this record, it holds null until a setter or the response parser
         * fills it.
         */
        private String sm_al_ID;

        public String getSm_al_ID() {
            return sm_al_ID;
        }

        public void setSm_al_ID(String sm_al_ID) {
            this.sm_al_ID = sm_al_ID;
        }
        public String getSm_al_UserID() {
            return sm_al_UserID;
        }

        public void setSm_al_UserID(String sm_al_UserID) {
            this.sm_al_UserID = sm_al_UserID;
        }
        private String sm_al_UserID;

        public String getSm_al_UserName() {
            return sm_al_UserName;
        }

        public void setSm_al_UserName(String sm_al_UserName) {
            this.sm_al_UserName = sm_al_UserName;
        }
        private String sm_al_UserName;

        public String getSm_al_Status() {
            return sm_al_Status;
        }

        public void setSm_al_Status(String sm_al_Status) {
            this.sm_al_Status = sm_al_Status;
        }
        private String sm_al_Status;

        public String getSm_al_StatusName() {
            return sm_al_StatusName;
        }

        public void setSm_al_StatusName(String sm_al_StatusName) {
            this.sm_al_StatusName = sm_al_StatusName;
        }
        private String sm_al_StatusName;


        public String getSos_sp_ID() {
            return sos_sp_ID;
        }

        public void setSos_sp_ID(String sos_sp_ID) {
            this.sos_sp_ID = sos_sp_ID;
        }
        private String sos_sp_ID;


        public String getSos_pr_Code() {
            return sos_pr_Code;
        }

        public void setSos_pr_Code(String sos_pr_Code) {
            this.sos_pr_Code = sos_pr_Code;
        }
        private String sos_pr_Code;

        public String getSos_pr_Name() {
            return sos_pr_Name;
        }

        public void setSos_pr_Name(String sos_pr_Name) {
            this.sos_pr_Name = sos_pr_Name;
        }
        private String sos_pr_Name;

        /**
         * Kept as a String rather than a boolean, so callers must interpret the value themselves.
         */
        public String getSos_pr_IsOnLineWeb() {
            return sos_pr_IsOnLineWeb;
        }

        public void setSos_pr_IsOnLineWeb(String sos_pr_IsOnLineWeb) {
            this.sos_pr_IsOnLineWeb = sos_pr_IsOnLineWeb;
        }
        private String sos_pr_IsOnLineWeb;

        public String getSos_pr_CallState() {
            return sos_pr_CallState;
        }

        public void setSos_pr_CallState(String sos_pr_CallState) {
            this.sos_pr_CallState = sos_pr_CallState;
        }
        private String sos_pr_CallState;

        public String getSos_cs_Name() {
            return sos_cs_Name;
        }

        public void setSos_cs_Name(String sos_cs_Name) {
            this.sos_cs_Name = sos_cs_Name;
        }
        private String sos_cs_Name;


        public String getSos_pr_ImAccid() {
            return sos_pr_ImAccid;
        }

        public void setSos_pr_ImAccid(String sos_pr_ImAccid) {
            this.sos_pr_ImAccid = sos_pr_ImAccid;
        }
        /**
         * This is the IM account that call() uses. An empty value makes call() return without
         * contacting the SDK.
         */
        private String sos_pr_ImAccid;




    }
}
