package com.qk.auth.http;

/**
 * An uploaded picture's URL.
 */
public class AddIdentifyPhotoRep {
    /**
     * Gson fills this from the key url; it stays null when the answer lacks that key.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
