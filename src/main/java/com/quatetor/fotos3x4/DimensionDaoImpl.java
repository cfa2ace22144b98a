/*
 * Maps Dimension objects to and from the Dimension table through the RoomDatabase given at
 * construction. The constructor builds two reusable adapters, one inserting all seven columns and
 * one deleting by uid. insert and delete run those adapters inside their own transactions. getAll
 * and getByUids run a SELECT, find each column by name and turn every row back into a Dimension,
 * with DateConverter converting the creation date between Date and a stored long.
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

import java.util.ArrayList;
import java.util.List;

import converters.DateConverter;

public final class DimensionDaoImpl implements DimensionDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Dimension> __insertionAdapterOfDimension;
    public final EntityDeletionOrUpdateAdapter<Dimension> __deletionAdapterOfDimension;

    public DimensionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDimension = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds a uid of 0 as NULL, while any other uid is written as given;
                // under INSERT OR ABORT a constraint violation aborts the statement.
                return "INSERT OR ABORT INTO `Dimension` (`uid`,`creation_date`,`custom`,`width`,`height`,`title`,`unitId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                // Placeholders are numbered from 1 in column-list order (uid 1, creation_date 2,
                // custom 3, width 4, height 5, title 6, unitId 7), so these bind indexes must stay
                // in step with the query text.
                Dimension value = (Dimension) o;
                stmt.bindLong(1, value.uid);
                final Long _tmp;
                // When the converter yields null, SQL NULL is bound rather than unboxing the Long.
                _tmp = DateConverter.toTimestamp(value.creationDate);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                final int _tmp_1;
                // custom is stored as 1 or 0, and the readers treat any non-zero value as true.
                _tmp_1 = value.custom ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                // The float width and height are widened to double for binding and read back with
                // getFloat.
                stmt.bindDouble(4, value.width);
                stmt.bindDouble(5, value.height);
                if (value.title == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.title);
                }
                stmt.bindLong(7, value.unitId);
            }
        };
        this.__deletionAdapterOfDimension = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Rows match by uid alone, so the other fields of the passed object play no part,
                // and a uid with no row deletes nothing.
                return "DELETE FROM `Dimension` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                stmt.bindLong(1, ((Dimension) o).uid);
            }
        };
    }

    @Override
    public void insert(final Dimension dimension) {
        // Room's asserts throw when called inside a suspending transaction, or on the main thread
        // unless main-thread queries are allowed.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        // setTransactionSuccessful() is reached only if the adapter call returns normally, and the finally runs endTransaction() even
        // when it throws.
        try {
            __insertionAdapterOfDimension.insert(dimension);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Dimension dimension) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // handle() binds the uid and runs the DELETE inside the transaction opened above.
            __deletionAdapterOfDimension.handle(dimension);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Dimension> getAll() {
        final String _sql = "SELECT * FROM dimension";
        // The query takes no arguments; release() in the finally block hands the statement back to
        // Room.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are located by name, so a missing column throws IllegalArgumentException
            // before any row is read.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
            // Presized to the cursor's row count, which is also the final size of the list.
            final List<Dimension> _result = new ArrayList<Dimension>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Dimension _item;
                _item = new Dimension();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                final Long _tmp;
                // A NULL creation_date reaches DateConverter.toDate as null rather than as 0.
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _item.creationDate = DateConverter.toDate(_tmp);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCustom);
                // Any non-zero value reads as true, so 2 gives true and only 0 gives false.
                _item.custom = _tmp_1 != 0;
                _item.width = _cursor.getFloat(_cursorIndexOfWidth);
                _item.height = _cursor.getFloat(_cursorIndexOfHeight);
                // A NULL title stays null rather than becoming an empty string.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.unitId = _cursor.getInt(_cursorIndexOfUnitId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and release() runs even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Dimension> getByUids(final int[] itemsIds) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM dimension WHERE uid IN (");
        final int _inputSize = itemsIds.length;
        // Adds one placeholder per uid, comma separated: for {4, 9, 12} the SQL becomes SELECT *
        // FROM dimension WHERE uid IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A null array has already thrown NullPointerException at the length read above.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Uids bind in array order, so the uid at array index i goes to placeholder i + 1.
        int _argIndex = 1;
        for (int _item : itemsIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        // IN matches each row once, so duplicate uids in the input return no duplicate rows, and
        // the row order need not follow the input order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The column lookup and row mapping are the same as in getAll.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
            final List<Dimension> _result = new ArrayList<Dimension>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Dimension _item_1;
                _item_1 = new Dimension();
                _item_1.uid = _cursor.getInt(_cursorIndexOfUid);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _item_1.creationDate = DateConverter.toDate(_tmp);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCustom);
                _item_1.custom = _tmp_1 != 0;
                _item_1.width = _cursor.getFloat(_cursorIndexOfWidth);
                _item_1.height = _cursor.getFloat(_cursorIndexOfHeight);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item_1.title = null;
                } else {
                    _item_1.title = _cursor.getString(_cursorIndexOfTitle);
                }
                _item_1.unitId = _cursor.getInt(_cursorIndexOfUnitId);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
