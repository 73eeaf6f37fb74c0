package com.qk.common.constant;

import com.qk.contact.FriendInfo;

/**
 * The mutable statics here are shared by all screens and reset only when the process restarts.
 */
public class Constant {
    /**
     * Height of the notch measured by the first HeaderView; 0 until then.
     */
    public static int TOOL_BAR_HEIGHT = 0;

    /**
     * 系统号, sent as sysID with every request.
     */
    public static final String SYS_ID = "1";

    /**
     * Set after an alarm is sent, so the next alarm status reply is taken as new.
     */
    public static boolean isNeedUpdateAlarmStatus = false;

    /**
     * The alarm service as a chat partner: the conversation the alarm messages go into.
     */
    public static final FriendInfo SOS_POLICE_INFO = new FriendInfo("报警中心", "", "sos_police");

    /**
     * Baidu OCR's API key and secret key; the app's own keys are not in this source.
     */
    public static final String OCR_AK = "";
    public static final String OCR_SK = "";
}
