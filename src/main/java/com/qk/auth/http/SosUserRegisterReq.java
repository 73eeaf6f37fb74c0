package com.qk.auth.http;

public class SosUserRegisterReq {
    public String phone;
    public String password;
    public String validateNo;
    /** The invite code. */
    public String extensionID;
    /** The police station chosen from the area's list. */
    public String unitName;

    /**
     * All five arguments are strings, so swapped arguments still compile but fill the wrong JSON
     * fields.
     */
    public SosUserRegisterReq(String phone, String password, String validateNo, String extensionID, String unitName) {
        this.phone = phone;
        this.password = password;
        this.validateNo = validateNo;
        this.extensionID = extensionID;
        this.unitName = unitName;
    }
}
