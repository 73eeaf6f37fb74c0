/*
 * Holds a list-style result of alarm status summaries, with the same code, message and int row
 * count as Alarm. Each sos_AlarmStatus entry carries only an ID, a type, three status strings, an
 * unread count and a creation time. sos_AlarmStatus is a non-static inner class, so building one
 * needs an AlarmStatus instance, as in status.new sos_AlarmStatus().
 */
package com.evlevia.sos.model;

import java.io.Serializable;
import java.util.List;

public class AlarmStatus {
    private String resultcode;  //错误代码 0 成功
    private String resultcontent;  //错误代码内容
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int totalRows;  //信息总数
    /**
     * Null until setData stores a list; the reference is kept as given.
     */
    private List<sos_AlarmStatus> data;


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

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public List<sos_AlarmStatus> getData() {
        return data;
    }

    public void setData(List<sos_AlarmStatus> data) {
        this.data = data;
    }

    public class sos_AlarmStatus implements Serializable{
        private String sm_al_ID;   //报警id
        private String sm_al_Type;   //报警类型
        private String sm_al_Status;  //状态
        /**
         * sm_al_SosStatus and sm_al_NormaStatus are separate from sm_al_Status; each setter
         * changes only its own field, and no combined state is derived here.
         */
        private String sm_al_SosStatus;
        private String sm_al_NormaStatus;
        /**
         * An entry whose count was never set reports 0, the same as one with nothing unread; no
         * lower bound is checked, so a negative value is stored as given.
         */
        private int unreadcount;  //报警未读数量
        private String sm_al_CreateTime;  //创建时间

        public String getSm_al_ID() {
            return sm_al_ID;
        }

        public void setSm_al_ID(String sm_al_ID) {
            this.sm_al_ID = sm_al_ID;
        }

        public String getSm_al_Type() {
            return sm_al_Type;
        }

        public void setSm_al_Type(String sm_al_Type) {
            this.sm_al_Type = sm_al_Type;
        }

        public String getSm_al_Status() {
            return sm_al_Status;
        }

        public void setSm_al_Status(String sm_al_Status) {
            this.sm_al_Status = sm_al_Status;
        }

        public String getSm_al_CreateTime() {
            return sm_al_CreateTime;
        }

        public void setSm_al_CreateTime(String sm_al_CreateTime) {
            this.sm_al_CreateTime = sm_al_CreateTime;
        }

        public String getSm_al_SosStatus() {
            return sm_al_SosStatus;
        }

        public void setSm_al_SosStatus(String sm_al_SosStatus) {
            this.sm_al_SosStatus = sm_al_SosStatus;
        }

        public String getSm_al_NormaStatus() {
            return sm_al_NormaStatus;
        }

        public void setSm_al_NormaStatus(String sm_al_NormaStatus) {
            this.sm_al_NormaStatus = sm_al_NormaStatus;
        }

        public int getUnreadcount() {
            return unreadcount;
        }

        public void setUnreadcount(int unreadcount) {
            this.unreadcount = unreadcount;
        }
    }
}
