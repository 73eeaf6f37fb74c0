/*
 * Builds the contact_db Room database on the first call and returns that one instance on every
 * later call.
 */
package com.qk.contact.db;

import android.content.Context;

import androidx.room.Room;

public class ContactDbUtil {
    private static ContactDatabase contactDb;

    public static ContactDatabase getContactDb(Context context) {
        if (null == contactDb) {
            // The application context keeps no activity alive here; a schema change without a
            // migration drops the tables and their stored data.
            contactDb = Room.databaseBuilder(context.getApplicationContext(), ContactDatabase.class, "contact_db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return contactDb;
    }
}
