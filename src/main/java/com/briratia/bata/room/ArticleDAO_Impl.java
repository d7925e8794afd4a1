/*
 * Stores and reads Article rows in SQLite through Room for the ArticleDAO interface. The
 * constructor prepares one insert adapter, one update adapter and one shared delete statement on
 * the given database. Insert and update both fill their first nine parameters through bindArticle,
 * so the column lists in both SQL strings must keep its order. Each write runs in its own
 * transaction. Both queries build a pooled RoomSQLiteQuery, which the private query method runs,
 * maps to Article objects and releases.
 */
package com.briratia.bata.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.briratia.bata.stockmanager.Article;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ArticleDAO_Impl implements ArticleDAO {
  /**
   * The database that every adapter and statement is tied to; each write begins and ends its
   * transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Article> __insertionAdapterOfArticle;

  private final EntityDeletionOrUpdateAdapter<Article> __updateAdapterOfArticle;

  /**
   * A single DELETE statement reused across calls; acquire hands it out and release gives it back,
   * so the two must stay paired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ArticleDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticle = new EntityInsertionAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0): an id of 0 is "not set", so SQLite assigns the next id.
        return "INSERT OR ABORT INTO `Article` (`id`,`name`,`size`,`mrp`,`time`,`type`,`notfound`,`read`,`empCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        bindArticle(stmt, value);
      }
    };
    // The tenth parameter is the WHERE id, bound after the nine shared columns. An update touches
    // only the row whose id equals the article's id; when no row has that id, no row changes.
    this.__updateAdapterOfArticle = new EntityDeletionOrUpdateAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Article` SET `id` = ?,`name` = ?,`size` = ?,`mrp` = ?,`time` = ?,`type` = ?,`notfound` = ?,`read` = ?,`empCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        bindArticle(stmt, value);
        // The same id is bound again for the WHERE clause, so setting id to itself leaves the
        // row's key unchanged.
        stmt.bindLong(10, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Article";
        return _query;
      }
    };
  }

  /**
   * Fills parameters 1 to 9 in the column order of the INSERT list and the UPDATE SET list. A null
   * string goes in as SQL NULL rather than failing. The two booleans are stored as integers, true
   * as 1 and false as 0.
   */
  private static void bindArticle(SupportSQLiteStatement stmt, Article value) {
    // id is a primitive int, so it is never null; an Article made with new carries 0 here.
    stmt.bindLong(1, value.id);
    if (value.name == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.name);
    }
    if (value.size == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.size);
    }
    if (value.mrp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.mrp);
    }
    if (value.time == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.time);
    }
    if (value.type == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.type);
    }
    final int _tmp;
    // For example, notfound true is stored as 1, and the query method reads any non-zero value
    // back as true.
    _tmp = value.notfound ? 1 : 0;
    stmt.bindLong(7, _tmp);
    final int _tmp_1;
    _tmp_1 = value.read ? 1 : 0;
    stmt.bindLong(8, _tmp_1);
    if (value.empCode == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.empCode);
    }
  }

  @Override
  public void insert(final Article article) {
    // Room first checks that no suspending transaction is in progress on this database before this
    // blocking transaction starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR ABORT means a duplicate non-zero id throws a constraint error.
      // setTransactionSuccessful is then skipped, so endTransaction rolls the write back.
      __insertionAdapterOfArticle.insert(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Article article) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE keyed on this article's id. An id with no matching row changes
      // nothing and throws nothing.
      __updateAdapterOfArticle.handle(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Article> getByEmp(final String empCode) {
    // IS is used instead of = so that a null empCode matches rows whose empCode is NULL; with =,
    // NULL would match no row.
    final String _sql = "SELECT * FROM Article WHERE empCode IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (empCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empCode);
    }
    return query(_statement);
  }

  @Override
  public List<Article> getByEmp_name_size(final String empCode, final String name, final String size) {
    // Only empCode uses IS. name and size use =, so a null name or size binds NULL and matches no
    // row.
    final String _sql = "SELECT * FROM Article WHERE empCode IS ? AND name = ? AND size = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (empCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empCode);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (size == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, size);
    }
    return query(_statement);
  }

  /**
   * Runs the statement, turns each row into a new Article and returns them in cursor order. An
   * empty result gives an empty list, never null. Column indexes are looked up by name once, and a
   * missing column throws instead of reading the wrong one.
   */
  private List<Article> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfMrp = CursorUtil.getColumnIndexOrThrow(_cursor, "mrp");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNotfound = CursorUtil.getColumnIndexOrThrow(_cursor, "notfound");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "empCode");
      // Presized to the row count, so adding the rows does not grow the list.
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = new Article();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.size = _cursor.getString(_cursorIndexOfSize);
        _item.mrp = _cursor.getString(_cursorIndexOfMrp);
        _item.time = _cursor.getString(_cursorIndexOfTime);
        _item.type = _cursor.getString(_cursorIndexOfType);
        // Any non-zero integer reads as true, which matches the 1 or 0 that bindArticle writes.
        _item.notfound = _cursor.getInt(_cursorIndexOfNotfound) != 0;
        _item.read = _cursor.getInt(_cursorIndexOfRead) != 0;
        _item.empCode = _cursor.getString(_cursorIndexOfEmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally means neither leaks when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
