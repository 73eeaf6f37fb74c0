/*
 * Four getters that ChatMessage maps to its name, creation time, content and head-image fields.
 */
package com.evlevia.sos.model;

public interface ChatMsg {
    String getName();

    String getTime();

    String getMsg();

    String getAvatarUrl();
}
