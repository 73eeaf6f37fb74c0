/*
 * A bean for one dispatch: its own id, the professional's id, the alarm's id, the state name and
 * two timestamps. All are strings with plain accessors. Unlike the contact and professional beans,
 * it is not Serializable.
 */
package com.evlevia.sos.model;

/**
 * An alarm dispatched to a professional, with its state (派单中, 接受, 拒绝).
 */
public class sos_ProAlarm {
    private String sos_pa_ID;
    private String sos_pa_ProID;
    private String sos_pa_AlarmID;
    /**
     * The state is kept as its display name, with no numeric code beside it.
     */
    private String sos_pa_StateName;
    private String sos_pa_CreateTime;
    /**
     * Both times are strings as received. Nothing here orders or parses them.
     */
    private String sos_pa_UpdateTime;

    public String getSos_pa_ID() {
        return sos_pa_ID;
    }

    public void setSos_pa_ID(String sos_pa_ID) {
        this.sos_pa_ID = sos_pa_ID;
    }

    public String getSos_pa_ProID() {
        return sos_pa_ProID;
    }

    public void setSos_pa_ProID(String sos_pa_ProID) {
        this.sos_pa_ProID = sos_pa_ProID;
    }

    public String getSos_pa_AlarmID() {
        return sos_pa_AlarmID;
    }

    public void setSos_pa_AlarmID(String sos_pa_AlarmID) {
        this.sos_pa_AlarmID = sos_pa_AlarmID;
    }

    public String getSos_pa_StateName() {
        return sos_pa_StateName;
    }

    public void setSos_pa_StateName(String sos_pa_StateName) {
        this.sos_pa_StateName = sos_pa_StateName;
    }

    public String getSos_pa_CreateTime() {
        return sos_pa_CreateTime;
    }

    public void setSos_pa_CreateTime(String sos_pa_CreateTime) {
        this.sos_pa_CreateTime = sos_pa_CreateTime;
    }

    public String getSos_pa_UpdateTime() {
        return sos_pa_UpdateTime;
    }

    public void setSos_pa_UpdateTime(String sos_pa_UpdateTime) {
        this.sos_pa_UpdateTime = sos_pa_UpdateTime;
    }
}
