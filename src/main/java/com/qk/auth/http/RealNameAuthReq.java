/*
 * Holds the certificate number, user id and name for realNameAuth; the constructor sets all three.
 */
package com.qk.auth.http;

public class RealNameAuthReq {
    private String certNo;
    private String userID;
    private String name;

    public RealNameAuthReq(String certNo, String userID, String name) {
        this.certNo = certNo;
        this.userID = userID;
        this.name = name;
    }
}
