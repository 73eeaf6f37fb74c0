/*
 * A Serializable bean of strings for a notice: id, title, type, area names, body and creation
 * time. Each field is set with no checks and is null until set.
 */
package com.evlevia.sos.model;

import java.io.Serializable;

/**
 * One internal notice.
 */
public class sos_InternalCirculation implements Serializable {
    private String sos_ic_ID;
    private String sos_ic_Title;
    /**
     * The type is a free string, and no values are checked here.
     */
    private String sos_ic_type;
    private String sos_ic_AreaNmaes;
    private String sos_ic_body;
    /**
     * The creation time is kept as a string, exactly as received, with no date parsing.
     */
    private String sos_ic_CreateTime;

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

    public String getSos_ic_type() {
        return sos_ic_type;
    }

    public void setSos_ic_type(String sos_ic_type) {
        this.sos_ic_type = sos_ic_type;
    }

    public String getSos_ic_AreaNmaes() {
        return sos_ic_AreaNmaes;
    }

    public void setSos_ic_AreaNmaes(String sos_ic_AreaNmaes) {
        this.sos_ic_AreaNmaes = sos_ic_AreaNmaes;
    }

    public String getSos_ic_body() {
        return sos_ic_body;
    }

    public void setSos_ic_body(String sos_ic_body) {
        this.sos_ic_body = sos_ic_body;
    }

    public String getSos_ic_CreateTime() {
        return sos_ic_CreateTime;
    }

    public void setSos_ic_CreateTime(String sos_ic_CreateTime) {
        this.sos_ic_CreateTime = sos_ic_CreateTime;
    }
}
