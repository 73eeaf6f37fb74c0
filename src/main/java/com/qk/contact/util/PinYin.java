package com.qk.contact.util;

/**
 * The Chinese characters that have a pinyin reading (the CJK unified ideographs).
 */
public final class PinYin {
    private static final char FIRST = '\u4e00';
    private static final char LAST = '\u9fa5';

    /**
     * The character's place among the ideographs, or -1 for any other character.
     */
    public static int getIndex(char c) {
        return c >= FIRST && c <= LAST ? c - FIRST : -1;
    }

    private PinYin() {
    }
}
