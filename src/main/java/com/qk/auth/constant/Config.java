package com.qk.auth.constant;

/**
 * Baidu face SDK licence settings.
 */
public class Config {
    /** The licence id and the licence file in assets; the app's own licence is not in this source. */
    public static final String licenseID = "";
    /**
     * Must match the licence file's name in the app's assets folder.
     */
    public static final String licenseFileName = "idl-license.face-android";
}
