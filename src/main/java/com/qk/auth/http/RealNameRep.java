package com.qk.auth.http;

/**
 * The answer of real-name verification: how alike the live face is to the ID card's photo.
 */
public class RealNameRep {
    /**
     * Kept as text, so callers convert it before comparing numbers.
     */
    private String liveImgSimilarity;

    public String getLiveImgSimilarity() {
        return liveImgSimilarity;
    }
}
