package com.quatetor.fotos3x4;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import converters.DateConverter;

/**
 * Runs Dimension inserts, deletes and queries, mapping each column to and from a Dimension field.
 */
public final class DimensionDaoImpl implements DimensionDao {
    public final a1.a0_2 __db;
    public final a1.n_2<Dimension> __insertionAdapterOfDimension;
    public final a1.m_2<Dimension> __deletionAdapterOfDimension;

    public DimensionDaoImpl(a1.a0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfDimension = new a1.n_2(__db) {
            @Override
            public String c() {
                // nullif(?, 0) sends a uid of 0 as NULL rather than 0. OR ABORT makes a
                // conflicting row fail the statement.
                return "INSERT OR ABORT INTO `Dimension` (`uid`,`creation_date`,`custom`,`width`,`height`,`title`,`unitId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void e(d1.e_2 stmt, Object o) {
                Dimension value = (Dimension) o;
                // Indices 1 to 7 follow the column list in the INSERT above, so both must change
                // together.
                stmt.U(1, (long)value.uid);
                final Long _tmp;
                _tmp = DateConverter.toTimestamp(value.creationDate);
                // A null creation date or title is stored as NULL, not as 0 or an empty string.
                if (_tmp == null) {
                    stmt.x(2);
                } else {
                    stmt.U(2, _tmp);
                }
                final int _tmp_1;
                // custom is stored as 1 or 0, and width and height are widened to double.
                _tmp_1 = value.custom ? 1 : 0;
                stmt.U(3, (long)_tmp_1);
                stmt.z(4, (double)value.width);
                stmt.z(5, (double)value.height);
                if (value.title == null) {
                    stmt.x(6);
                } else {
                    stmt.n(6, value.title);
                }
                stmt.U(7, (long)value.unitId);
            }
        };
        this.__deletionAdapterOfDimension = new a1.m_2(__db) {
            @Override
            public String c() {
                // Matches by uid alone, so the other fields of the passed Dimension are ignored.
                return "DELETE FROM `Dimension` WHERE `uid` = ?";
            }

            @Override
            public void e(d1.e_2 stmt, Object o) {
                stmt.U(1, (long)((Dimension) o).uid);
            }
        };
    }

    @Override
    public void insert(final Dimension dimension) {
        __db.b();
        __db.a();
        __db.g();
        // l() is reached only if the adapter call returns normally, and the finally runs h() even
        // when it throws.
        try {
            __insertionAdapterOfDimension.f(dimension);
            __db.l();
        } finally {
            __db.h();
        }
    }

    @Override
    public void delete(final Dimension dimension) {
        __db.b();
        __db.a();
        __db.g();
        try {
            __deletionAdapterOfDimension.f(dimension);
            __db.l();
        } finally {
            __db.h();
        }
    }

    @Override
    public List<Dimension> getAll() {
        final String _sql = "SELECT * FROM dimension";
        final a1.c0_2 _statement = a1.c0_2.u(_sql, 0);
        __db.b();
        final Cursor _cursor = c1.c_2.b(__db, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop, and reused for every
            // row.
            final int _cursorIndexOfUid = c1.b_2.a(_cursor, "uid");
            final int _cursorIndexOfCreationDate = c1.b_2.a(_cursor, "creation_date");
            final int _cursorIndexOfCustom = c1.b_2.a(_cursor, "custom");
            final int _cursorIndexOfWidth = c1.b_2.a(_cursor, "width");
            final int _cursorIndexOfHeight = c1.b_2.a(_cursor, "height");
            final int _cursorIndexOfTitle = c1.b_2.a(_cursor, "title");
            final int _cursorIndexOfUnitId = c1.b_2.a(_cursor, "unitId");
            final List<Dimension> _result = new ArrayList<Dimension>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Dimension _item;
                _item = new Dimension();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                final Long _tmp;
                // NULL is checked first so that a missing date maps to null instead of epoch 0.
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _item.creationDate = DateConverter.toDate(_tmp);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCustom);
                // Any non-zero stored value reads as true.
                _item.custom = _tmp_1 != 0;
                _item.width = _cursor.getFloat(_cursorIndexOfWidth);
                _item.height = _cursor.getFloat(_cursorIndexOfHeight);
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
            // The cursor is closed and v() runs even if mapping a row throws.
            _cursor.close();
            _statement.v();
        }
    }

    @Override
    public List<Dimension> getByUids(final int[] itemsIds) {
        StringBuilder _stringBuilder = new StringBuilder();
        // Builds one placeholder per element, so three uids give three bound arguments starting at
        // index 1.
        _stringBuilder.append("SELECT * FROM dimension WHERE uid IN (");
        final int _inputSize = itemsIds.length;
        c1.d_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final a1.c0_2 _statement = a1.c0_2.u(_sql, _argCount);
        int _argIndex = 1;
        // Binds the uids in array order. Duplicate uids still match a row only once, and with no
        // ORDER BY the result order is not tied to the order of itemsIds.
        for (int _item : itemsIds) {
            _statement.U(_argIndex, _item);
            _argIndex++;
        }
        __db.b();
        final Cursor _cursor = c1.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = c1.b_2.a(_cursor, "uid");
            final int _cursorIndexOfCreationDate = c1.b_2.a(_cursor, "creation_date");
            final int _cursorIndexOfCustom = c1.b_2.a(_cursor, "custom");
            final int _cursorIndexOfWidth = c1.b_2.a(_cursor, "width");
            final int _cursorIndexOfHeight = c1.b_2.a(_cursor, "height");
            final int _cursorIndexOfTitle = c1.b_2.a(_cursor, "title");
            final int _cursorIndexOfUnitId = c1.b_2.a(_cursor, "unitId");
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
            _statement.v();
        }
    }
}
