/*
 * Room table holding one row per recorded start-up time. The text comment says only the first
 * start marks where the recent-conversation cache begins.
 */
package com.qk.recent.mvp.model.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 软件每次启动就是一个配置记录。只记第一次用户启动时的首页最近对话缓存的起点时间
 */
@Entity(tableName = "recent_config")
public class RecentConfig {

    /**
     * The time string itself is the key, so saving the same value twice targets the same row.
     */
    @PrimaryKey @NonNull
    private String appFirstStartupTime;

    public RecentConfig() {
    }

    public String getAppFirstStartupTime() {
        return appFirstStartupTime;
    }

    public void setAppFirstStartupTime(String appFirstStartupTime) {
        this.appFirstStartupTime = appFirstStartupTime;
    }
}
