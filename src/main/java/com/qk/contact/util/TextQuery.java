/*
 * Lower-cases a search string and classifies it as all digits, all ASCII letters, or all
 * characters that PinYin.getIndex recognises, so callers can pick a matching mode. Mixed input
 * sets none of the three flags.
 */
package com.qk.contact.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

/**
 * 关键字查询，适用中文、拼音、数字、字母，不考虑混合模式
 */
@SuppressLint("DefaultLocale")
public final class TextQuery {

    /**全小写*/
    public final String text;
    /**t9 按键*/
    public final boolean t9;
    /**是否是数字*/
    public boolean digit;
    /**是否是字母*/
    public boolean letter;
    /**是否是拼音*/
    public boolean pinyin;

    public Object[] extra;

    public TextQuery(String text) {
        this(text, false);
    }

    public TextQuery(String text, boolean t9) {
        this.text = !TextUtils.isEmpty(text) ? text.toLowerCase() : text;
        this.t9 = t9;
        init();
    }

    private void init() {
        if (TextUtils.isEmpty(text)) return;
        char c;
        int digitNum = 0, letterNum = 0, pinyinNum = 0;
        for (int i = 0; i < text.length(); i++) {
            c = text.charAt(i);
            if ('0' <= c && c <= '9') {
                digitNum++;
            } else if ('a' <= c && c <= 'z') {
                letterNum++;
            } else if (PinYin.getIndex(c) != -1) {
                pinyinNum++;
            }
        }
        // Each flag requires every character to be in its class, so "ab1" sets none of them. Empty
        // or null text returns early and leaves all three flags false.
        digit = text.length() == digitNum;
        letter = text.length() == letterNum;
        pinyin = text.length() == pinyinNum;
    }
}
