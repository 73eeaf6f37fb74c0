/*
 * Request body for inserting one chat message, sent through inserMsg: the inherited OSSBaseReq
 * fields plus a nested DataBean that carries the sender, receiver, content and receive state as
 * strings.
 */
package com.evlevia.sos.http;

import com.evlevia.sosjj.model.OSSBaseReq;

public class P2PInsertChatMsgReq extends OSSBaseReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    /**
     * This is a non-static inner class, so an instance has to be made through an existing request,
     * as req.new DataBean(), and then handed to setData.
     */
    public class DataBean {
        private String sm_ci_FromID;
        private String sm_ci_ToID;
        private String sm_ci_Content;
        /**
         * Kept as a String here, while the history response holds the same key as an int.
         */
        private String sm_ci_ReceiveState;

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

        public String getSm_ci_Content() {
            return sm_ci_Content;
        }

        public void setSm_ci_Content(String sm_ci_Content) {
            this.sm_ci_Content = sm_ci_Content;
        }

        public String getSm_ci_ReceiveState() {
            return sm_ci_ReceiveState;
        }

        public void setSm_ci_ReceiveState(String sm_ci_ReceiveState) {
            this.sm_ci_ReceiveState = sm_ci_ReceiveState;
        }
    }
}
