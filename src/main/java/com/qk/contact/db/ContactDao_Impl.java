/*
 * Implements ContactDao on a RoomDatabase. Inserts go through an EntityInsertionAdapter that binds
 * each GetFriendsRep to one INSERT OR REPLACE statement; the lookup binds the friend ID to a
 * pooled query, reads at most one row and copies each column onto a new GetFriendsRep. The column
 * list in createQuery and the bind order must match each other, while the reader finds columns by
 * name and doesn't depend on their order.
 */
package com.qk.contact.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qk.contact.http.GetFriendsRep;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  private final RoomDatabase __db;

  // Built once with the DAO and reused by every updateOrAdd call.
  private final EntityInsertionAdapter<GetFriendsRep> __insertionAdapterOfGetFriendsRep;

  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Supplies the SQL and the per-entity binding; the adapter runs them for each element of the
    // list.
    this.__insertionAdapterOfGetFriendsRep = new EntityInsertionAdapter<GetFriendsRep>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders in the column list's order, filled 1 to 12 by bind. Since sm_ual_Id
        // is the table's primary key, a row whose sm_ual_Id is already stored replaces the old
        // one.
        return "INSERT OR REPLACE INTO `contact_friend`(`ownerId`,`isTop`,`sm_ual_Id`,`sm_ual_AdressID`,`sm_ual_FriendID`,`sm_ual_Relationship`,`sm_ual_CreateTime`,`sm_ual_Telephone`,`sm_ual_NickName`,`sm_ual_HeadImage`,`baseIndexPinyin`,`baseIndexTag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetFriendsRep value) {
        // A null text field is bound as SQL NULL, so the column stores NULL rather than text.
        if (value.getOwnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOwnerId());
        }
        final int _tmp;
        // Stored as 1 or 0 in an INTEGER column; the reader turns any nonzero value back into
        // true.
        _tmp = value.isTop() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The int fields are bound without null checks, matching their NOT NULL columns.
        stmt.bindLong(3, value.getSm_ual_Id());
        stmt.bindLong(4, value.getSm_ual_AdressID());
        stmt.bindLong(5, value.getSm_ual_FriendID());
        stmt.bindLong(6, value.getSm_ual_Relationship());
        if (value.getSm_ual_CreateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSm_ual_CreateTime());
        }
        if (value.getSm_ual_Telephone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSm_ual_Telephone());
        }
        if (value.getSm_ual_NickName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSm_ual_NickName());
        }
        if (value.getSm_ual_HeadImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSm_ual_HeadImage());
        }
        if (value.getBaseIndexPinyin() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBaseIndexPinyin());
        }
        if (value.getBaseIndexTag() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBaseIndexTag());
        }
      }
    };
  }

  @Override
  public void updateOrAdd(List<GetFriendsRep> friends) {
    // Room refuses a blocking call made inside a suspending transaction on this database.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so either every row is stored or, if an insert
    // throws, none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetFriendsRep.insert(friends);
      // Marking success is what makes endTransaction commit; if insert throws, this is skipped and
      // the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is closed on both success and exception.
      __db.endTransaction();
    }
  }

  @Override
  public GetFriendsRep getFriend(String friendId) {
    final String _sql = "select * from contact_friend where sm_ual_FriendID = ? limit 1";
    // Takes a statement with room for one argument from Room's shared pool; release below returns
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ID binds NULL, and because "= NULL" matches no row in SQL, the lookup then returns
    // null.
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Bound as text, but SQLite gives it numeric affinity when comparing with the INTEGER
      // column, so "5" matches a stored 5 and non-numeric text matches nothing.
      _statement.bindString(_argIndex, friendId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each lookup throws if the column is missing, so a table that lost a column fails here
      // instead of yielding wrong fields.
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSm_ual_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_ual_Id");
      final int _cursorIndexOfSm_ual_AdressID = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_ual_AdressID");
      final int _cursorIndexOfSm_ual_FriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_ual_FriendID");
      final int _cursorIndexOfSm_ual_Relationship = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_ual_Relationship");
      final int _cursorIndexOfSm_ual_CreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_ual_CreateTime");
      final int _cursorIndexOfSm_ual_Telephone = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_ual_Telephone");
      final int _cursorIndexOfSm_ual_NickName = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_ual_NickName");
      final int _cursorIndexOfSm_ual_HeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_ual_HeadImage");
      final int _cursorIndexOfBaseIndexPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "baseIndexPinyin");
      final int _cursorIndexOfBaseIndexTag = CursorUtil.getColumnIndexOrThrow(_cursor, "baseIndexTag");
      final GetFriendsRep _result;
      // Only the first row is read; with no row the method returns null, which callers must
      // handle.
      if(_cursor.moveToFirst()) {
        _result = new GetFriendsRep();
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _result.setOwnerId(_tmpOwnerId);
        final boolean _tmpIsTop;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTop);
        // Any nonzero value is read as true.
        _tmpIsTop = _tmp != 0;
        _result.setIsTop(_tmpIsTop);
        final int _tmpSm_ual_Id;
        _tmpSm_ual_Id = _cursor.getInt(_cursorIndexOfSm_ual_Id);
        _result.setSm_ual_Id(_tmpSm_ual_Id);
        final int _tmpSm_ual_AdressID;
        _tmpSm_ual_AdressID = _cursor.getInt(_cursorIndexOfSm_ual_AdressID);
        _result.setSm_ual_AdressID(_tmpSm_ual_AdressID);
        final int _tmpSm_ual_FriendID;
        _tmpSm_ual_FriendID = _cursor.getInt(_cursorIndexOfSm_ual_FriendID);
        _result.setSm_ual_FriendID(_tmpSm_ual_FriendID);
        final int _tmpSm_ual_Relationship;
        _tmpSm_ual_Relationship = _cursor.getInt(_cursorIndexOfSm_ual_Relationship);
        _result.setSm_ual_Relationship(_tmpSm_ual_Relationship);
        final String _tmpSm_ual_CreateTime;
        _tmpSm_ual_CreateTime = _cursor.getString(_cursorIndexOfSm_ual_CreateTime);
        _result.setSm_ual_CreateTime(_tmpSm_ual_CreateTime);
        final String _tmpSm_ual_Telephone;
        _tmpSm_ual_Telephone = _cursor.getString(_cursorIndexOfSm_ual_Telephone);
        _result.setSm_ual_Telephone(_tmpSm_ual_Telephone);
        final String _tmpSm_ual_NickName;
        _tmpSm_ual_NickName = _cursor.getString(_cursorIndexOfSm_ual_NickName);
        _result.setSm_ual_NickName(_tmpSm_ual_NickName);
        final String _tmpSm_ual_HeadImage;
        _tmpSm_ual_HeadImage = _cursor.getString(_cursorIndexOfSm_ual_HeadImage);
        _result.setSm_ual_HeadImage(_tmpSm_ual_HeadImage);
        final String _tmpBaseIndexPinyin;
        _tmpBaseIndexPinyin = _cursor.getString(_cursorIndexOfBaseIndexPinyin);
        _result.setBaseIndexPinyin(_tmpBaseIndexPinyin);
        final String _tmpBaseIndexTag;
        _tmpBaseIndexTag = _cursor.getString(_cursorIndexOfBaseIndexTag);
        _result.setBaseIndexTag(_tmpBaseIndexTag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the cursor is closed and the pooled statement returned whether
      // mapping succeeds or throws.
      _statement.release();
    }
  }
}
