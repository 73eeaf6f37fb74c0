/*
 * Bean for a notification: its kind, the sender and sender kind, and a nested message holding a
 * data-type code and text content. Fields keep capitalised names, so a mapper that binds JSON keys
 * by field name needs keys spelled the same way. Rename them with care.
 */
package com.qk.common.http;

public class NotificationRep {

    private int NotifyType;
    private String SendUser;
    private int SendUserType;
    private NotifyMessageBean NotifyMessage;

    public int getNotifyType() {
        return NotifyType;
    }

    public void setNotifyType(int NotifyType) {
        this.NotifyType = NotifyType;
    }

    public String getSendUser() {
        return SendUser;
    }

    public void setSendUser(String SendUser) {
        this.SendUser = SendUser;
    }

    public int getSendUserType() {
        return SendUserType;
    }

    public void setSendUserType(int SendUserType) {
        this.SendUserType = SendUserType;
    }

    public NotifyMessageBean getNotifyMessage() {
        return NotifyMessage;
    }

    public void setNotifyMessage(NotifyMessageBean NotifyMessage) {
        this.NotifyMessage = NotifyMessage;
    }

    /**
     * Static nested, so it can be created without an outer NotificationRep instance, as reflective
     * mappers require.
     */
    public static class NotifyMessageBean {

        /**
         * Inside this bean, a simple-name expression DataType refers to this field rather than the
         * DataType class.
         */
        private int DataType;
        private String Context;

        public int getDataType() {
            return DataType;
        }

        public void setDataType(int DataType) {
            this.DataType = DataType;
        }

        public String getContext() {
            return Context;
        }

        public void setContext(String Context) {
            this.Context = Context;
        }
    }
}
