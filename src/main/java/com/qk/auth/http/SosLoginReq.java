/*
 * Body for userLogin, which answers a UserInfo; both fields are set together.
 */
package com.qk.auth.http;

public class SosLoginReq {
    public String userID;
    public String password;

    public SosLoginReq(String userID, String password) {
        this.userID = userID;
        this.password = password;
    }
}
