/*
 * Room's concrete database for the chosen-city store. It creates the table on first open, checks
 * the on-disk schema against the expected layout after a migration, and registers chosed_city with
 * the invalidation tracker. It also offers a full wipe and a lazily created, shared DAO instance.
 */
package com.qk.simple.locate.db;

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

public final class LocateDatabase_Impl extends LocateDatabase {
  /**
   * The field is volatile so the double-checked creation in locateDao publishes a fully built DAO
   * to other threads.
   */
  private volatile LocateDao _locateDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 must match the @Database version. The first hash string passed at
    // the end is the same one createAllTables writes into room_master_table, so it must change
    // whenever the schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ownerID is the NOT NULL primary key, which is what lets an insert-or-replace overwrite
        // an owner's previous city rather than add a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chosed_city` (`ownerID` TEXT NOT NULL, `sm_af_AreaID` INTEGER NOT NULL, `sm_af_FirstLetter` TEXT, `sm_af_AreaName` TEXT, `sm_af_AreaPid` INTEGER NOT NULL, `sm_af_ProviceName` TEXT, `baseIndexPinyin` TEXT, `baseIndexTag` TEXT, PRIMARY KEY(`ownerID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"239902d7cfd4115452650b2b1503b690\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `chosed_city`");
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
        // The database handle is stored and the invalidation tracker initialised before user
        // callbacks run, so those callbacks already see a ready database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // The expected layout is rebuilt column by column, with name, type, not-null flag and
      // primary-key position; only ownerID is key position 1. It is then compared with what is
      // actually on disk, and any difference fails fast with both layouts in the message.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsChosedCity = new HashMap<String, TableInfo.Column>(8);
        _columnsChosedCity.put("ownerID", new TableInfo.Column("ownerID", "TEXT", true, 1));
        _columnsChosedCity.put("sm_af_AreaID", new TableInfo.Column("sm_af_AreaID", "INTEGER", true, 0));
        _columnsChosedCity.put("sm_af_FirstLetter", new TableInfo.Column("sm_af_FirstLetter", "TEXT", false, 0));
        _columnsChosedCity.put("sm_af_AreaName", new TableInfo.Column("sm_af_AreaName", "TEXT", false, 0));
        _columnsChosedCity.put("sm_af_AreaPid", new TableInfo.Column("sm_af_AreaPid", "INTEGER", true, 0));
        _columnsChosedCity.put("sm_af_ProviceName", new TableInfo.Column("sm_af_ProviceName", "TEXT", false, 0));
        _columnsChosedCity.put("baseIndexPinyin", new TableInfo.Column("baseIndexPinyin", "TEXT", false, 0));
        _columnsChosedCity.put("baseIndexTag", new TableInfo.Column("baseIndexTag", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChosedCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChosedCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChosedCity = new TableInfo("chosed_city", _columnsChosedCity, _foreignKeysChosedCity, _indicesChosedCity);
        final TableInfo _existingChosedCity = TableInfo.read(_db, "chosed_city");
        if (! _infoChosedCity.equals(_existingChosedCity)) {
          throw new IllegalStateException("Migration didn't properly handle chosed_city(com.qk.simple.locate.CityBean).\n"
                  + " Expected:\n" + _infoChosedCity + "\n"
                  + " Found:\n" + _existingChosedCity);
        }
      }
    }, "239902d7cfd4115452650b2b1503b690", "5974c5922e1b082ca0d740e7cc7d7fce");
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
    // Only chosed_city is tracked; there are no shadow or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chosed_city");
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread because it deletes every row and then may vacuum the
    // file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chosed_city`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint pushes the deletes into the main file.
      // VACUUM then runs only when no outer transaction is open, since SQLite rejects VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocateDao locateDao() {
    // The first check skips locking once the DAO exists; the second, under the lock, keeps two
    // racing threads from each building one.
    if (_locateDao != null) {
      return _locateDao;
    } else {
      synchronized(this) {
        if(_locateDao == null) {
          _locateDao = new LocateDao_Impl(this);
        }
        return _locateDao;
      }
    }
  }
}
