/*
 * Maps Photo objects to rows of the Photo table and back over a RoomDatabase. The constructor
 * builds three statement adapters, for insert, delete by uid and full-row update, and their bind
 * methods copy a Photo into numbered placeholders. The write methods wrap each adapter call in a
 * transaction. The three readers run a SELECT, resolve every column index once, and turn each
 * cursor row into a new Photo, converting timestamps through DateConverter and integers back into
 * booleans. Writes must run off the main thread, and every reader closes its cursor and releases
 * its pooled query when it finishes.
 */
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
 * Room-style DAO for the Photo table. Most Photo fields are stored under the column of the same
 * name (fileName2 in `file_name_2`); spacing is `space_between_photos`, borderless
 * `show_no_background` and photoId `uid`. The bind methods and all three readers
 * must change together whenever a column or field moves.
 */
public final class PhotoDaoImpl implements PhotoDao {
  /**
   * The database every adapter and reader runs against; the three write methods open and end their
   * transactions on it.
   */
  public final RoomDatabase __db;

  /**
   * Pairs the INSERT text with its bind logic; insertPhoto is its only caller, so each insert runs
   * inside that method's transaction.
   */
  public final EntityInsertionAdapter<Photo> __insertionAdapterOfPhoto;

  /**
   * Binds only the uid, so a deletion ignores every other field of the Photo passed in;
   * deletePhotoEntry is its only caller.
   */
  public final EntityDeletionOrUpdateAdapter<Photo> __deletionAdapterOfPhoto;

  /**
   * Rewrites all columns of the row whose uid equals photoId; only updatePhoto uses it.
   */
  public final EntityDeletionOrUpdateAdapter<Photo> __updateAdapterOfPhoto;

  /**
   * Each adapter keeps its SQL and its bind method side by side, so the placeholder numbers in
   * bind must follow the column order of that adapter's createQuery text.
   */
  public PhotoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter: createQuery() supplies the SQL and bind fills its 22 placeholders from one Photo.
    this.__insertionAdapterOfPhoto = new EntityInsertionAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when photoId is 0, and an INTEGER PRIMARY KEY column answers
        // that with a fresh key, while photoId 5 is stored as uid 5. OR ABORT makes a constraint
        // clash, such as a repeated key, throw; insertPhoto then ends its transaction without
        // marking it successful, so nothing is kept.
        return "INSERT OR ABORT INTO `Photo` (`uid`,`name`,`creation_date`,`creation_date_2`,`creation_date_3`,`creation_date_4`,`file_name`,`file_name_2`,`file_name_3`,`file_name_4`,`space_between_photos`,`single_photo`,`show_no_background`,`use_margins`,`calibration`,`count`,`count_2`,`count_3`,`count_4`,`include_date`,`paperId`,`dimensionId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Photo value) {
        // Placeholder 1 feeds the nullif, so photoId 0 reaches the table as NULL rather than as
        // the number 0.
        statement.bindLong(1, value.photoId);
        // Strings are checked first because bindString rejects null; a null name is written as SQL
        // NULL, and the readers turn it back into null.
        if (value.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.name);
        }
        final Long _tmp;
        // DateConverter.toTimestamp gives a boxed Long; a null result is bound as NULL, since
        // unboxing it for bindLong would throw.
        _tmp = DateConverter.toTimestamp(value.creationDate);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        // creationDate2 to creationDate4 go through the same conversion into placeholders 4, 5 and
        // 6.
        _tmp_1 = DateConverter.toTimestamp(value.creationDate2);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.creationDate3);
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(value.creationDate4);
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        // The four file names fill placeholders 7 to 10 with the same null handling as name.
        if (value.fileName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.fileName);
        }
        if (value.fileName2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.fileName2);
        }
        if (value.fileName3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.fileName3);
        }
        if (value.fileName4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.fileName4);
        }
        // spacing and calibration are bound as doubles but read back with getFloat, so only float
        // precision survives a round trip.
        statement.bindDouble(11, value.spacing);
        final int _tmp_4;
        // Booleans are stored as 1 or 0, and the readers map any nonzero value back to true, so
        // the round trip is exact.
        _tmp_4 = value.singlePhoto ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.borderless ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.useMargins ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        statement.bindDouble(15, value.calibration);
        statement.bindLong(16, value.count);
        statement.bindLong(17, value.count2);
        statement.bindLong(18, value.count3);
        statement.bindLong(19, value.count4);
        final int _tmp_7;
        _tmp_7 = value.includeDate ? 1 : 0;
        statement.bindLong(20, _tmp_7);
        // paperId and dimensionId take the last two placeholders, 21 and 22; a new column would
        // need its name, another ? and a bind at 23.
        statement.bindLong(21, value.paperId);
        statement.bindLong(22, value.dimensionId);
      }
    };
    // The deletion adapter binds just the key; a photoId that matches no row deletes nothing and
    // raises no error.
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
    // Placeholders 1 to 22 repeat the insert order exactly, and an extra placeholder 23 fills the
    // WHERE clause.
    this.__updateAdapterOfPhoto = new EntityDeletionOrUpdateAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        // uid is both set and matched with the same photoId, so an update never moves a row to
        // another key. OR ABORT throws on a constraint clash, and a photoId with no matching row
        // changes nothing.
        return "UPDATE OR ABORT `Photo` SET `uid` = ?,`name` = ?,`creation_date` = ?,`creation_date_2` = ?,`creation_date_3` = ?,`creation_date_4` = ?,`file_name` = ?,`file_name_2` = ?,`file_name_3` = ?,`file_name_4` = ?,`space_between_photos` = ?,`single_photo` = ?,`show_no_background` = ?,`use_margins` = ?,`calibration` = ?,`count` = ?,`count_2` = ?,`count_3` = ?,`count_4` = ?,`include_date` = ?,`paperId` = ?,`dimensionId` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Photo value) {
        // Unlike the insert, placeholder 1 is bound plainly here, so photoId 0 sets uid to 0 and,
        // through placeholder 23, matches only a row whose uid is already 0.
        statement.bindLong(1, value.photoId);
        if (value.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.name);
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.creationDate);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.creationDate2);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.creationDate3);
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(value.creationDate4);
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        if (value.fileName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.fileName);
        }
        if (value.fileName2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.fileName2);
        }
        if (value.fileName3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.fileName3);
        }
        if (value.fileName4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.fileName4);
        }
        // spacing and calibration use bindDouble here as well, so both adapters store them the
        // same way.
        statement.bindDouble(11, value.spacing);
        final int _tmp_4;
        _tmp_4 = value.singlePhoto ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.borderless ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.useMargins ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        statement.bindDouble(15, value.calibration);
        statement.bindLong(16, value.count);
        statement.bindLong(17, value.count2);
        statement.bindLong(18, value.count3);
        statement.bindLong(19, value.count4);
        final int _tmp_7;
        _tmp_7 = value.includeDate ? 1 : 0;
        statement.bindLong(20, _tmp_7);
        statement.bindLong(21, value.paperId);
        statement.bindLong(22, value.dimensionId);
        // Placeholder 23 is the WHERE value; left unbound it would be NULL, and uid = NULL matches
        // no row, so every update would change nothing.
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
    // Room's guard against calling this blocking method from inside a suspending transaction; it
    // runs before the transaction opens, so a violation writes nothing.
    __db.assertNotSuspendingTransaction();
    // Throws on the main thread unless the database was built to allow main-thread queries, so
    // callers must run writes on a background thread.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insert() returns nothing, so a photo inserted with photoId 0 still holds 0 in memory
      // afterwards; read it back through a reader to learn its assigned uid.
      __insertionAdapterOfPhoto.insert(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose uid equals photo.photoId inside its own transaction; the affected-row
   * count from handle is dropped, so the caller cannot tell whether a row matched.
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
   * Overwrites every column of the matching row in one transaction; the same thread checks as
   * insertPhoto apply, and no match leaves the table unchanged.
   */
  @Override
  public void updatePhoto(Photo photo) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle binds all 23 values and runs the UPDATE; its row count goes unused.
      __updateAdapterOfPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row into new Photo objects. The SQL has no ORDER BY, so rows come in SQLite's
   * order and callers must sort them if order matters; an empty table gives an empty list.
   */
  @Override
  public List<Photo> getAllPhotos() {
    // SQLite table names are case-insensitive, so photo here reads the same `Photo` table that the
    // adapters write.
    final String _sql = "SELECT * FROM photo";
    // acquire hands out a pooled statement sized for zero arguments; the finally releases it back
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the suspending-transaction guard runs here; readers do not open a transaction of their
    // own.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor and null passes no cancellation signal, so rows are
    // read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop; a missing column throws
      // here, before any Photo is built, instead of partway through the rows.
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfCreationDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_2");
      final int _cursorIndexOfCreationDate3 = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_3");
      final int _cursorIndexOfCreationDate4 = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_4");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFileName2 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_2");
      final int _cursorIndexOfFileName3 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_3");
      final int _cursorIndexOfFileName4 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_4");
      final int _cursorIndexOfSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "space_between_photos");
      final int _cursorIndexOfSinglePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "single_photo");
      final int _cursorIndexOfBorderless = CursorUtil.getColumnIndexOrThrow(_cursor, "show_no_background");
      final int _cursorIndexOfUseMargins = CursorUtil.getColumnIndexOrThrow(_cursor, "use_margins");
      final int _cursorIndexOfCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCount2 = CursorUtil.getColumnIndexOrThrow(_cursor, "count_2");
      final int _cursorIndexOfCount3 = CursorUtil.getColumnIndexOrThrow(_cursor, "count_3");
      final int _cursorIndexOfCount4 = CursorUtil.getColumnIndexOrThrow(_cursor, "count_4");
      final int _cursorIndexOfIncludeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "include_date");
      final int _cursorIndexOfPaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "paperId");
      final int _cursorIndexOfDimensionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionId");
      // Capacity equals the row count, so 3 rows fill a list of capacity 3 without regrowth, and
      // no rows give an empty list, never null.
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      // The cursor starts before the first row, so each pass maps exactly one row and the loop
      // ends after the last.
      while (_cursor.moveToNext()) {
        final Photo _item;
        // A new Photo per row; every column-backed field is assigned below, so none keeps a
        // constructor default.
        _item = new Photo();
        _item.photoId = _cursor.getInt(_cursorIndexOfPhotoId);
        // isNull is checked first, so a NULL name stays null on the Photo instead of going through
        // getString.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        // A NULL creation_date is passed to toDate as null; reading it with getLong instead would
        // give 0 and lose the difference.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _item.creationDate = DateConverter.toDate(_tmp);
        // creationDate2 to creationDate4 repeat this null-aware conversion, each on its own
        // column.
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreationDate2)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate2);
        }
        _item.creationDate2 = DateConverter.toDate(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreationDate3)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate3);
        }
        _item.creationDate3 = DateConverter.toDate(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreationDate4)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreationDate4);
        }
        _item.creationDate4 = DateConverter.toDate(_tmp_3);
        // File names use the same null check as name, one column per slot.
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFileName2)) {
          _item.fileName2 = null;
        } else {
          _item.fileName2 = _cursor.getString(_cursorIndexOfFileName2);
        }
        if (_cursor.isNull(_cursorIndexOfFileName3)) {
          _item.fileName3 = null;
        } else {
          _item.fileName3 = _cursor.getString(_cursorIndexOfFileName3);
        }
        if (_cursor.isNull(_cursorIndexOfFileName4)) {
          _item.fileName4 = null;
        } else {
          _item.fileName4 = _cursor.getString(_cursorIndexOfFileName4);
        }
        _item.spacing = _cursor.getFloat(_cursorIndexOfSpacing);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSinglePhoto);
        // Any nonzero single_photo reads as true, so 1 and 2 both give true and only 0 gives
        // false.
        _item.singlePhoto = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBorderless);
        _item.borderless = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfUseMargins);
        _item.useMargins = _tmp_6 != 0;
        _item.calibration = _cursor.getFloat(_cursorIndexOfCalibration);
        // The four slots' copy counts come from count to count_4, matching bind positions 16 to
        // 19.
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        _item.count2 = _cursor.getInt(_cursorIndexOfCount2);
        _item.count3 = _cursor.getInt(_cursorIndexOfCount3);
        _item.count4 = _cursor.getInt(_cursorIndexOfCount4);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIncludeDate);
        _item.includeDate = _tmp_7 != 0;
        // paperId and dimensionId are the two columns the filtered queries match on.
        _item.paperId = _cursor.getInt(_cursorIndexOfPaperId);
        _item.dimensionId = _cursor.getInt(_cursorIndexOfDimensionId);
        // Rows are appended in cursor order, one Photo each.
        _result.add(_item);
      }
      // The list is returned before the finally runs; the Photos hold values read out of the
      // cursor, not references to it, so they stay usable after it closes.
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the photos with the given paperId. The mapping is the same as in
   * getAllPhotos, and no match gives an empty list.
   */
  @Override
  public List<Photo> getPhotosByPaperSize(int paperId) {
    // The single ? is matched against paperId; as in getAllPhotos there is no ORDER BY.
    final String _sql = "SELECT * FROM photo WHERE paperId = ?";
    // Pooled statement sized for one argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are numbered from 1, so paperId fills the only placeholder, and paperId 2 selects
    // rows whose paperId column holds 2. Binding keeps the value out of the SQL text.
    _statement.bindLong(_argIndex, paperId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * still returns all 22 columns under the filter, so every lookup below succeeds
      // exactly as it does in getAllPhotos.
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfCreationDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_2");
      final int _cursorIndexOfCreationDate3 = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_3");
      final int _cursorIndexOfCreationDate4 = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_4");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFileName2 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_2");
      final int _cursorIndexOfFileName3 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_3");
      final int _cursorIndexOfFileName4 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_4");
      final int _cursorIndexOfSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "space_between_photos");
      final int _cursorIndexOfSinglePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "single_photo");
      final int _cursorIndexOfBorderless = CursorUtil.getColumnIndexOrThrow(_cursor, "show_no_background");
      final int _cursorIndexOfUseMargins = CursorUtil.getColumnIndexOrThrow(_cursor, "use_margins");
      final int _cursorIndexOfCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCount2 = CursorUtil.getColumnIndexOrThrow(_cursor, "count_2");
      final int _cursorIndexOfCount3 = CursorUtil.getColumnIndexOrThrow(_cursor, "count_3");
      final int _cursorIndexOfCount4 = CursorUtil.getColumnIndexOrThrow(_cursor, "count_4");
      final int _cursorIndexOfIncludeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "include_date");
      final int _cursorIndexOfPaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "paperId");
      final int _cursorIndexOfDimensionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionId");
      // Sized to the filtered count: 2 matching rows out of 10 give capacity 2.
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Photo _item;
        _item = new Photo();
        _item.photoId = _cursor.getInt(_cursorIndexOfPhotoId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        // Null timestamps reach toDate as null, as in the unfiltered reader.
        _item.creationDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreationDate2)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate2);
        }
        _item.creationDate2 = DateConverter.toDate(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreationDate3)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate3);
        }
        _item.creationDate3 = DateConverter.toDate(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreationDate4)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreationDate4);
        }
        _item.creationDate4 = DateConverter.toDate(_tmp_3);
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFileName2)) {
          _item.fileName2 = null;
        } else {
          _item.fileName2 = _cursor.getString(_cursorIndexOfFileName2);
        }
        if (_cursor.isNull(_cursorIndexOfFileName3)) {
          _item.fileName3 = null;
        } else {
          _item.fileName3 = _cursor.getString(_cursorIndexOfFileName3);
        }
        if (_cursor.isNull(_cursorIndexOfFileName4)) {
          _item.fileName4 = null;
        } else {
          _item.fileName4 = _cursor.getString(_cursorIndexOfFileName4);
        }
        _item.spacing = _cursor.getFloat(_cursorIndexOfSpacing);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSinglePhoto);
        _item.singlePhoto = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBorderless);
        _item.borderless = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfUseMargins);
        _item.useMargins = _tmp_6 != 0;
        _item.calibration = _cursor.getFloat(_cursorIndexOfCalibration);
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        _item.count2 = _cursor.getInt(_cursorIndexOfCount2);
        _item.count3 = _cursor.getInt(_cursorIndexOfCount3);
        _item.count4 = _cursor.getInt(_cursorIndexOfCount4);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIncludeDate);
        _item.includeDate = _tmp_7 != 0;
        // Every returned Photo has paperId equal to the argument, since the WHERE clause filtered
        // on this column; dimensionId can differ from row to row.
        _item.paperId = _cursor.getInt(_cursorIndexOfPaperId);
        _item.dimensionId = _cursor.getInt(_cursorIndexOfDimensionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the photos with the given dimensionId. The mapping is the same as in
   * getAllPhotos, and no match gives an empty list.
   */
  @Override
  public List<Photo> getPhotosByPhotoSize(int dimensionId) {
    // Same shape as the paper query, but the single ? is compared with dimensionId instead.
    final String _sql = "SELECT * FROM photo WHERE dimensionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // dimensionId 4 fills placeholder 1 and selects only rows whose dimensionId column holds 4.
    _statement.bindLong(_argIndex, dimensionId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read live, not copied, as in the other two readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfCreationDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_2");
      final int _cursorIndexOfCreationDate3 = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_3");
      final int _cursorIndexOfCreationDate4 = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_4");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFileName2 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_2");
      final int _cursorIndexOfFileName3 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_3");
      final int _cursorIndexOfFileName4 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_4");
      final int _cursorIndexOfSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "space_between_photos");
      final int _cursorIndexOfSinglePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "single_photo");
      final int _cursorIndexOfBorderless = CursorUtil.getColumnIndexOrThrow(_cursor, "show_no_background");
      final int _cursorIndexOfUseMargins = CursorUtil.getColumnIndexOrThrow(_cursor, "use_margins");
      final int _cursorIndexOfCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCount2 = CursorUtil.getColumnIndexOrThrow(_cursor, "count_2");
      final int _cursorIndexOfCount3 = CursorUtil.getColumnIndexOrThrow(_cursor, "count_3");
      final int _cursorIndexOfCount4 = CursorUtil.getColumnIndexOrThrow(_cursor, "count_4");
      final int _cursorIndexOfIncludeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "include_date");
      final int _cursorIndexOfPaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "paperId");
      final int _cursorIndexOfDimensionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionId");
      // Capacity comes from the filtered count, so adding the matched rows never regrows the list.
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Photo _item;
        _item = new Photo();
        _item.photoId = _cursor.getInt(_cursorIndexOfPhotoId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _item.creationDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreationDate2)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate2);
        }
        _item.creationDate2 = DateConverter.toDate(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreationDate3)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate3);
        }
        _item.creationDate3 = DateConverter.toDate(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreationDate4)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreationDate4);
        }
        _item.creationDate4 = DateConverter.toDate(_tmp_3);
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFileName2)) {
          _item.fileName2 = null;
        } else {
          _item.fileName2 = _cursor.getString(_cursorIndexOfFileName2);
        }
        if (_cursor.isNull(_cursorIndexOfFileName3)) {
          _item.fileName3 = null;
        } else {
          _item.fileName3 = _cursor.getString(_cursorIndexOfFileName3);
        }
        if (_cursor.isNull(_cursorIndexOfFileName4)) {
          _item.fileName4 = null;
        } else {
          _item.fileName4 = _cursor.getString(_cursorIndexOfFileName4);
        }
        _item.spacing = _cursor.getFloat(_cursorIndexOfSpacing);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSinglePhoto);
        // Booleans turn true for any nonzero stored value, matching the 1 or 0 the adapters write.
        _item.singlePhoto = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBorderless);
        _item.borderless = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfUseMargins);
        _item.useMargins = _tmp_6 != 0;
        _item.calibration = _cursor.getFloat(_cursorIndexOfCalibration);
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        _item.count2 = _cursor.getInt(_cursorIndexOfCount2);
        _item.count3 = _cursor.getInt(_cursorIndexOfCount3);
        _item.count4 = _cursor.getInt(_cursorIndexOfCount4);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIncludeDate);
        _item.includeDate = _tmp_7 != 0;
        _item.paperId = _cursor.getInt(_cursorIndexOfPaperId);
        // Every Photo here carries the requested dimensionId, while paperId can differ from row to
        // row.
        _item.dimensionId = _cursor.getInt(_cursorIndexOfDimensionId);
        _result.add(_item);
      }
      // The list is fully built before return, so the caller may change it without touching the
      // cursor or the database.
      return _result;
    } finally {
      _cursor.close();
      // Release hands the one-argument statement back to the pool for the next query.
      _statement.release();
    }
  }
}
