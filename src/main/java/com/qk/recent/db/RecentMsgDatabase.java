/*
 * Declares the database holding recent_msg and recent_config at schema version 6, with
 * RecentMsgDao as its one data access object.
 */
package com.qk.recent.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.qk.recent.mvp.model.entity.RecentConfig;
import com.qk.recent.mvp.model.entity.RecentMsg;

@Database(entities = {RecentMsg.class, RecentConfig.class}, version = 6)
public abstract class RecentMsgDatabase extends RoomDatabase {
    public abstract RecentMsgDao recentMsgDao();
}
