/*
 * Holds a response whose payload is a list of usage scenario records, on top of whatever
 * CommonResult carries. The outer object only stores and hands back that list. Each record is a
 * plain holder of seven text fields, with one getter and one setter per field and no checks or
 * conversions.
 */
package com.evlevia.sosjj.model;

import com.evlevia.sos.model.CommonResult;

import java.io.Serializable;
import java.util.List;

public class UsageScenario extends CommonResult{

    /**
     * Stays null until setData is called; getData hands back this same list reference, so changes
     * made through it show up here.
     */
    private List<sos_UsageScenario> data;

    public List<sos_UsageScenario> getData() {
        return data;
    }

    public void setData(List<sos_UsageScenario> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing UsageScenario and code
     * outside must create it through one.
     */
    public class sos_UsageScenario implements Serializable {
        private String sos_us_ID;
        private String sos_us_Title;
        private String sos_us_LittleImage;
        private String sos_us_Content;
        /**
         * Kept as text like every field here, including the ID and timestamps; nothing parses or
         * validates them, so comparisons must be done on the strings.
         */
        private String sos_us_IsDelete;
        private String sos_us_CreateTime;
        private String sos_us_UpdateTime;

        public String getSos_us_ID() {
            return sos_us_ID;
        }

        public void setSos_us_ID(String sos_us_ID) {
            this.sos_us_ID = sos_us_ID;
        }

        public String getSos_us_Title() {
            return sos_us_Title;
        }

        public void setSos_us_Title(String sos_us_Title) {
            this.sos_us_Title = sos_us_Title;
        }

        public String getSos_us_LittleImage() {
            return sos_us_LittleImage;
        }

        public void setSos_us_LittleImage(String sos_us_LittleImage) {
            this.sos_us_LittleImage = sos_us_LittleImage;
        }

        public String getSos_us_Content() {
            return sos_us_Content;
        }

        public void setSos_us_Content(String sos_us_Content) {
            this.sos_us_Content = sos_us_Content;
        }

        public String getSos_us_IsDelete() {
            return sos_us_IsDelete;
        }

        public void setSos_us_IsDelete(String sos_us_IsDelete) {
            this.sos_us_IsDelete = sos_us_IsDelete;
        }

        public String getSos_us_CreateTime() {
            return sos_us_CreateTime;
        }

        public void setSos_us_CreateTime(String sos_us_CreateTime) {
            this.sos_us_CreateTime = sos_us_CreateTime;
        }

        public String getSos_us_UpdateTime() {
            return sos_us_UpdateTime;
        }

        public void setSos_us_UpdateTime(String sos_us_UpdateTime) {
            this.sos_us_UpdateTime = sos_us_UpdateTime;
        }
    }
}
