/*
 * Declares version 1 of a Room database whose only table stores CityBean rows.
 */
package com.qk.simple.locate.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.qk.simple.locate.CityBean;

@Database(entities = { CityBean.class },version = 1)
public abstract class LocateDatabase extends RoomDatabase {
    public abstract LocateDao locateDao();
}
