/*
 * Holds a reply listing manual entries: a result code, a message, a row count and a list of
 * entries. Each entry carries a title, content, an image link, a delete flag and two timestamps,
 * all as strings. Accessors only read or replace one field each, with no checks or copies, so
 * unset fields stay null.
 */
package com.evlevia.sos.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户使用手册
 */
public class UserManual {
    private String resultcode;
    private String resultcontent;
    /**
     * A text row count; parse it before doing arithmetic. It may differ from the list size, since
     * nothing here enforces agreement.
     */
    private String totalRows;
    private List<sos_UserManual> data;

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

    public String getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(String totalRows) {
        this.totalRows = totalRows;
    }

    public List<sos_UserManual> getData() {
        return data;
    }

    /**
     * Stores the given list reference without copying, so outside changes to that list show
     * through getData.
     */
    public void setData(List<sos_UserManual> data) {
        this.data = data;
    }

    /**
     * A Serializable inner class that is not static, so each entry keeps a reference to its
     * enclosing UserManual.
     */
    public class sos_UserManual implements Serializable {
        private String sos_um_ID;
        private String sos_um_Title;
        private String sos_um_Content;
        private String sos_um_ImgUrl;
        /**
         * The delete flag is text; callers decide how to interpret its value.
         */
        private String sos_um_IsDelete;
        /**
         * Create and update times are unparsed strings, returned exactly as they were set.
         */
        private String sos_um_CreateTime;
        private String sos_um_UpdateTime;

        public String getSos_um_ID() {
            return sos_um_ID;
        }

        public void setSos_um_ID(String sos_um_ID) {
            this.sos_um_ID = sos_um_ID;
        }

        public String getSos_um_Title() {
            return sos_um_Title;
        }

        public void setSos_um_Title(String sos_um_Title) {
            this.sos_um_Title = sos_um_Title;
        }

        public String getSos_um_Content() {
            return sos_um_Content;
        }

        public void setSos_um_Content(String sos_um_Content) {
            this.sos_um_Content = sos_um_Content;
        }

        public String getSos_um_ImgUrl() {
            return sos_um_ImgUrl;
        }

        public void setSos_um_ImgUrl(String sos_um_ImgUrl) {
            this.sos_um_ImgUrl = sos_um_ImgUrl;
        }

        public String getSos_um_IsDelete() {
            return sos_um_IsDelete;
        }

        public void setSos_um_IsDelete(String sos_um_IsDelete) {
            this.sos_um_IsDelete = sos_um_IsDelete;
        }

        public String getSos_um_CreateTime() {
            return sos_um_CreateTime;
        }

        public void setSos_um_CreateTime(String sos_um_CreateTime) {
            this.sos_um_CreateTime = sos_um_CreateTime;
        }

        public String getSos_um_UpdateTime() {
            return sos_um_UpdateTime;
        }

        public void setSos_um_UpdateTime(String sos_um_UpdateTime) {
            this.sos_um_UpdateTime = sos_um_UpdateTime;
        }
    }
}
