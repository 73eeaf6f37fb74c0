/*
 * A plain mutable holder, read and written field by field. Nothing here rejects type values other
 * than 1 and 2, or stops more than one kind of content being set on the same message, so callers
 * decide which fields a message uses.
 */
package com.evlevia.sosjj.enity;

/**
 * One chat bubble: its side (type 1 left, 2 right), time and header, and one of text, image,
 * voice (file and length) or video.
 */
public class MessageInfo {
    /**
     * Any int is accepted; only 1 and 2 have a meaning.
     */
    private int type;
    private String content;
    private String filepath;
    private long voiceTime;
    private String imageUrl;
    private String videoUrl;
    private String header;
    private String tvTime;
    private String actualTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public long getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(long voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTvTime() {
        return tvTime;
    }

    public void setTvTime(String tvTime) {
        this.tvTime = tvTime;
    }

    public String getActualTime() {
        return actualTime;
    }

    public void setActualTime(String actualTime) {
        this.actualTime = actualTime;
    }
}
