/*
 * Wraps a list of sos_InternalCirculation items and adds it to CommonResult's fields. Each item
 * carries an ID, a title, a LittleImage string, a body, a type, a creation time and
 * sos_ic_AreaNmaes, all plain Strings with pass-through accessors.
 */
package com.evlevia.sosjj.model;

import com.evlevia.sos.model.CommonResult;

import java.io.Serializable;
import java.util.List;

public class InternalCirculation extends CommonResult {


    /**
     * Null until setData runs; setData keeps the caller's list reference, so the wrapper and the
     * caller share one list.
     */
    private List<sos_InternalCirculation> data;

    public List<sos_InternalCirculation> getData() {
        return data;
    }

    public void setData(List<sos_InternalCirculation> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each item holds a reference to its enclosing
     * InternalCirculation and cannot be created without one.
     */
    public class sos_InternalCirculation implements Serializable{
        private String sos_ic_ID;
        private String sos_ic_Title;
        private String sos_ic_LittleImage;
        private String sos_ic_body;
        private String sos_ic_type;
        /**
         * The creation time is stored as text exactly as set, and no format is checked.
         */
        private String sos_ic_CreateTime;
        /**
         * Kept as a single String although the name is plural; any splitting into separate values
         * falls to the caller.
         */
        private String sos_ic_AreaNmaes;

        public String getSos_ic_ID() {
            return sos_ic_ID;
        }

        public void setSos_ic_ID(String sos_ic_ID) {
            this.sos_ic_ID = sos_ic_ID;
        }

        public String getSos_ic_Title() {
            return sos_ic_Title;
        }

        public void setSos_ic_Title(String sos_ic_Title) {
            this.sos_ic_Title = sos_ic_Title;
        }

        public String getSos_ic_LittleImage() {
            return sos_ic_LittleImage;
        }

        public void setSos_ic_LittleImage(String sos_ic_LittleImage) {
            this.sos_ic_LittleImage = sos_ic_LittleImage;
        }

        public String getSos_ic_body() {
            return sos_ic_body;
        }

        public void setSos_ic_body(String sos_ic_body) {
            this.sos_ic_body = sos_ic_body;
        }

        public String getSos_ic_type() {
            return sos_ic_type;
        }

        public void setSos_ic_type(String sos_ic_type) {
            this.sos_ic_type = sos_ic_type;
        }

        public String getSos_ic_CreateTime() {
            return sos_ic_CreateTime;
        }

        public void setSos_ic_CreateTime(String sos_ic_CreateTime) {
            this.sos_ic_CreateTime = sos_ic_CreateTime;
        }

        public String getSos_ic_AreaNmaes() {
            return sos_ic_AreaNmaes;
        }

        public void setSos_ic_AreaNmaes(String sos_ic_AreaNmaes) {
            this.sos_ic_AreaNmaes = sos_ic_AreaNmaes;
        }
    }
}
