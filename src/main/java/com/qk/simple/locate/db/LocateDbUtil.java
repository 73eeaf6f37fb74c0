/*
 * Lazily builds the "locate_db" Room database on first request and caches it in a static field, so
 * later calls reuse the same instance.
 */
package com.qk.simple.locate.db;

import android.content.Context;

import androidx.room.Room;

public class LocateDbUtil {
    private static LocateDatabase locateDatabase;

    public static LocateDatabase getLocateDb(Context context){
        if(locateDatabase==null){
            // The application context is used so the cached database does not keep the caller's
            // context alive. On a version change without a migration, Room drops and recreates the
            // tables, so stored cities are lost instead of causing a crash.
            locateDatabase = Room.databaseBuilder
                    (context.getApplicationContext(), LocateDatabase.class, "locate_db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return locateDatabase;
    }

}
