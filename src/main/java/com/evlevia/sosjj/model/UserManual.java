/*
 * Holds a list of manual entries on top of the fields inherited from CommonResult. Each entry is a
 * sos_UserManual of seven String fields, flags and times included, exposed through plain getters
 * and setters.
 */
package com.evlevia.sosjj.model;

import com.evlevia.sos.model.CommonResult;

import java.io.Serializable;
import java.util.List;

public class UserManual extends CommonResult {
    /**
     * Null until setData runs; getData hands back the same list reference that was set.
     */
    private List<sos_UserManual> data;

    public List<sos_UserManual> getData() {
        return data;
    }

    public void setData(List<sos_UserManual> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to its enclosing
     * UserManual, and Java serialization writes that reference out along with the fields.
     */
    public class sos_UserManual implements Serializable {
        private String sos_um_Content;
        private String sos_um_CreateTime;
        private String sos_um_ID;
        private String sos_um_ImgUrl;
        /**
         * The delete flag is kept as a String, not a boolean, and nothing here checks its value.
         */
        private String sos_um_IsDelete;
        private String sos_um_Title;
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
