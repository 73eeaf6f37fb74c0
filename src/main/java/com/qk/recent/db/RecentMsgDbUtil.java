/*
 * Builds one shared RecentMsgDatabase on the first call and returns that same instance on every
 * later call.
 */
package com.qk.recent.db;

import android.content.Context;

import androidx.room.Room;

public class RecentMsgDbUtil {
    private static RecentMsgDatabase recentMsgDb;

    public static synchronized RecentMsgDatabase getRecentMsgDb(Context context) {
        if (null == recentMsgDb) {
            // The application context avoids holding on to an activity. The destructive fallback
            // drops all stored data when the version changes without a migration.
            recentMsgDb = Room.databaseBuilder(context.getApplicationContext(), RecentMsgDatabase.class, "recent_msg_db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return recentMsgDb;
    }
}
