/*
 * Declares the two database operations on the chosen-city table: saving a city that replaces any
 * row with the same key, and looking up one owner's city.
 */
package com.qk.simple.locate.db;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.qk.simple.locate.CityBean;

@Dao
public interface LocateDao{

    @Insert(onConflict = REPLACE)
    public void updateOrAdd(CityBean bean);

    @Query("SELECT * FROM chosed_city where ownerID = :myUserId LIMIT 1")
    public CityBean getLocateCity(String myUserId);

}
