package com.qk.contact.base;

/**
 * What a contact row shows: a nickname and a head image.
 */
public interface ContactBean {
    String getNick();

    /**
     * Loaded with Glide; a missing or failed image shows the launcher icon.
     */
    String getHeadUrl();
}
