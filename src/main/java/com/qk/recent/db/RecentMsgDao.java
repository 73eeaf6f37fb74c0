/*
 * Declares the data operations on the recent_msg and recent_config tables. These upsert and update
 * conversation rows keyed by recentMsgId, read them for one owner user, and store or read the
 * app's first startup time.
 */
package com.qk.recent.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.qk.recent.mvp.model.entity.RecentConfig;
import com.qk.recent.mvp.model.entity.RecentMsg;

import java.util.List;

@Dao
public interface RecentMsgDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateOrAdd(RecentMsg msg);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateConfig(RecentConfig recentConfig);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(RecentMsg msg);

    @Query("select * from recent_msg where msgOwnerUserId = :myUserId")
    List<RecentMsg> loadAll(String myUserId);

    /**
     * Unlike loadAll, this skips rows whose isDeleted is not 0 and rows for the one friend given
     * as filterId.
     */
    @Query("select * from recent_msg where msgOwnerUserId = :myUserId and friendId != :filterId and isDeleted=0")
    List<RecentMsg> loadAllRecentMsgs(String myUserId, String filterId);

    @Query("SELECT * FROM recent_msg where msgOwnerUserId = :myUserId and friendId = :friendId LIMIT 1")
    RecentMsg getRecentMsg(String myUserId, String friendId);

    @Query("select appFirstStartupTime from recent_config limit 1")
    String getFirstStartupTime();
}
