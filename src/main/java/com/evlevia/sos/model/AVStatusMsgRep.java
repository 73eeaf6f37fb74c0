/*
 * One status-tip record delivered inside the BaseRep list from getSysMsgWithAVStatus. Gson fills
 * it by matching each field name to a JSON key. Ids are ints, and names, content and time are
 * strings.
 */
package com.evlevia.sos.model;

public class AVStatusMsgRep {

    /**
     * Stays 0 when the reply lacks this key, as does every int field here.
     */
    private int sos_st_ID;
    /**
     * An int here, but AVStatusMsgReq sends the same key as a String.
     */
    private int sos_st_CodeID;
    private String sos_st_TipContent;
    /**
     * These fields carry different prefixes from the sos_st_ fields. Gson still matches each one
     * only by its exact name.
     */
    private String sos_cr_ProName;
    /**
     * An int in the reply, while the request sends it as the string "1" by default.
     */
    private int sos_st_TypeID;
    private int sos_st_AreaID;
    private String sos_ar_Name;
    private String sos_ac_Name;
    /**
     * Kept as the raw string from the server; nothing here parses it.
     */
    private String sos_st_CreateTime;

    public int getSos_st_ID() {
        return sos_st_ID;
    }

    public void setSos_st_ID(int sos_st_ID) {
        this.sos_st_ID = sos_st_ID;
    }

    public int getSos_st_CodeID() {
        return sos_st_CodeID;
    }

    public void setSos_st_CodeID(int sos_st_CodeID) {
        this.sos_st_CodeID = sos_st_CodeID;
    }

    public String getSos_st_TipContent() {
        return sos_st_TipContent;
    }

    public void setSos_st_TipContent(String sos_st_TipContent) {
        this.sos_st_TipContent = sos_st_TipContent;
    }

    public String getSos_cr_ProName() {
        return sos_cr_ProName;
    }

    public void setSos_cr_ProName(String sos_cr_ProName) {
        this.sos_cr_ProName = sos_cr_ProName;
    }

    public int getSos_st_TypeID() {
        return sos_st_TypeID;
    }

    public void setSos_st_TypeID(int sos_st_TypeID) {
        this.sos_st_TypeID = sos_st_TypeID;
    }

    public int getSos_st_AreaID() {
        return sos_st_AreaID;
    }

    public void setSos_st_AreaID(int sos_st_AreaID) {
        this.sos_st_AreaID = sos_st_AreaID;
    }

    public String getSos_ar_Name() {
        return sos_ar_Name;
    }

    public void setSos_ar_Name(String sos_ar_Name) {
        this.sos_ar_Name = sos_ar_Name;
    }

    public String getSos_ac_Name() {
        return sos_ac_Name;
    }

    public void setSos_ac_Name(String sos_ac_Name) {
        this.sos_ac_Name = sos_ac_Name;
    }

    public String getSos_st_CreateTime() {
        return sos_st_CreateTime;
    }

    public void setSos_st_CreateTime(String sos_st_CreateTime) {
        this.sos_st_CreateTime = sos_st_CreateTime;
    }
}
