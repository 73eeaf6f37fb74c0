/*
 * Filter body for the friend-list query that getFriendList posts. Gson sends each non-null field
 * under its own name, so unset filters are left out of the JSON.
 */
package com.qk.contact.http;

import com.evlevia.sosjj.model.OSSBaseReq;

/**
 * 获取通讯录信息
 */
public class GetFriendsReq extends OSSBaseReq {
    /**
     * The defaults ask for page 1 with 10000 rows, so one call fetches the whole list unless more
     * than 10000 entries match; both values are sent as JSON strings, not numbers.
     */
    private String page = "1";//页码
    private String rows = "10000";//每页条数
    /**
     * The id fields are strings here, although GetFriendsRep reads the same ids as ints.
     */
    private String sm_ual_AdressID;//用户ID
    private String sm_ual_FriendID;//好友的用户ID
    private String sm_ual_Relationship;//关系类型
    private String sm_ual_Telephone;//手机号码
    private String sm_ual_NickName;//用户昵称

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

    public String getSm_ual_AdressID() {
        return sm_ual_AdressID;
    }

    public void setSm_ual_AdressID(String sm_ual_AdressID) {
        this.sm_ual_AdressID = sm_ual_AdressID;
    }

    public String getSm_ual_FriendID() {
        return sm_ual_FriendID;
    }

    public void setSm_ual_FriendID(String sm_ual_FriendID) {
        this.sm_ual_FriendID = sm_ual_FriendID;
    }

    public String getSm_ual_Relationship() {
        return sm_ual_Relationship;
    }

    public void setSm_ual_Relationship(String sm_ual_Relationship) {
        this.sm_ual_Relationship = sm_ual_Relationship;
    }

    public String getSm_ual_Telephone() {
        return sm_ual_Telephone;
    }

    public void setSm_ual_Telephone(String sm_ual_Telephone) {
        this.sm_ual_Telephone = sm_ual_Telephone;
    }

    public String getSm_ual_NickName() {
        return sm_ual_NickName;
    }

    public void setSm_ual_NickName(String sm_ual_NickName) {
        this.sm_ual_NickName = sm_ual_NickName;
    }

}
