/*
 * Holds a list of location records on top of the fields inherited from CommonResult. Each record
 * is a sos_UserLocation whose nine fields, coordinates and times included, are all Strings read
 * and written through plain getters and setters, with no parsing or checks.
 */
package com.evlevia.sosjj.model;

import com.evlevia.sos.model.CommonResult;

import java.util.List;

public class UserLocation extends CommonResult {
    /**
     * Stays null until setData is called, and getData returns the same list reference it was
     * given, so every holder of it shares one list.
     */
    private List<sos_UserLocation> data;

    public List<sos_UserLocation> getData() {
        return data;
    }

    public void setData(List<sos_UserLocation> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing UserLocation and must be
     * created as outer.new sos_UserLocation() outside this class.
     */
    public class sos_UserLocation {
        private String sos_ul_Address;
        private String sos_ul_CreateTime;
        private String sos_ul_ID;
        /**
         * Latitude and longitude each appear twice, in the _Latgd/_Longgd fields and the
         * _Latitude/_Longitude fields; the code keeps each pair independent and never converts
         * between them.
         */
        private String sos_ul_Latgd;
        private String sos_ul_Latitude;
        private String sos_ul_LocationType;
        private String sos_ul_Longgd;
        private String sos_ul_Longitude;
        private String sos_ul_UserID;

        public String getSos_ul_ID() {
            return sos_ul_ID;
        }

        public void setSos_ul_ID(String sos_ul_ID) {
            this.sos_ul_ID = sos_ul_ID;
        }

        public String getSos_ul_UserID() {
            return sos_ul_UserID;
        }

        public void setSos_ul_UserID(String sos_ul_UserID) {
            this.sos_ul_UserID = sos_ul_UserID;
        }

        public String getSos_ul_Longitude() {
            return sos_ul_Longitude;
        }

        public void setSos_ul_Longitude(String sos_ul_Longitude) {
            this.sos_ul_Longitude = sos_ul_Longitude;
        }

        public String getSos_ul_Latitude() {
            return sos_ul_Latitude;
        }

        public void setSos_ul_Latitude(String sos_ul_Latitude) {
            this.sos_ul_Latitude = sos_ul_Latitude;
        }

        public String getSos_ul_Address() {
            return sos_ul_Address;
        }

        public void setSos_ul_Address(String sos_ul_Address) {
            this.sos_ul_Address = sos_ul_Address;
        }

        public String getSos_ul_CreateTime() {
            return sos_ul_CreateTime;
        }

        public void setSos_ul_CreateTime(String sos_ul_CreateTime) {
            this.sos_ul_CreateTime = sos_ul_CreateTime;
        }

        public String getSos_ul_Longgd() {
            return sos_ul_Longgd;
        }

        public void setSos_ul_Longgd(String sos_ul_Longgd) {
            this.sos_ul_Longgd = sos_ul_Longgd;
        }

        public String getSos_ul_Latgd() {
            return sos_ul_Latgd;
        }

        public void setSos_ul_Latgd(String sos_ul_Latgd) {
            this.sos_ul_Latgd = sos_ul_Latgd;
        }

        public String getSos_ul_LocationType() {
            return sos_ul_LocationType;
        }

        public void setSos_ul_LocationType(String sos_ul_LocationType) {
            this.sos_ul_LocationType = sos_ul_LocationType;
        }
    }
}
