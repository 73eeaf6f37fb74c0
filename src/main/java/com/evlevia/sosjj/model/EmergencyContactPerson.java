/*
 * Holds one result of a contact-person query. The class extends CommonResult and adds a data list
 * of sos_EmergencyContactPerson records. Each record is a flat set of String fields, each with a
 * plain getter and setter. No method checks, converts or links any value. The record type is a
 * non-static inner class, so every instance keeps a reference to an enclosing
 * EmergencyContactPerson. Code that builds a record by hand therefore needs an outer instance, as
 * in outer.new sos_EmergencyContactPerson().
 */
package com.evlevia.sosjj.model;

import com.evlevia.sos.model.CommonResult;

import java.io.Serializable;
import java.util.List;

public class EmergencyContactPerson extends CommonResult {


    /**
     * Stays null until setData is called, so callers must check for null before iterating; a
     * missing list and an empty list are different states.
     */
    private List<sos_EmergencyContactPerson> data;

    public List<sos_EmergencyContactPerson> getData() {
        return data;
    }

    /**
     * Stores the given list itself rather than a copy, so later additions or removals by the
     * caller show up through getData.
     */
    public void setData(List<sos_EmergencyContactPerson> data) {
        this.data = data;
    }

    /**
     * The record's fields fall into groups: its own sos_ecp_ID, the UserID and ECPID links, a type
     * with its typeName, and two timestamps. There are also two parallel sets of Name, Code, Phone
     * and HeadImage, one ECP-prefixed and one bjh-prefixed.
     */
    public class sos_EmergencyContactPerson implements Serializable{
        private String sos_ecp_ID;
        private String sos_ecp_UserID;
        private String sos_ecp_ECPID;
        /**
         * type and typeName are set independently, and nothing here keeps them consistent, so
         * changing one through its setter leaves the other as it was.
         */
        private String sos_ecp_type;
        /**
         * Both timestamps are kept as text, not parsed dates, so ordering or comparing records by
         * time needs parsing by the caller.
         */
        private String sos_ecp_CreateTime;
        private String sos_ecp_UpdateTime;
        /**
         * The bjh and ECP groups have matching accessor sets but share no state, so filling one
         * group never fills the other.
         */
        private String sos_ecp_bjhPhone;
        private String sos_ecp_ECPName;
        private String sos_ecp_ECPCode;
        private String sos_ecp_bjhName;
        private String sos_ecp_bjhCode;
        private String sos_ecp_typeName;
        private String sos_ecp_bjhHeadImage;
        private String sos_ecp_ECPHeadImage;
        private String sos_ecp_ECPPhone;

        public String getSos_ecp_bjhHeadImage() {
            return sos_ecp_bjhHeadImage;
        }

        public void setSos_ecp_bjhHeadImage(String sos_ecp_bjhHeadImage) {
            this.sos_ecp_bjhHeadImage = sos_ecp_bjhHeadImage;
        }

        public String getSos_ecp_ECPHeadImage() {
            return sos_ecp_ECPHeadImage;
        }

        public void setSos_ecp_ECPHeadImage(String sos_ecp_ECPHeadImage) {
            this.sos_ecp_ECPHeadImage = sos_ecp_ECPHeadImage;
        }

        public String getSos_ecp_bjhName() {
            return sos_ecp_bjhName;
        }

        public void setSos_ecp_bjhName(String sos_ecp_bjhName) {
            this.sos_ecp_bjhName = sos_ecp_bjhName;
        }

        public String getSos_ecp_bjhCode() {
            return sos_ecp_bjhCode;
        }

        public void setSos_ecp_bjhCode(String sos_ecp_bjhCode) {
            this.sos_ecp_bjhCode = sos_ecp_bjhCode;
        }

        public String getSos_ecp_bjhPhone() {
            return sos_ecp_bjhPhone;
        }

        public void setSos_ecp_bjhPhone(String sos_ecp_bjhPhone) {
            this.sos_ecp_bjhPhone = sos_ecp_bjhPhone;
        }

        public String getSos_ecp_ECPName() {
            return sos_ecp_ECPName;
        }

        public void setSos_ecp_ECPName(String sos_ecp_ECPName) {
            this.sos_ecp_ECPName = sos_ecp_ECPName;
        }

        public String getSos_ecp_ECPCode() {
            return sos_ecp_ECPCode;
        }

        public void setSos_ecp_ECPCode(String sos_ecp_ECPCode) {
            this.sos_ecp_ECPCode = sos_ecp_ECPCode;
        }

        public String getSos_ecp_ECPPhone() {
            return sos_ecp_ECPPhone;
        }

        public void setSos_ecp_ECPPhone(String sos_ecp_ECPPhone) {
            this.sos_ecp_ECPPhone = sos_ecp_ECPPhone;
        }

        public String getSos_ecp_typeName() {
            return sos_ecp_typeName;
        }

        public void setSos_ecp_typeName(String sos_ecp_typeName) {
            this.sos_ecp_typeName = sos_ecp_typeName;
        }

        public String getSos_ecp_ID() {
            return sos_ecp_ID;
        }

        public void setSos_ecp_ID(String sos_ecp_ID) {
            this.sos_ecp_ID = sos_ecp_ID;
        }

        public String getSos_ecp_UserID() {
            return sos_ecp_UserID;
        }

        public void setSos_ecp_UserID(String sos_ecp_UserID) {
            this.sos_ecp_UserID = sos_ecp_UserID;
        }

        public String getSos_ecp_ECPID() {
            return sos_ecp_ECPID;
        }

        public void setSos_ecp_ECPID(String sos_ecp_ECPID) {
            this.sos_ecp_ECPID = sos_ecp_ECPID;
        }

        public String getSos_ecp_type() {
            return sos_ecp_type;
        }

        public void setSos_ecp_type(String sos_ecp_type) {
            this.sos_ecp_type = sos_ecp_type;
        }

        public String getSos_ecp_CreateTime() {
            return sos_ecp_CreateTime;
        }

        public void setSos_ecp_CreateTime(String sos_ecp_CreateTime) {
            this.sos_ecp_CreateTime = sos_ecp_CreateTime;
        }

        public String getSos_ecp_UpdateTime() {
            return sos_ecp_UpdateTime;
        }

        public void setSos_ecp_UpdateTime(String sos_ecp_UpdateTime) {
            this.sos_ecp_UpdateTime = sos_ecp_UpdateTime;
        }
    }
}
