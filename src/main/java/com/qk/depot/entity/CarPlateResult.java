/*
 * Holds the parsed plate answer: words_result wraps a single number string, which is read through
 * getWords_result().getNumber().
 */
package com.qk.depot.entity;

/**
 * Baidu OCR's licence plate answer: {"words_result": {"number": "..."}}.
 */
public class CarPlateResult {

    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}
