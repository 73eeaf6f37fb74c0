package com.qk.common.constant;

public class Constant {
    /**
     * Height of the notch measured by the first HeaderView; 0 until then.
     */
    public static int TOOL_BAR_HEIGHT = 0;

    /**
     * Baidu OCR's API key and secret key; the app's own keys are not in this source.
     */
    public static final String OCR_AK = "";
    public static final String OCR_SK = "";
}
