/*
 * Extends CommonResult with a data list of ChatMessage entries, which is set and read as given.
 */
package com.evlevia.sos.model;

import java.util.List;

/**
 * The chat message list reply.
 */
public class ChatMessageRep extends CommonResult {
    private List<ChatMessage> data;

    public List<ChatMessage> getData() {
        return data;
    }

    public void setData(List<ChatMessage> data) {
        this.data = data;
    }
}
