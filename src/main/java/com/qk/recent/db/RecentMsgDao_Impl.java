/*
 * Implements RecentMsgDao by binding entity fields to prepared SQL and mapping cursor rows back to
 * RecentMsg objects. The constructor builds three adapters that hold the insert and update
 * statements, and the write methods run them inside a transaction. The read methods bind their
 * arguments to a pooled query, walk the cursor, then close it and release the query. ChatMessage
 * and FriendInfo are stored as text through Converter on the way in and parsed back through
 * Converter on the way out, so a change to one direction needs the matching change to the other.
 */
package com.qk.recent.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evlevia.sos.model.ChatMessage;
import com.qk.contact.FriendInfo;
import com.qk.recent.mvp.model.entity.Converter;
import com.qk.recent.mvp.model.entity.RecentConfig;
import com.qk.recent.mvp.model.entity.RecentMsg;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentMsgDao_Impl implements RecentMsgDao {
  // Every method here goes through this database for its connection, transactions and thread
  // checks.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRecentMsg;

  private final EntityInsertionAdapter __insertionAdapterOfRecentConfig;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecentMsg;

  public RecentMsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentMsg = new EntityInsertionAdapter<RecentMsg>(__db) {
      @Override
      public String createQuery() {
        // The nullif(?, 0) turns a recentMsgId of 0 into NULL, so SQLite assigns the next
        // AUTOINCREMENT id. Any other id, say 5, makes OR REPLACE overwrite the existing row 5
        // instead of adding a row.
        return "INSERT OR REPLACE INTO `recent_msg`(`recentMsgId`,`msgOwnerUserId`,`chatMessage`,`friendInfo`,`unReadMsgCount`,`friendId`,`isDeleted`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentMsg value) {
        // Binding positions follow the column list of the statement above, from 1 for recentMsgId
        // to 7 for isDeleted.
        stmt.bindLong(1, value.getRecentMsgId());
        // The table declares msgOwnerUserId NOT NULL with no default, so binding null here makes
        // the statement fail rather than store a row.
        if (value.getMsgOwnerUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsgOwnerUserId());
        }
        final String _tmp;
        // The chat message is bound as the text Converter produces; a null result binds NULL,
        // which the NOT NULL chatMessage column rejects.
        _tmp = Converter.fromChatMessage(value.getChatMessage());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converter.fromFriendInfo(value.getFriendInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // The unread count is kept as text and is the only column of this table allowed to be
        // NULL.
        if (value.getUnReadMsgCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnReadMsgCount());
        }
        if (value.getFriendId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFriendId());
        }
        // isDeleted is an int flag; loadAllRecentMsgs returns only rows where it is 0.
        stmt.bindLong(7, value.getIsDeleted());
      }
    };
    this.__insertionAdapterOfRecentConfig = new EntityInsertionAdapter<RecentConfig>(__db) {
      @Override
      public String createQuery() {
        // Because appFirstStartupTime is itself the primary key, OR REPLACE only collapses a row
        // with the identical time string, and a different string adds a second row.
        return "INSERT OR REPLACE INTO `recent_config`(`appFirstStartupTime`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentConfig value) {
        if (value.getAppFirstStartupTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppFirstStartupTime());
        }
      }
    };
    this.__updateAdapterOfRecentMsg = new EntityDeletionOrUpdateAdapter<RecentMsg>(__db) {
      @Override
      public String createQuery() {
        // This statement matches an existing row by id, unlike the insert. If no row has that
        // recentMsgId, nothing is written and no row is added.
        return "UPDATE OR REPLACE `recent_msg` SET `recentMsgId` = ?,`msgOwnerUserId` = ?,`chatMessage` = ?,`friendInfo` = ?,`unReadMsgCount` = ?,`friendId` = ?,`isDeleted` = ? WHERE `recentMsgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentMsg value) {
        // Binds the same seven values in the same order as the insert adapter, so both adapters
        // must change together when a column changes.
        stmt.bindLong(1, value.getRecentMsgId());
        if (value.getMsgOwnerUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsgOwnerUserId());
        }
        final String _tmp;
        _tmp = Converter.fromChatMessage(value.getChatMessage());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converter.fromFriendInfo(value.getFriendInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getUnReadMsgCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnReadMsgCount());
        }
        if (value.getFriendId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFriendId());
        }
        stmt.bindLong(7, value.getIsDeleted());
        // The id is bound a second time for the WHERE clause. Position 8 selects the row and
        // position 1 rewrites its key with the same value.
        stmt.bindLong(8, value.getRecentMsgId());
      }
    };
  }

  @Override
  public void updateOrAdd(RecentMsg msg) {
    // Throws if called inside a suspending transaction. The write then runs in its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      __insertionAdapterOfRecentMsg.insert(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateConfig(RecentConfig recentConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each call writes one config row; the key rule on the config insert statement decides
      // whether it replaces or adds.
      __insertionAdapterOfRecentConfig.insert(recentConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RecentMsg msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE and returns the changed-row count, which is dropped here, so
      // callers cannot tell whether any row matched.
      __updateAdapterOfRecentMsg.handle(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecentMsg> loadAll(String myUserId) {
    // Returns every row of the owner, including rows flagged isDeleted, since this query does not
    // filter on that column.
    final String _sql = "select * from recent_msg where msgOwnerUserId = ?";
    // acquire takes a statement from a shared pool sized for one argument; release in the finally
    // block hands it back after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null user id is bound as NULL, and msgOwnerUserId = NULL is never true in SQL, so the
    // result is an empty list.
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks any of these columns.
      final int _cursorIndexOfRecentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "recentMsgId");
      final int _cursorIndexOfMsgOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgOwnerUserId");
      final int _cursorIndexOfChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessage");
      final int _cursorIndexOfFriendInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "friendInfo");
      final int _cursorIndexOfUnReadMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadMsgCount");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      // The list is presized to the row count; when no row matches, an empty list is returned,
      // never null.
      final List<RecentMsg> _result = new ArrayList<RecentMsg>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecentMsg _item;
        final String _tmpMsgOwnerUserId;
        _tmpMsgOwnerUserId = _cursor.getString(_cursorIndexOfMsgOwnerUserId);
        final ChatMessage _tmpChatMessage;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChatMessage);
        // Converter parses the stored text back into a ChatMessage, the reverse of the conversion
        // used when binding.
        _tmpChatMessage = Converter.fromMsgString(_tmp);
        final FriendInfo _tmpFriendInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFriendInfo);
        _tmpFriendInfo = Converter.fromFriendInfoString(_tmp_1);
        // The constructor takes the owner, chat message and friend info; the remaining four
        // columns are applied through setters after it.
        _item = new RecentMsg(_tmpMsgOwnerUserId,_tmpChatMessage,_tmpFriendInfo);
        final int _tmpRecentMsgId;
        _tmpRecentMsgId = _cursor.getInt(_cursorIndexOfRecentMsgId);
        _item.setRecentMsgId(_tmpRecentMsgId);
        final String _tmpUnReadMsgCount;
        _tmpUnReadMsgCount = _cursor.getString(_cursorIndexOfUnReadMsgCount);
        _item.setUnReadMsgCount(_tmpUnReadMsgCount);
        final String _tmpFriendId;
        _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.setIsDeleted(_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecentMsg> loadAllRecentMsgs(String myUserId, String filterId) {
    // For example, with owner "u1" and filterId "f9", rows of u1 whose friendId is "f9" or whose
    // isDeleted is not 0 are left out. A null filterId makes friendId != NULL never true, so
    // nothing is returned.
    final String _sql = "select * from recent_msg where msgOwnerUserId = ? and friendId != ? and isDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (filterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfRecentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "recentMsgId");
      final int _cursorIndexOfMsgOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgOwnerUserId");
      final int _cursorIndexOfChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessage");
      final int _cursorIndexOfFriendInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "friendInfo");
      final int _cursorIndexOfUnReadMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadMsgCount");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      // Rows are mapped exactly as in loadAll, so a change to the column mapping must be made in
      // all three reading methods.
      final List<RecentMsg> _result = new ArrayList<RecentMsg>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecentMsg _item;
        final String _tmpMsgOwnerUserId;
        _tmpMsgOwnerUserId = _cursor.getString(_cursorIndexOfMsgOwnerUserId);
        final ChatMessage _tmpChatMessage;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChatMessage);
        _tmpChatMessage = Converter.fromMsgString(_tmp);
        final FriendInfo _tmpFriendInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFriendInfo);
        _tmpFriendInfo = Converter.fromFriendInfoString(_tmp_1);
        _item = new RecentMsg(_tmpMsgOwnerUserId,_tmpChatMessage,_tmpFriendInfo);
        final int _tmpRecentMsgId;
        _tmpRecentMsgId = _cursor.getInt(_cursorIndexOfRecentMsgId);
        _item.setRecentMsgId(_tmpRecentMsgId);
        final String _tmpUnReadMsgCount;
        _tmpUnReadMsgCount = _cursor.getString(_cursorIndexOfUnReadMsgCount);
        _item.setUnReadMsgCount(_tmpUnReadMsgCount);
        final String _tmpFriendId;
        _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.setIsDeleted(_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecentMsg getRecentMsg(String myUserId, String friendId) {
    // When several rows share the owner and friend id, LIMIT 1 picks one of them; with no ORDER
    // BY, SQLite decides which.
    final String _sql = "SELECT * FROM recent_msg where msgOwnerUserId = ? and friendId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfRecentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "recentMsgId");
      final int _cursorIndexOfMsgOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgOwnerUserId");
      final int _cursorIndexOfChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessage");
      final int _cursorIndexOfFriendInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "friendInfo");
      final int _cursorIndexOfUnReadMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadMsgCount");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final RecentMsg _result;
      // An empty result yields null rather than an exception, so callers must check for it before
      // use.
      if(_cursor.moveToFirst()) {
        final String _tmpMsgOwnerUserId;
        _tmpMsgOwnerUserId = _cursor.getString(_cursorIndexOfMsgOwnerUserId);
        final ChatMessage _tmpChatMessage;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChatMessage);
        _tmpChatMessage = Converter.fromMsgString(_tmp);
        final FriendInfo _tmpFriendInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFriendInfo);
        _tmpFriendInfo = Converter.fromFriendInfoString(_tmp_1);
        _result = new RecentMsg(_tmpMsgOwnerUserId,_tmpChatMessage,_tmpFriendInfo);
        final int _tmpRecentMsgId;
        _tmpRecentMsgId = _cursor.getInt(_cursorIndexOfRecentMsgId);
        _result.setRecentMsgId(_tmpRecentMsgId);
        final String _tmpUnReadMsgCount;
        _tmpUnReadMsgCount = _cursor.getString(_cursorIndexOfUnReadMsgCount);
        _result.setUnReadMsgCount(_tmpUnReadMsgCount);
        final String _tmpFriendId;
        _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
        _result.setFriendId(_tmpFriendId);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _result.setIsDeleted(_tmpIsDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getFirstStartupTime() {
    // Selects only the one column, which is why the value is read from cursor index 0 below.
    final String _sql = "select appFirstStartupTime from recent_config limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      // Returns null while recent_config has no row. With several rows, any one of them is
      // returned because the query has no ordering.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
