/*
 * A plain bean with one string per column. Its accessors get and set values with no checks, so
 * every field may be null. It is Serializable, so a record can be passed or stored whole. The bjh
 * name, code and head image fields share their names with the view ids in MyGuardAdapter's holder.
 * The ECP ones share theirs with the view ids in MyecpAcceptAdapter's holder.
 */
package com.evlevia.sos.model;

import java.io.Serializable;

/**
 * One emergency contact record: the user (bjh) who asked and the contact (ECP), with its status
 * (sos_ecp_type 1 applying, 2 agreed, 3 rejected).
 */
public class sos_EmergencyContactPerson implements Serializable {
    private String sos_ecp_ID;
    /**
     * sos_ecp_UserID and sos_ecp_ECPID identify the two users that the record links. The name,
     * code and head image fields below describe each side for display.
     */
    private String sos_ecp_UserID;
    private String sos_ecp_ECPID;
    /**
     * The status is a string, so it is compared as "1", "2" or "3" rather than as a number.
     * sos_ecp_typeName is a separate field and is not derived from the status here.
     */
    private String sos_ecp_type;
    private String sos_ecp_typeName;
    private String sos_ecp_ECPName;
    private String sos_ecp_ECPCode;
    private String sos_ecp_ECPHeadImage;
    private String sos_ecp_bjhName;
    private String sos_ecp_bjhCode;
    private String sos_ecp_bjhHeadImage;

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
        // Stores any string. Nothing here limits the value to the three known codes.
        this.sos_ecp_type = sos_ecp_type;
    }

    public String getSos_ecp_typeName() {
        return sos_ecp_typeName;
    }

    public void setSos_ecp_typeName(String sos_ecp_typeName) {
        this.sos_ecp_typeName = sos_ecp_typeName;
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

    public String getSos_ecp_bjhHeadImage() {
        return sos_ecp_bjhHeadImage;
    }

    public void setSos_ecp_bjhHeadImage(String sos_ecp_bjhHeadImage) {
        this.sos_ecp_bjhHeadImage = sos_ecp_bjhHeadImage;
    }
}
