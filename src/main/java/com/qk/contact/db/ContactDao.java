/*
 * Declares a batch insert-or-replace of friend rows and a one-row lookup by friend ID on
 * contact_friend.
 */
package com.qk.contact.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.qk.contact.http.GetFriendsRep;

import java.util.List;

@Dao
public interface ContactDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateOrAdd(List<GetFriendsRep> friends);

    @Query("select * from contact_friend where sm_ual_FriendID = :friendId limit 1")
    GetFriendsRep getFriend(String friendId);
}
