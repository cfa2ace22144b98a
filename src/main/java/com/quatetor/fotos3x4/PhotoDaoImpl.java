package com.quatetor.fotos3x4;

import android.database.Cursor;

import converters.DateConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the Photo table. Several Photo fields are stored under column names that do
 * not match them (path in `name`, name in `file_name`, margins in `count` to `count_4`,
 * selectedSize in `paperId`, sizeType in `dimensionId`). The bind methods and all three readers
 * must change together whenever a column or field moves.
 */
public final class PhotoDaoImpl implements PhotoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Photo> __insertionAdapterOfPhoto;

  public final EntityDeletionOrUpdateAdapter<Photo> __deletionAdapterOfPhoto;

  public final EntityDeletionOrUpdateAdapter<Photo> __updateAdapterOfPhoto;

  public PhotoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter: createQuery() supplies the SQL and bind fills its 22 placeholders from one Photo.
    this.__insertionAdapterOfPhoto = new EntityInsertionAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a photoId of 0 as NULL, so an unsaved Photo does not claim uid 0. OR
        // ABORT makes a constraint conflict fail the insert with an exception instead of replacing
        // the row.
        return "INSERT OR ABORT INTO `Photo` (`uid`,`name`,`creation_date`,`creation_date_2`,`creation_date_3`,`creation_date_4`,`file_name`,`file_name_2`,`file_name_3`,`file_name_4`,`space_between_photos`,`single_photo`,`show_no_background`,`use_margins`,`calibration`,`count`,`count_2`,`count_3`,`count_4`,`include_date`,`paperId`,`dimensionId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Photo value) {
        statement.bindLong(1, value.photoId);
        if (value.path == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.path);
        }
        final Long _tmp;
        // Each date goes through DateConverter. A null result is bound as SQL NULL rather than a
        // number, and the readers turn NULL back into a null date.
        _tmp = DateConverter.toTimestamp(value.createdDate);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.modifiedDate);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.printDate);
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(value.exportDate);
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        if (value.name == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.name);
        }
        if (value.sourceUri == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.sourceUri);
        }
        if (value.zoomText == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.zoomText);
        }
        if (value.outputUri == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.outputUri);
        }
        // spacing and zoom are bound as doubles but read back with getFloat, so only float
        // precision survives a round trip.
        statement.bindDouble(11, value.spacing);
        final int _tmp_4;
        // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
        _tmp_4 = value.fixedOrientation ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.borderless ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.hasBorder ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        statement.bindDouble(15, value.zoom);
        statement.bindLong(16, value.marginTop);
        statement.bindLong(17, value.marginLeft);
        statement.bindLong(18, value.marginBottom);
        statement.bindLong(19, value.marginRight);
        final int _tmp_7;
        _tmp_7 = value.cropped ? 1 : 0;
        statement.bindLong(20, _tmp_7);
        statement.bindLong(21, value.selectedSize);
        statement.bindLong(22, value.sizeType);
      }
    };
    // Deletion matches on uid alone and ignores every other field of the passed Photo. A Photo
    // whose uid has no row deletes nothing.
    this.__deletionAdapterOfPhoto = new EntityDeletionOrUpdateAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Photo` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Photo value) {
        statement.bindLong(1, value.photoId);
      }
    };
    this.__updateAdapterOfPhoto = new EntityDeletionOrUpdateAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        // uid appears both in SET and in WHERE. Both get photoId, so the key is rewritten to
        // itself and the row is found by its current uid.
        return "UPDATE OR ABORT `Photo` SET `uid` = ?,`name` = ?,`creation_date` = ?,`creation_date_2` = ?,`creation_date_3` = ?,`creation_date_4` = ?,`file_name` = ?,`file_name_2` = ?,`file_name_3` = ?,`file_name_4` = ?,`space_between_photos` = ?,`single_photo` = ?,`show_no_background` = ?,`use_margins` = ?,`calibration` = ?,`count` = ?,`count_2` = ?,`count_3` = ?,`count_4` = ?,`include_date` = ?,`paperId` = ?,`dimensionId` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Photo value) {
        // Parameters 1 to 22 mirror the insert binding; keep the two in step.
        statement.bindLong(1, value.photoId);
        if (value.path == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.path);
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.createdDate);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.modifiedDate);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.printDate);
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(value.exportDate);
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        if (value.name == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.name);
        }
        if (value.sourceUri == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.sourceUri);
        }
        if (value.zoomText == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.zoomText);
        }
        if (value.outputUri == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.outputUri);
        }
        statement.bindDouble(11, value.spacing);
        final int _tmp_4;
        _tmp_4 = value.fixedOrientation ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.borderless ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.hasBorder ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        statement.bindDouble(15, value.zoom);
        statement.bindLong(16, value.marginTop);
        statement.bindLong(17, value.marginLeft);
        statement.bindLong(18, value.marginBottom);
        statement.bindLong(19, value.marginRight);
        final int _tmp_7;
        _tmp_7 = value.cropped ? 1 : 0;
        statement.bindLong(20, _tmp_7);
        statement.bindLong(21, value.selectedSize);
        statement.bindLong(22, value.sizeType);
        // Parameter 23 feeds the WHERE clause. An unknown uid updates no row and raises no error
        // here.
        statement.bindLong(23, value.photoId);
      }
    };
  }

  /**
   * Writes run inside a transaction. setTransactionSuccessful() is reached only when the adapter returns without
   * throwing, and endTransaction() runs in finally on every path, so a failed insert leaves it uncalled.
   */
  @Override
  public void insertPhoto(Photo photo) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoto.insert(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertPhoto, using the deletion adapter.
   */
  @Override
  public void deletePhotoEntry(Photo photo) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertPhoto, using the update adapter.
   */
  @Override
  public void updatePhoto(Photo photo) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every stored Photo; an empty table gives an empty list, never null.
   */
  @Override
  public List<Photo> getAllPhotos() {
    // Columns are found by name, not position, so SELECT * tolerates a different column order in
    // the table.
    final String _sql = "SELECT * FROM photo";
    // The argument count is 0 because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_2");
      final int _cursorIndexOfPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_3");
      final int _cursorIndexOfExportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_4");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfSourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_2");
      final int _cursorIndexOfZoomText = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_3");
      final int _cursorIndexOfOutputUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_4");
      final int _cursorIndexOfSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "space_between_photos");
      final int _cursorIndexOfFixedOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "single_photo");
      final int _cursorIndexOfBorderless = CursorUtil.getColumnIndexOrThrow(_cursor, "show_no_background");
      final int _cursorIndexOfHasBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "use_margins");
      final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration");
      final int _cursorIndexOfMarginTop = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfMarginLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "count_2");
      final int _cursorIndexOfMarginBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "count_3");
      final int _cursorIndexOfMarginRight = CursorUtil.getColumnIndexOrThrow(_cursor, "count_4");
      final int _cursorIndexOfCropped = CursorUtil.getColumnIndexOrThrow(_cursor, "include_date");
      final int _cursorIndexOfSelectedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "paperId");
      final int _cursorIndexOfSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionId");
      // The list is sized from the row count so it does not regrow while the loop fills it.
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Photo _item;
        _item = new Photo();
        _item.photoId = _cursor.getInt(_cursorIndexOfPhotoId);
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        final Long _tmp;
        // getLong cannot tell NULL from a stored value, so isNull is checked first and NULL
        // becomes a null Long for DateConverter.
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _item.createdDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        _item.modifiedDate = DateConverter.toDate(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPrintDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfPrintDate);
        }
        _item.printDate = DateConverter.toDate(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfExportDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfExportDate);
        }
        _item.exportDate = DateConverter.toDate(_tmp_3);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfSourceUri)) {
          _item.sourceUri = null;
        } else {
          _item.sourceUri = _cursor.getString(_cursorIndexOfSourceUri);
        }
        if (_cursor.isNull(_cursorIndexOfZoomText)) {
          _item.zoomText = null;
        } else {
          _item.zoomText = _cursor.getString(_cursorIndexOfZoomText);
        }
        if (_cursor.isNull(_cursorIndexOfOutputUri)) {
          _item.outputUri = null;
        } else {
          _item.outputUri = _cursor.getString(_cursorIndexOfOutputUri);
        }
        _item.spacing = _cursor.getFloat(_cursorIndexOfSpacing);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFixedOrientation);
        _item.fixedOrientation = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBorderless);
        _item.borderless = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasBorder);
        _item.hasBorder = _tmp_6 != 0;
        _item.zoom = _cursor.getFloat(_cursorIndexOfZoom);
        // Margins come from the count columns in the order top, left, bottom, right, matching bind
        // positions 16 to 19.
        _item.marginTop = _cursor.getInt(_cursorIndexOfMarginTop);
        _item.marginLeft = _cursor.getInt(_cursorIndexOfMarginLeft);
        _item.marginBottom = _cursor.getInt(_cursorIndexOfMarginBottom);
        _item.marginRight = _cursor.getInt(_cursorIndexOfMarginRight);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCropped);
        _item.cropped = _tmp_7 != 0;
        // selectedSize is read from paperId and sizeType from dimensionId, the two columns the
        // filtered queries match on.
        _item.selectedSize = _cursor.getInt(_cursorIndexOfSelectedSize);
        _item.sizeType = _cursor.getInt(_cursorIndexOfSizeType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the photos whose paperId equals selectedSize. The mapping is the same as in
   * getAllPhotos, and no match gives an empty list.
   */
  @Override
  public List<Photo> getPhotosByPaperSize(int selectedSize) {
    final String _sql = "SELECT * FROM photo WHERE paperId = ?";
    // The count 1 given to acquire must match the single ? in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selectedSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_2");
      final int _cursorIndexOfPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_3");
      final int _cursorIndexOfExportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_4");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfSourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_2");
      final int _cursorIndexOfZoomText = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_3");
      final int _cursorIndexOfOutputUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_4");
      final int _cursorIndexOfSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "space_between_photos");
      final int _cursorIndexOfFixedOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "single_photo");
      final int _cursorIndexOfBorderless = CursorUtil.getColumnIndexOrThrow(_cursor, "show_no_background");
      final int _cursorIndexOfHasBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "use_margins");
      final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration");
      final int _cursorIndexOfMarginTop = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfMarginLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "count_2");
      final int _cursorIndexOfMarginBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "count_3");
      final int _cursorIndexOfMarginRight = CursorUtil.getColumnIndexOrThrow(_cursor, "count_4");
      final int _cursorIndexOfCropped = CursorUtil.getColumnIndexOrThrow(_cursor, "include_date");
      final int _cursorIndexOfSelectedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "paperId");
      final int _cursorIndexOfSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionId");
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Photo _item;
        _item = new Photo();
        _item.photoId = _cursor.getInt(_cursorIndexOfPhotoId);
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _item.createdDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        _item.modifiedDate = DateConverter.toDate(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPrintDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfPrintDate);
        }
        _item.printDate = DateConverter.toDate(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfExportDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfExportDate);
        }
        _item.exportDate = DateConverter.toDate(_tmp_3);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfSourceUri)) {
          _item.sourceUri = null;
        } else {
          _item.sourceUri = _cursor.getString(_cursorIndexOfSourceUri);
        }
        if (_cursor.isNull(_cursorIndexOfZoomText)) {
          _item.zoomText = null;
        } else {
          _item.zoomText = _cursor.getString(_cursorIndexOfZoomText);
        }
        if (_cursor.isNull(_cursorIndexOfOutputUri)) {
          _item.outputUri = null;
        } else {
          _item.outputUri = _cursor.getString(_cursorIndexOfOutputUri);
        }
        _item.spacing = _cursor.getFloat(_cursorIndexOfSpacing);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFixedOrientation);
        _item.fixedOrientation = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBorderless);
        _item.borderless = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasBorder);
        _item.hasBorder = _tmp_6 != 0;
        _item.zoom = _cursor.getFloat(_cursorIndexOfZoom);
        _item.marginTop = _cursor.getInt(_cursorIndexOfMarginTop);
        _item.marginLeft = _cursor.getInt(_cursorIndexOfMarginLeft);
        _item.marginBottom = _cursor.getInt(_cursorIndexOfMarginBottom);
        _item.marginRight = _cursor.getInt(_cursorIndexOfMarginRight);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCropped);
        _item.cropped = _tmp_7 != 0;
        _item.selectedSize = _cursor.getInt(_cursorIndexOfSelectedSize);
        _item.sizeType = _cursor.getInt(_cursorIndexOfSizeType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the photos whose dimensionId equals sizeForId. The mapping is the same as in
   * getAllPhotos, and no match gives an empty list.
   */
  @Override
  public List<Photo> getPhotosByPhotoSize(int sizeForId) {
    final String _sql = "SELECT * FROM photo WHERE dimensionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sizeForId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_2");
      final int _cursorIndexOfPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_3");
      final int _cursorIndexOfExportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_4");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfSourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_2");
      final int _cursorIndexOfZoomText = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_3");
      final int _cursorIndexOfOutputUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_4");
      final int _cursorIndexOfSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "space_between_photos");
      final int _cursorIndexOfFixedOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "single_photo");
      final int _cursorIndexOfBorderless = CursorUtil.getColumnIndexOrThrow(_cursor, "show_no_background");
      final int _cursorIndexOfHasBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "use_margins");
      final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration");
      final int _cursorIndexOfMarginTop = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfMarginLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "count_2");
      final int _cursorIndexOfMarginBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "count_3");
      final int _cursorIndexOfMarginRight = CursorUtil.getColumnIndexOrThrow(_cursor, "count_4");
      final int _cursorIndexOfCropped = CursorUtil.getColumnIndexOrThrow(_cursor, "include_date");
      final int _cursorIndexOfSelectedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "paperId");
      final int _cursorIndexOfSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionId");
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Photo _item;
        _item = new Photo();
        _item.photoId = _cursor.getInt(_cursorIndexOfPhotoId);
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _item.createdDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        _item.modifiedDate = DateConverter.toDate(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPrintDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfPrintDate);
        }
        _item.printDate = DateConverter.toDate(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfExportDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfExportDate);
        }
        _item.exportDate = DateConverter.toDate(_tmp_3);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfSourceUri)) {
          _item.sourceUri = null;
        } else {
          _item.sourceUri = _cursor.getString(_cursorIndexOfSourceUri);
        }
        if (_cursor.isNull(_cursorIndexOfZoomText)) {
          _item.zoomText = null;
        } else {
          _item.zoomText = _cursor.getString(_cursorIndexOfZoomText);
        }
        if (_cursor.isNull(_cursorIndexOfOutputUri)) {
          _item.outputUri = null;
        } else {
          _item.outputUri = _cursor.getString(_cursorIndexOfOutputUri);
        }
        _item.spacing = _cursor.getFloat(_cursorIndexOfSpacing);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFixedOrientation);
        _item.fixedOrientation = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBorderless);
        _item.borderless = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasBorder);
        _item.hasBorder = _tmp_6 != 0;
        _item.zoom = _cursor.getFloat(_cursorIndexOfZoom);
        _item.marginTop = _cursor.getInt(_cursorIndexOfMarginTop);
        _item.marginLeft = _cursor.getInt(_cursorIndexOfMarginLeft);
        _item.marginBottom = _cursor.getInt(_cursorIndexOfMarginBottom);
        _item.marginRight = _cursor.getInt(_cursorIndexOfMarginRight);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCropped);
        _item.cropped = _tmp_7 != 0;
        _item.selectedSize = _cursor.getInt(_cursorIndexOfSelectedSize);
        _item.sizeType = _cursor.getInt(_cursorIndexOfSizeType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
