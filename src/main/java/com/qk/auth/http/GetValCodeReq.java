/*
 * Body for getValCode; sendType stays "0" unless a caller changes it.
 */
package com.qk.auth.http;

public class GetValCodeReq {
    public String phone;
    /** "0": the code for registration. */
    public String sendType = "0";

    public GetValCodeReq(String phone) {
        this.phone = phone;
    }
}
