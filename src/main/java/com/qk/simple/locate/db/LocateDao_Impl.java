/*
 * Implements the chosen-city operations by hand-binding a CityBean's eight fields to an
 * insert-or-replace statement and mapping a query row back onto a new CityBean. Saving runs inside
 * a transaction on the shared RoomDatabase. Lookup borrows a pooled query, reads at most one row
 * through a cursor, and always closes the cursor and releases the query afterwards. Both methods
 * check that they are not called from within a suspending transaction before touching the
 * database.
 */
package com.qk.simple.locate.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qk.simple.locate.CityBean;

public final class LocateDao_Impl implements LocateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CityBean> __insertionAdapterOfCityBean;

  public LocateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once per DAO and reused for every save; its SQL and bind order must
    // stay in step with the column list, so position 1 is ownerID and position 8 is baseIndexTag.
    this.__insertionAdapterOfCityBean = new EntityInsertionAdapter<CityBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chosed_city`(`ownerID`,`sm_af_AreaID`,`sm_af_FirstLetter`,`sm_af_AreaName`,`sm_af_AreaPid`,`sm_af_ProviceName`,`baseIndexPinyin`,`baseIndexTag`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityBean value) {
        // Each string field is bound as SQL NULL when it is null, because bindString does not
        // accept null; the int fields at positions 2 and 5 are bound directly.
        if (value.getOwnerID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOwnerID());
        }
        stmt.bindLong(2, value.getSm_af_AreaID());
        if (value.getSm_af_FirstLetter() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSm_af_FirstLetter());
        }
        if (value.getSm_af_AreaName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSm_af_AreaName());
        }
        stmt.bindLong(5, value.getSm_af_AreaPid());
        if (value.getSm_af_ProviceName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSm_af_ProviceName());
        }
        if (value.getBaseIndexPinyin() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBaseIndexPinyin());
        }
        if (value.getBaseIndexTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBaseIndexTag());
        }
      }
    };
  }

  @Override
  public void updateOrAdd(CityBean bean) {
    // The insert runs inside a transaction; if it throws before setTransactionSuccessful,
    // endTransaction in the finally block rolls the write back instead of committing it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CityBean getLocateCity(String myUserId) {
    final String _sql = "SELECT * FROM chosed_city where ownerID = ? LIMIT 1";
    // The statement is taken from Room's pool with room for one argument and must be released
    // after use; the finally block below does this.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "ownerID = NULL" never matches in SQL, so a null id always returns
    // null.
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are resolved by name rather than position, so a missing column throws here
      // instead of reading the wrong field.
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
      final int _cursorIndexOfSmAfAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_af_AreaID");
      final int _cursorIndexOfSmAfFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_af_FirstLetter");
      final int _cursorIndexOfSmAfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_af_AreaName");
      final int _cursorIndexOfSmAfAreaPid = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_af_AreaPid");
      final int _cursorIndexOfSmAfProviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_af_ProviceName");
      final int _cursorIndexOfBaseIndexPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "baseIndexPinyin");
      final int _cursorIndexOfBaseIndexTag = CursorUtil.getColumnIndexOrThrow(_cursor, "baseIndexTag");
      final CityBean _result;
      // Only the first row is read, matching LIMIT 1; an empty result gives null rather than an
      // empty bean, so callers must null-check.
      if(_cursor.moveToFirst()) {
        _result = new CityBean();
        _result.setOwnerID(_cursor.getString(_cursorIndexOfOwnerID));
        _result.setSm_af_AreaID(_cursor.getInt(_cursorIndexOfSmAfAreaID));
        _result.setSm_af_FirstLetter(_cursor.getString(_cursorIndexOfSmAfFirstLetter));
        _result.setSm_af_AreaName(_cursor.getString(_cursorIndexOfSmAfAreaName));
        _result.setSm_af_AreaPid(_cursor.getInt(_cursorIndexOfSmAfAreaPid));
        _result.setSm_af_ProviceName(_cursor.getString(_cursorIndexOfSmAfProviceName));
        _result.baseIndexPinyin(_cursor.getString(_cursorIndexOfBaseIndexPinyin));
        _result.baseIndexTag(_cursor.getString(_cursorIndexOfBaseIndexTag));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool on every path, including when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
