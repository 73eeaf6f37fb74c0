/*
 * Supplies the concrete RecentMsgDatabase. It opens the SQLite file through an open helper whose
 * delegate creates, drops and checks the two tables, and it registers both tables for change
 * tracking. It also hands out one shared RecentMsgDao_Impl. On open, the delegate records the
 * database and starts tracking; after a migration, it verifies that the resulting schema matches
 * what the entities expect.
 */
package com.qk.recent.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentMsgDatabase_Impl extends RecentMsgDatabase {
  // The field is volatile so that a DAO published by one thread is seen fully built by another
  // thread in the unlocked check of recentMsgDao.
  private volatile RecentMsgDao _recentMsgDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 6 must match the @Database version. The two strings passed after the
    // delegate are the schema identity that is checked against room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These definitions must agree with the columns checked in validateMigration. recentMsgId
        // is AUTOINCREMENT, so SQLite does not reuse ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_msg` (`recentMsgId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgOwnerUserId` TEXT NOT NULL, `chatMessage` TEXT NOT NULL, `friendInfo` TEXT NOT NULL, `unReadMsgCount` TEXT, `friendId` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_config` (`appFirstStartupTime` TEXT NOT NULL, PRIMARY KEY(`appFirstStartupTime`))");
        // Records the schema identity in a fixed row so that a later open can detect a schema
        // change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"54fe90e276bcaa9f0d64b5288f2767f0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This runs when the database is rebuilt, such as under the destructive fallback set in
        // RecentMsgDbUtil, and every stored row is lost.
        _db.execSQL("DROP TABLE IF EXISTS `recent_msg`");
        _db.execSQL("DROP TABLE IF EXISTS `recent_config`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database on the RoomDatabase, then sets up change tracking on it
        // before any user callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the type, whether it is NOT NULL, and its primary-key
        // position, where 0 means not part of the key; recentMsgId is key position 1.
        final HashMap<String, TableInfo.Column> _columnsRecentMsg = new HashMap<String, TableInfo.Column>(7);
        _columnsRecentMsg.put("recentMsgId", new TableInfo.Column("recentMsgId", "INTEGER", true, 1));
        _columnsRecentMsg.put("msgOwnerUserId", new TableInfo.Column("msgOwnerUserId", "TEXT", true, 0));
        _columnsRecentMsg.put("chatMessage", new TableInfo.Column("chatMessage", "TEXT", true, 0));
        _columnsRecentMsg.put("friendInfo", new TableInfo.Column("friendInfo", "TEXT", true, 0));
        _columnsRecentMsg.put("unReadMsgCount", new TableInfo.Column("unReadMsgCount", "TEXT", false, 0));
        _columnsRecentMsg.put("friendId", new TableInfo.Column("friendId", "TEXT", true, 0));
        _columnsRecentMsg.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentMsg = new TableInfo("recent_msg", _columnsRecentMsg, _foreignKeysRecentMsg, _indicesRecentMsg);
        final TableInfo _existingRecentMsg = TableInfo.read(_db, "recent_msg");
        // Any difference between the expected and actual schema, such as a missing column or
        // changed nullability, stops the open with an IllegalStateException that prints both
        // schemas.
        if (! _infoRecentMsg.equals(_existingRecentMsg)) {
          throw new IllegalStateException("Migration didn't properly handle recent_msg(com.qk.recent.mvp.model.entity.RecentMsg).\n"
                  + " Expected:\n" + _infoRecentMsg + "\n"
                  + " Found:\n" + _existingRecentMsg);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentConfig = new HashMap<String, TableInfo.Column>(1);
        _columnsRecentConfig.put("appFirstStartupTime", new TableInfo.Column("appFirstStartupTime", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentConfig = new TableInfo("recent_config", _columnsRecentConfig, _foreignKeysRecentConfig, _indicesRecentConfig);
        final TableInfo _existingRecentConfig = TableInfo.read(_db, "recent_config");
        if (! _infoRecentConfig.equals(_existingRecentConfig)) {
          throw new IllegalStateException("Migration didn't properly handle recent_config(com.qk.recent.mvp.model.entity.RecentConfig).\n"
                  + " Expected:\n" + _infoRecentConfig + "\n"
                  + " Found:\n" + _existingRecentConfig);
        }
      }
    }, "54fe90e276bcaa9f0d64b5288f2767f0", "d6128035a7efce713520df744aeb02bd");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only the two real tables are tracked for change
    // notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_msg","recent_config");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so either both tables are cleared or neither is.
      _db.execSQL("DELETE FROM `recent_msg`");
      _db.execSQL("DELETE FROM `recent_config`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log, then runs VACUUM only when no outer transaction is open,
      // since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecentMsgDao recentMsgDao() {
    // Uses double-checked locking: the fast path skips the lock once the DAO exists, and the
    // second null check under the lock stops two threads from each creating one.
    if (_recentMsgDao != null) {
      return _recentMsgDao;
    } else {
      synchronized(this) {
        if(_recentMsgDao == null) {
          _recentMsgDao = new RecentMsgDao_Impl(this);
        }
        return _recentMsgDao;
      }
    }
  }
}
