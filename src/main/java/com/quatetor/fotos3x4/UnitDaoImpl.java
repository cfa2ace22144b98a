/*
 * Reads and writes paper-size rows of the Unit table for Room. Insertions go through one prepared
 * adapter inside a transaction. Every read builds a pooled statement, binds its arguments and
 * hands it to a shared mapper, which turns cursor rows into PaperSize objects and then releases
 * the statement. Room requires these calls to run off the main thread.
 */
package com.quatetor.fotos3x4;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the Unit table, mapping each row to a PaperSize object and back (uid, abbreviation,
 * ratio and title).
 */
public final class UnitDaoImpl implements PaperSizeDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PaperSize> __insertionAdapterOfUnit;

  public UnitDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfUnit = new EntityInsertionAdapter<PaperSize>(database) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so a new object's row gets its key from the database;
        // OR ABORT makes a duplicate key fail the statement with an exception.
        return "INSERT OR ABORT INTO `Unit` (`uid`,`abbreviation`,`ratio`,`title`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaperSize value) {
        // Placeholder numbers follow the column list above: 1 is uid, 2 abbreviation, 3 ratio and
        // 4 title.
        stmt.bindLong(1, value.uid);
        // A missing string is bound as NULL because bindString does not take null.
        if (value.abbreviation == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.abbreviation);
        }
        stmt.bindDouble(3, value.ratio);
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
      }
    };
  }

  @Override
  public void insert(final PaperSize item) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnit.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PaperSize> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM unit", 0);
    return query(_statement);
  }

  @Override
  public List<PaperSize> getByIds(final int[] ids) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM unit WHERE uid IN (");
    // One ? is added per id, so three ids give IN (?,?,?), bound in array order from index 1.
    StringUtil.appendPlaceholders(_stringBuilder, ids.length);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.length);
    int _argIndex = 1;
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    return query(_statement);
  }

  @Override
  public PaperSize findByName(final String name) {
    // In SQLite, LIKE with no wildcard in name still matches ASCII letters case-insensitively, and
    // a % or _ inside name acts as a wildcard; a null name matches nothing, so null is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM unit WHERE abbreviation LIKE ? LIMIT 1", 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    final List<PaperSize> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  // Runs the statement and maps every row. Empty results give an empty list, never null.
  private List<PaperSize> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once per query, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
      final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final List<PaperSize> _result = new ArrayList<PaperSize>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaperSize _item = new PaperSize();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.abbreviation = _cursor.isNull(_cursorIndexOfAbbreviation) ? null : _cursor.getString(_cursorIndexOfAbbreviation);
        _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws; a released
      // statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }
}
