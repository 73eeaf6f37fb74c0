/*
 * Implements ContactDatabase. createOpenHelper builds the SQLite helper with a delegate that
 * creates and drops contact_friend, passes create and open events to registered callbacks, and
 * after a migration checks the table against the expected twelve-column shape. The invalidation
 * tracker watches contact_friend, clearAllTables deletes its rows, and contactDao lazily creates
 * one ContactDao_Impl shared by all callers.
 */
package com.qk.contact.db;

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
public final class ContactDatabase_Impl extends ContactDatabase {
  private volatile ContactDao _contactDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // sm_ual_Id is the primary key that the DAO's INSERT OR REPLACE replaces on; int and
        // boolean fields are NOT NULL, text fields nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_friend` (`ownerId` TEXT, `isTop` INTEGER NOT NULL, `sm_ual_Id` INTEGER NOT NULL, `sm_ual_AdressID` INTEGER NOT NULL, `sm_ual_FriendID` INTEGER NOT NULL, `sm_ual_Relationship` INTEGER NOT NULL, `sm_ual_CreateTime` TEXT, `sm_ual_Telephone` TEXT, `sm_ual_NickName` TEXT, `sm_ual_HeadImage` TEXT, `baseIndexPinyin` TEXT, `baseIndexTag` TEXT, PRIMARY KEY(`sm_ual_Id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first string passed to RoomOpenHelper below; INSERT
        // OR REPLACE keeps a single row, overwritten on each run.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"151da49537ccadbb2970c1c4f1899376\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity table, not room_master_table.
        _db.execSQL("DROP TABLE IF EXISTS `contact_friend`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks are optional, hence the null check; each is told in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before tracking starts and callbacks run, so both see it through
        // this instance.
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
        // Clears FTS sync triggers before a migration runs; this database declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected description and compares it with what TableInfo.read finds, so any
      // difference in columns, types, nullability, primary key, foreign keys or indices throws.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsContactFriend = new HashMap<String, TableInfo.Column>(12);
        _columnsContactFriend.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0));
        _columnsContactFriend.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0));
        // Primary-key position 1 makes sm_ual_Id the first and only key column; 0 on the others
        // means they aren't part of the key.
        _columnsContactFriend.put("sm_ual_Id", new TableInfo.Column("sm_ual_Id", "INTEGER", true, 1));
        _columnsContactFriend.put("sm_ual_AdressID", new TableInfo.Column("sm_ual_AdressID", "INTEGER", true, 0));
        _columnsContactFriend.put("sm_ual_FriendID", new TableInfo.Column("sm_ual_FriendID", "INTEGER", true, 0));
        _columnsContactFriend.put("sm_ual_Relationship", new TableInfo.Column("sm_ual_Relationship", "INTEGER", true, 0));
        _columnsContactFriend.put("sm_ual_CreateTime", new TableInfo.Column("sm_ual_CreateTime", "TEXT", false, 0));
        _columnsContactFriend.put("sm_ual_Telephone", new TableInfo.Column("sm_ual_Telephone", "TEXT", false, 0));
        _columnsContactFriend.put("sm_ual_NickName", new TableInfo.Column("sm_ual_NickName", "TEXT", false, 0));
        _columnsContactFriend.put("sm_ual_HeadImage", new TableInfo.Column("sm_ual_HeadImage", "TEXT", false, 0));
        _columnsContactFriend.put("baseIndexPinyin", new TableInfo.Column("baseIndexPinyin", "TEXT", false, 0));
        _columnsContactFriend.put("baseIndexTag", new TableInfo.Column("baseIndexTag", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactFriend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactFriend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactFriend = new TableInfo("contact_friend", _columnsContactFriend, _foreignKeysContactFriend, _indicesContactFriend);
        final TableInfo _existingContactFriend = TableInfo.read(_db, "contact_friend");
        if (! _infoContactFriend.equals(_existingContactFriend)) {
          // Carries both descriptions so the mismatch can be read from the message.
          throw new IllegalStateException("Migration didn't properly handle contact_friend(com.qk.contact.http.GetFriendsRep).\n"
                  + " Expected:\n" + _infoContactFriend + "\n"
                  + " Found:\n" + _existingContactFriend);
        }
      }
    }, "151da49537ccadbb2970c1c4f1899376", "5928a08571ac3611e3b5682a2cbac8d1");
    // The file name comes from the builder's configuration; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; contact_friend is the only table whose changes notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contact_friend");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes rows but keeps the table and its schema.
      _db.execSQL("DELETE FROM `contact_friend`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log once the transaction has ended.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ContactDao contactDao() {
    // Double-checked on the volatile field: later calls skip locking, and the synchronized block
    // makes concurrent first calls share one ContactDao_Impl.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }
}
