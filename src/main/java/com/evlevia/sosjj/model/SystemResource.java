/*
 * Wraps a list of sos_SystemResource entries alongside CommonResult's fields. Each entry carries
 * an ID, a title, a URL and a creation time, all Strings with plain accessors.
 */
package com.evlevia.sosjj.model;

import com.evlevia.sos.model.CommonResult;

import java.io.Serializable;
import java.util.List;

public class SystemResource extends CommonResult{


    /**
     * Null until setData runs, and the setter keeps the caller's list rather than copying it.
     */
    private List<sos_SystemResource> data;

    public List<sos_SystemResource> getData() {
        return data;
    }

    public void setData(List<sos_SystemResource> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each entry holds a reference to its enclosing SystemResource
     * instance.
     */
    public class sos_SystemResource implements Serializable {
        private String sos_sr_ID;
        private String sos_sr_Title;
        /**
         * The URL is stored as plain text; no parsing or validation happens here.
         */
        private String sos_sr_Url;
        private String sos_sr_CreateTime;

        public String getSos_sr_ID() {
            return sos_sr_ID;
        }

        public void setSos_sr_ID(String sos_sr_ID) {
            this.sos_sr_ID = sos_sr_ID;
        }

        public String getSos_sr_Title() {
            return sos_sr_Title;
        }

        public void setSos_sr_Title(String sos_sr_Title) {
            this.sos_sr_Title = sos_sr_Title;
        }

        public String getSos_sr_Url() {
            return sos_sr_Url;
        }

        public void setSos_sr_Url(String sos_sr_Url) {
            this.sos_sr_Url = sos_sr_Url;
        }

        public String getSos_sr_CreateTime() {
            return sos_sr_CreateTime;
        }

        public void setSos_sr_CreateTime(String sos_sr_CreateTime) {
            this.sos_sr_CreateTime = sos_sr_CreateTime;
        }
    }
}
