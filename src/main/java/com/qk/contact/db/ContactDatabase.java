/*
 * Declares a Room database at schema version 1 with GetFriendsRep as its only entity, reached
 * through contactDao.
 */
package com.qk.contact.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.qk.contact.http.GetFriendsRep;

@Database(entities = {GetFriendsRep.class}, version = 1)
public abstract class ContactDatabase extends RoomDatabase {
    public abstract ContactDao contactDao();
}
