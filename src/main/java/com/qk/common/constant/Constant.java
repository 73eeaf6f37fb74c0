package com.qk.common.constant;

public class Constant {
    /**
     * Height of the notch measured by the first HeaderView; 0 until then.
     */
    public static int TOOL_BAR_HEIGHT = 0;
}
