/*
 * Holds one chat record returned by the new-message query as a plain bean, with a getter and
 * setter for each field, and Gson fills it from the response body.
 */
package com.qk.recent.http;

/**
 * Gson matches JSON keys to these field names exactly, so renaming a field leaves it at its
 * default value (0 or null) after parsing.
 */
public class P2PQueryChatHistoryRep {

    private int sm_ci_ID;

    private int sm_ci_FromID;
    private int sm_ci_ToID;
    private String sm_ci_Content;
    private String sm_ci_Receive;
    private int sm_ci_ReceiveState;


    public int getSm_ci_ID() {
        return sm_ci_ID;
    }

    public void setSm_ci_ID(int sm_ci_ID) {
        this.sm_ci_ID = sm_ci_ID;
    }

    public int getSm_ci_FromID() {
        return sm_ci_FromID;
    }

    public void setSm_ci_FromID(int sm_ci_FromID) {
        this.sm_ci_FromID = sm_ci_FromID;
    }

    public int getSm_ci_ToID() {
        return sm_ci_ToID;
    }

    public void setSm_ci_ToID(int sm_ci_ToID) {
        this.sm_ci_ToID = sm_ci_ToID;
    }

    public String getSm_ci_Content() {
        return sm_ci_Content;
    }

    public void setSm_ci_Content(String sm_ci_Content) {
        this.sm_ci_Content = sm_ci_Content;
    }

    public String getSm_ci_Receive() {
        return sm_ci_Receive;
    }

    public void setSm_ci_Receive(String sm_ci_Receive) {
        this.sm_ci_Receive = sm_ci_Receive;
    }

    public int getSm_ci_ReceiveState() {
        return sm_ci_ReceiveState;
    }

    public void setSm_ci_ReceiveState(int sm_ci_ReceiveState) {
        this.sm_ci_ReceiveState = sm_ci_ReceiveState;
    }

    @Override
    public String toString() {
        // Prints four of the six fields, leaving sm_ci_ID and sm_ci_ReceiveState out of the text.
        return "P2PQueryChatHistoryRep{" +
                "sm_ci_FromID=" + sm_ci_FromID +
                ", sm_ci_ToID=" + sm_ci_ToID +
                ", sm_ci_Content='" + sm_ci_Content + '\'' +
                ", sm_ci_Receive='" + sm_ci_Receive + '\'' +
                '}';
    }
}
