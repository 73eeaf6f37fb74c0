/*
 * Wraps a list of sos_SowingPic items alongside CommonResult's fields. Each item pairs an ID and a
 * title with an image URL string and a content string, all passed through plain accessors.
 */
package com.evlevia.sosjj.model;

import com.evlevia.sos.model.CommonResult;

import java.io.Serializable;
import java.util.List;

public class SowingPic extends CommonResult {


    /**
     * Null until setData runs; the setter keeps the given list rather than copying it.
     */
    private List<sos_SowingPic> data;

    public List<sos_SowingPic> getData() {
        return data;
    }

    public void setData(List<sos_SowingPic> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each item keeps a reference to its enclosing SowingPic.
     */
    public class sos_SowingPic implements Serializable {
        private String sos_sp_ID;
        private String sos_sp_Title;
        private String sos_sp_ImageUrl;
        /**
         * The only field without the sos_sp_ prefix, so its accessors are named getContent and
         * setContent.
         */
        private String content;

        public String getSos_sp_ID() {
            return sos_sp_ID;
        }

        public void setSos_sp_ID(String sos_sp_ID) {
            this.sos_sp_ID = sos_sp_ID;
        }

        public String getSos_sp_Title() {
            return sos_sp_Title;
        }

        public void setSos_sp_Title(String sos_sp_Title) {
            this.sos_sp_Title = sos_sp_Title;
        }

        public String getSos_sp_ImageUrl() {
            return sos_sp_ImageUrl;
        }

        public void setSos_sp_ImageUrl(String sos_sp_ImageUrl) {
            this.sos_sp_ImageUrl = sos_sp_ImageUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
