/*
 * Search filter body for getUserList. Every field is a string that starts as null, and Gson's
 * default settings drop nulls, so only the filters a caller sets are posted.
 */
package com.qk.contact.http;

import com.evlevia.sosjj.model.OSSBaseReq;

public class UsersReq extends OSSBaseReq {
    /**
     * Unlike GetFriendsReq, there are no defaults, so paging is sent only after setPage and
     * setRows are called.
     */
    private String page;//页码
    private String rows;//每页条数
    private String sm_al_NickName;//用户昵称
    private String sm_al_System;//系统来源

    public String getSm_al_NickName() {
        return sm_al_NickName;
    }

    public void setSm_al_NickName(String sm_al_NickName) {
        this.sm_al_NickName = sm_al_NickName;
    }

    public String getSm_al_System() {
        return sm_al_System;
    }

    public void setSm_al_System(String sm_al_System) {
        this.sm_al_System = sm_al_System;
    }

    /**
     * The ids are strings here, while UserRep reads the same keys as ints.
     */
    private String sm_al_ID;//用户ID
    private String sm_al_UserID;
    private String sm_al_Telephone;//用户手机号

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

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

    public String getSm_al_Telephone() {
        return sm_al_Telephone;
    }

    public void setSm_al_Telephone(String sm_al_Telephone) {
        this.sm_al_Telephone = sm_al_Telephone;
    }
}
