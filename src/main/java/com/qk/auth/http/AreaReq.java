package com.qk.auth.http;

public class AreaReq {
    /** The area code of the current location. */
    public String adCode;

    /**
     * adCode is sent under that exact key and is not checked here.
     */
    public AreaReq(String adCode) {
        this.adCode = adCode;
    }
}
