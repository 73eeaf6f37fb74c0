/*
 * A Serializable bean holding a professional's id, code and name. All are strings with unchecked
 * accessors, and each is null until set.
 */
package com.evlevia.sos.model;

import java.io.Serializable;

/**
 * A professional (police officer, rescuer) who signs in to receive dispatched alarms.
 */
public class sos_Professionals implements Serializable {
    /**
     * The id and the code are separate strings. Nothing here checks either one for format or
     * uniqueness.
     */
    private String sos_pr_ID;
    private String sos_pr_Code;
    private String sos_pr_Name;

    public String getSos_pr_ID() {
        return sos_pr_ID;
    }

    public void setSos_pr_ID(String sos_pr_ID) {
        this.sos_pr_ID = sos_pr_ID;
    }

    public String getSos_pr_Code() {
        return sos_pr_Code;
    }

    public void setSos_pr_Code(String sos_pr_Code) {
        this.sos_pr_Code = sos_pr_Code;
    }

    public String getSos_pr_Name() {
        return sos_pr_Name;
    }

    public void setSos_pr_Name(String sos_pr_Name) {
        this.sos_pr_Name = sos_pr_Name;
    }
}
