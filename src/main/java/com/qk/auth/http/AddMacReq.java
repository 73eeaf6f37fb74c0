/*
 * Body for insertSosMacPhone; callers fill the public fields of data directly.
 */
package com.qk.auth.http;

public class AddMacReq {
    public DataBean data = new DataBean();

    public static class DataBean {
        public String sos_mp_UserID;
        public String sos_mp_Mac;
        public String sos_mp_Phone;
    }
}
