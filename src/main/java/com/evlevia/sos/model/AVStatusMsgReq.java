/*
 * Body for getSysMsgWithAVStatus: the inherited OSSBaseReq fields plus a code, a type and a user
 * id, all sent as strings.
 */
package com.evlevia.sos.model;

import com.evlevia.sosjj.model.OSSBaseReq;

public class AVStatusMsgReq extends OSSBaseReq {
    public String sos_st_CodeID = "";
    /**
     * Preset to "1", so a type is sent even when setSos_st_TypeID is never called. The other two
     * fields start as empty strings rather than null, so Gson still writes them.
     */
    public String sos_st_TypeID = "1";
    public String userID = "";

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSos_st_CodeID() {
        return sos_st_CodeID;
    }

    public void setSos_st_CodeID(String sos_st_CodeID) {
        this.sos_st_CodeID = sos_st_CodeID;
    }

    public String getSos_st_TypeID() {
        return sos_st_TypeID;
    }

    public void setSos_st_TypeID(String sos_st_TypeID) {
        this.sos_st_TypeID = sos_st_TypeID;
    }
}
