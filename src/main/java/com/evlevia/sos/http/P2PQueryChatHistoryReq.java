/*
 * Filter and paging body for queryChatHistory, also passed to updateReadStatus. Every field is a
 * String, so numbers go out as JSON strings. Gson's default settings drop null fields, so any
 * filter that is not set is simply absent from the request.
 */
package com.evlevia.sos.http;

import com.evlevia.sosjj.model.OSSBaseReq;

public class P2PQueryChatHistoryReq extends OSSBaseReq {
    /**
     * Paging values are sent as text; for example, setPage("2") and setRows("20") produce
     * "page":"2","rows":"20".
     */
    private String page;
    private String rows;
    private String sm_ci_ID;
    private String sm_ci_FromID;
    private String sm_ci_ToID;
    private String sm_ci_ReceiveState;
    /**
     * These are the two ends of a range on the receive field. Either one may stay null to leave
     * that end open.
     */
    private String sm_ci_Receive_start;
    private String sm_ci_Receive_end;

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

    public String getSm_ci_ID() {
        return sm_ci_ID;
    }

    public void setSm_ci_ID(String sm_ci_ID) {
        this.sm_ci_ID = sm_ci_ID;
    }

    public String getSm_ci_FromID() {
        return sm_ci_FromID;
    }

    public void setSm_ci_FromID(String sm_ci_FromID) {
        this.sm_ci_FromID = sm_ci_FromID;
    }

    public String getSm_ci_ToID() {
        return sm_ci_ToID;
    }

    public void setSm_ci_ToID(String sm_ci_ToID) {
        this.sm_ci_ToID = sm_ci_ToID;
    }

    public String getSm_ci_ReceiveState() {
        return sm_ci_ReceiveState;
    }

    public void setSm_ci_ReceiveState(String sm_ci_ReceiveState) {
        this.sm_ci_ReceiveState = sm_ci_ReceiveState;
    }

    public String getSm_ci_Receive_start() {
        return sm_ci_Receive_start;
    }

    public void setSm_ci_Receive_start(String sm_ci_Receive_start) {
        this.sm_ci_Receive_start = sm_ci_Receive_start;
    }

    public String getSm_ci_Receive_end() {
        return sm_ci_Receive_end;
    }

    public void setSm_ci_Receive_end(String sm_ci_Receive_end) {
        this.sm_ci_Receive_end = sm_ci_Receive_end;
    }
}
