/*
 * Holds the reply to a location insert: a result code, a message, a row count and a list of
 * location records, every value kept as a string. UserLocation is the response type declared for
 * insertUserLocation in WebInterface. Accessors read or replace single fields with no checks or
 * copies, so an unset field is null.
 */
package com.evlevia.sos.model;

import java.util.List;

public class UserLocation {
    private String resultcode;
    private String resultcontent;
    /**
     * The row count is text, so parse it before use. It need not match data.size(), because
     * nothing here compares the two.
     */
    private String totalRows;
    /**
     * Null until set, and it may also be an empty list, so check both before indexing.
     */
    private List<sos_UserLocation> data;

    public String getResultcode() {
        return resultcode;
    }

    public String getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(String totalRows) {
        this.totalRows = totalRows;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public List<sos_UserLocation> getData() {
        return data;
    }

    public String getResultcontent() {
        return resultcontent;
    }

    public void setResultcontent(String resultcontent) {
        this.resultcontent = resultcontent;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible through getData.
     */
    public void setData(List<sos_UserLocation> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each record is tied to an enclosing UserLocation instance.
     */
    public class sos_UserLocation {
        private String sos_ul_ID;
        private String sos_ul_UserID;
        /**
         * Coordinates are strings. Converting them with Double.parseDouble throws
         * NumberFormatException on empty or non-numeric text, and throws NullPointerException when
         * the field was never set.
         */
        private String sos_ul_Longitude;
        private String sos_ul_Latitude;
        private String sos_ul_Address;
        private String sos_ul_CreateTime;
        /**
         * A second coordinate pair is stored beside longitude and latitude; nothing keeps the two
         * pairs consistent with each other.
         */
        private String sos_ul_Longgd;
        private String sos_ul_Latgd;
        /**
         * The location type is free text; no set of allowed values is enforced here.
         */
        private String sos_ul_LocationType;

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
