package com.qk.common.constant;

public class Constant {
    /**
     * Height of the notch measured by the first HeaderView; 0 until then.
     */
    public static int TOOL_BAR_HEIGHT = 0;
    /**
     * 系统号, sent with every request (OSSBaseReq.sysID).
     */
    public static final String SYS_ID = "1";
}
