package com.qk.common.constant;

public class Constant {
    /**
     * Height of the notch measured by the first HeaderView; 0 until then.
     */
    public static int TOOL_BAR_HEIGHT = 0;

    /**
     * 系统号
     */
    public static final String SYS_ID = "1";

    /**
     * Set after an alarm is sent, so the next alarm status reply is taken as new.
     */
    public static boolean isNeedUpdateAlarmStatus = false;
}
