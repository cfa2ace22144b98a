/*
 * Room data-access implementation for the Paper table, mapping each row to and from a Callback
 * holding uid, creation date, four margins, width, height, title, custom flag and unitId. Writes
 * go through two statement adapters built once in the constructor, and each write runs inside its
 * own transaction. Reads build a query, walk a cursor and copy every column into a new Callback
 * per row. Dates pass through DateConverter as nullable Long timestamps in both directions.
 */
package com.quatetor.fotos3x4;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import converters.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PaperDaoImpl implements ItemDao {
  public final RoomDatabase __db;

  /**
   * Reused for every insert; binds the 11 columns in the order they are listed in its INSERT
   * statement.
   */
  public final EntityInsertionAdapter<Callback> __insertionAdapterOfPaper;

  /**
   * Deletes match on uid alone, so the other fields of the passed object are ignored.
   */
  public final EntityDeletionOrUpdateAdapter<Callback> __deletionAdapterOfPaper;

  public PaperDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfPaper = new EntityInsertionAdapter<Callback>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a uid of 0 as NULL, so the row gets an auto-assigned uid. Any other
        // uid is written as given, and OR ABORT makes a duplicate uid fail the insert.
        return "INSERT OR ABORT INTO `Paper` (`uid`,`creation_date`,`bottom_margin`,`left_margin`,`right_margin`,`top_margin`,`width`,`height`,`title`,`custom`,`unitId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Callback value) {
        // Slot numbers follow the column list in createQuery; reordering one side without the
        // other stores values in the wrong columns.
        stmt.bindLong(1, value.uid);
        final Long _tmp;
        // A null creationDate, or a converter result of null, is stored as SQL NULL rather than 0.
        _tmp = DateConverter.toTimestamp(value.creationDate);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // Floats are widened to double for binding and read back with getFloat, so values
        // round-trip at float precision.
        stmt.bindDouble(3, value.marginBottom);
        stmt.bindDouble(4, value.marginLeft);
        stmt.bindDouble(5, value.marginRight);
        stmt.bindDouble(6, value.marginTop);
        stmt.bindDouble(7, value.width);
        stmt.bindDouble(8, value.height);
        if (value.title == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.title);
        }
        final int _tmp_1;
        // Stored as 1 or 0; both read methods treat any nonzero value as true.
        _tmp_1 = value.custom ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindLong(11, value.unitId);
      }
    };
    this.__deletionAdapterOfPaper = new EntityDeletionOrUpdateAdapter<Callback>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Paper` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Callback value) {
        // Only the uid is bound, so a uid with no matching row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.uid);
      }
    };
  }

  /**
   * Fails fast if called on the main thread or inside a suspending transaction. The row is
   * committed only when setTransactionSuccessful is reached. If the insert throws, for example on
   * a duplicate uid, endTransaction in the finally block rolls back and the exception propagates
   * to the caller.
   */
  @Override
  public void insert(final Callback paperSize) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaper.insert(paperSize);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insert. The count of removed rows that handle returns is
   * discarded, so the caller cannot tell whether a row matched.
   */
  @Override
  public void delete(final Callback paperSize) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPaper.handle(paperSize);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every Paper row as a new Callback each; an empty table gives an empty list, never
   * null. Unlike the writes, it opens no transaction and makes no main-thread assert of its own.
   */
  @Override
  public List<Callback> getAll() {
    final String _sql = "SELECT * FROM paper";
    // Taken from Room's shared statement pool with zero arguments; release in the finally block
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor into memory first, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, so the mapping does not depend
      // on the column order that SELECT * returns.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndex(_cursor, "creation_date");
      final int _cursorIndexOfBottomMargin = CursorUtil.getColumnIndex(_cursor, "bottom_margin");
      final int _cursorIndexOfLeftMargin = CursorUtil.getColumnIndex(_cursor, "left_margin");
      final int _cursorIndexOfRightMargin = CursorUtil.getColumnIndex(_cursor, "right_margin");
      final int _cursorIndexOfTopMargin = CursorUtil.getColumnIndex(_cursor, "top_margin");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndex(_cursor, "custom");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndex(_cursor, "unitId");
      final List<Callback> _result = new ArrayList<Callback>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Callback _item;
        _item = new Callback();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        final Date _tmpCreationDate;
        final Long _tmp;
        // A NULL creation_date reaches DateConverter as null instead of being read as 0.
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _tmpCreationDate = DateConverter.toDate(_tmp);
        _item.creationDate = _tmpCreationDate;
        _item.marginBottom = _cursor.getFloat(_cursorIndexOfBottomMargin);
        _item.marginLeft = _cursor.getFloat(_cursorIndexOfLeftMargin);
        _item.marginRight = _cursor.getFloat(_cursorIndexOfRightMargin);
        _item.marginTop = _cursor.getFloat(_cursorIndexOfTopMargin);
        _item.width = _cursor.getFloat(_cursorIndexOfWidth);
        _item.height = _cursor.getFloat(_cursorIndexOfHeight);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpCustom;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustom);
        // Any nonzero stored value counts as true, matching the 1 or 0 written by insert.
        _tmpCustom = _tmp_1 != 0;
        _item.custom = _tmpCustom;
        _item.unitId = _cursor.getInt(_cursorIndexOfUnitId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception, so the cursor is always closed and the statement
      // returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds an IN list with one placeholder per uid and binds each value. For example, {3, 7} gives
   * IN (?,?) with 3 at index 1 and 7 at index 2. Uids with no row are skipped, a repeated uid
   * still matches its row only once, and the rows come back in database order, not necessarily
   * array order. An empty array yields IN () and no rows; a null array throws at length.
   */
  @Override
  public List<Callback> getByUids(final int[] paperSizeIds) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM paper WHERE uid IN (");
    final int _inputSize = paperSizeIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Placeholders are numbered from 1, so binding starts at 1.
    int _argIndex = 1;
    for (int _item : paperSizeIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapping below repeats getAll's row-to-Callback copy, so a column change must be made
      // in both methods.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndex(_cursor, "creation_date");
      final int _cursorIndexOfBottomMargin = CursorUtil.getColumnIndex(_cursor, "bottom_margin");
      final int _cursorIndexOfLeftMargin = CursorUtil.getColumnIndex(_cursor, "left_margin");
      final int _cursorIndexOfRightMargin = CursorUtil.getColumnIndex(_cursor, "right_margin");
      final int _cursorIndexOfTopMargin = CursorUtil.getColumnIndex(_cursor, "top_margin");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndex(_cursor, "custom");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndex(_cursor, "unitId");
      final List<Callback> _result = new ArrayList<Callback>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Callback _item;
        _item = new Callback();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        final Date _tmpCreationDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _tmpCreationDate = DateConverter.toDate(_tmp);
        _item.creationDate = _tmpCreationDate;
        _item.marginBottom = _cursor.getFloat(_cursorIndexOfBottomMargin);
        _item.marginLeft = _cursor.getFloat(_cursorIndexOfLeftMargin);
        _item.marginRight = _cursor.getFloat(_cursorIndexOfRightMargin);
        _item.marginTop = _cursor.getFloat(_cursorIndexOfTopMargin);
        _item.width = _cursor.getFloat(_cursorIndexOfWidth);
        _item.height = _cursor.getFloat(_cursorIndexOfHeight);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpCustom;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp_1 != 0;
        _item.custom = _tmpCustom;
        _item.unitId = _cursor.getInt(_cursorIndexOfUnitId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
