/*
 * Message payload whose sender ID is copied from SysPar.sm_ui_ID when either filled constructor
 * runs, so it holds that field's value at creation time.
 */
package com.qk.chat.http;

import com.evlevia.sosjj.common.SysPar;

public class SendMessage {
    public String sos_rr_UserID;
    public String sos_rr_Type;
    public String sos_rr_Content;
    public String sos_rr_IsChatType;
    public String sos_rr_Times;

    public SendMessage() {
    }

    public SendMessage(String sos_rr_Type, String sos_rr_Content, String sos_rr_IsChatType, String sos_rr_Times) {
        this.sos_rr_UserID = SysPar.sm_ui_ID;
        this.sos_rr_Type = sos_rr_Type;
        this.sos_rr_Content = sos_rr_Content;
        this.sos_rr_IsChatType = sos_rr_IsChatType;
        this.sos_rr_Times = sos_rr_Times;
    }

    /**
     * Short form for the common case: chat type defaults to "1" and the times field to "0".
     */
    public SendMessage(String sos_rr_Type, String sos_rr_Content) {
        this.sos_rr_UserID = SysPar.sm_ui_ID;
        this.sos_rr_Type = sos_rr_Type;
        this.sos_rr_Content = sos_rr_Content;
        this.sos_rr_IsChatType = "1";
        this.sos_rr_Times = "0";
    }
}
