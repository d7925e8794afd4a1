/*
 * Implements SessionDao over a Room database, mapping Session objects to and from rows of the
 * Session table. Three adapters are built once in the constructor, and each holds one SQL
 * statement plus the binding of a Session's fields to its placeholders. insert, delete and update
 * each wrap their adapter call in a transaction that commits only if the call returns normally.
 * getSessionIfRelease binds its two filters, reads the rows and maps each one back into a new
 * Session. Every method first calls assertNotSuspendingTransaction, so each runs as a blocking
 * call on the caller's thread.
 */
package com.briratia.bata.activity.ui.session;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SessionDao_Impl implements SessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Session> __insertionAdapterOfSession;

  private final EntityDeletionOrUpdateAdapter<Session> __deletionAdapterOfSession;

  private final EntityDeletionOrUpdateAdapter<Session> __updateAdapterOfSession;

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds id, mobile number, session id and release flag to the four placeholders in column
    // order; OR ABORT makes a conflicting row, such as a duplicate id, fail the statement instead
    // of replacing the row.
    this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Session` (`id`,`sessionMobileNumber`,`sessionId`,`isRelease`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        // getId returns a boxed Long, so null is bound as NULL explicitly; unboxing it for
        // bindLong would throw NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.sessionMobileNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionMobileNumber);
        }
        if (value.sessionId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sessionId);
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and getSessionIfRelease
        // turns it back with != 0.
        _tmp = value.isRelease ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // Deletion matches by id alone, so other fields of the passed Session are ignored; a null id
    // binds NULL, and `id = NULL` matches no row.
    this.__deletionAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Session` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Writes all four columns and selects the row through the fifth placeholder, which repeats the
    // id, so the id column is rewritten with its own value.
    this.__updateAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Session` SET `id` = ?,`sessionMobileNumber` = ?,`sessionId` = ?,`isRelease` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.sessionMobileNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionMobileNumber);
        }
        if (value.sessionId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sessionId);
        }
        final int _tmp;
        _tmp = value.isRelease ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final Session... sessions) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // either all the given sessions are inserted or none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSession.insert(sessions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Session session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Session... sessions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each session is updated in turn inside the same transaction, so a failure on a later one
      // also undoes the earlier ones.
      __updateAdapterOfSession.handleMultiple(sessions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Session> getSessionIfRelease(final String mobileNumber, final boolean isRelease) {
    final String _sql = "SELECT * FROM Session WHERE sessionMobileNumber = ? and  isRelease = ?";
    // Takes a query object with two argument slots; release in the finally block returns it once
    // the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mobileNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobileNumber);
    }
    _argIndex = 2;
    final int _tmp;
    // The flag is bound the same way it is stored, e.g. true binds 1 and matches only rows saved
    // with isRelease 1.
    _tmp = isRelease ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionMobileNumber");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfIsRelease = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelease");
      // Sized to the row count; no matching rows gives an empty list, not null.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Session _item;
        _item = new Session();
        final Long _tmpId;
        // NULL is checked first so that a missing id stays null instead of becoming a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.sessionMobileNumber = _cursor.getString(_cursorIndexOfSessionMobileNumber);
        _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRelease);
        _item.isRelease = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
