/*
 * Implements the Room database over the four tables Photo, Paper, Dimension and Unit, at schema
 * version 3. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and
 * validates the schema, and passes it as the callback to the SQLite open helper built from the
 * supplied configuration. The invalidation tracker watches the same four tables so that queries
 * over them can be told about writes. Each DAO is created on first request and cached in a
 * volatile field, so all callers share one instance per DAO for this database. clearAllTables
 * empties every table in one transaction, then checkpoints and vacuums the file.
 */
package com.quatetor.fotos3x4;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances are volatile so that a reference written inside the synchronized block of
   * an accessor is seen fully built by threads that read it on the unlocked fast path.
   */
  public volatile DimensionDao dimensionDao;

  public volatile ItemDao paperDao;

  public volatile PhotoDao photoDao;

  public volatile PaperSizeDao unitDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(3) gives the schema version. RoomOpenHelper calls the delegate to create the tables
    // in a new file, or to migrate, validate and open an existing one. The two trailing strings
    // are the identity and legacy hashes that it checks against room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Photo references Dimension and Paper by uid. The _2 to _4 file name and count columns
        // carry DEFAULT clauses, and these must match the default values given for them in
        // onValidateSchema or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Photo` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `creation_date` INTEGER, `creation_date_2` INTEGER, `creation_date_3` INTEGER, `creation_date_4` INTEGER, `file_name` TEXT, `file_name_2` TEXT DEFAULT NULL, `file_name_3` TEXT DEFAULT NULL, `file_name_4` TEXT DEFAULT NULL, `space_between_photos` REAL NOT NULL, `single_photo` INTEGER NOT NULL, `show_no_background` INTEGER NOT NULL, `use_margins` INTEGER NOT NULL, `calibration` REAL NOT NULL, `count` INTEGER NOT NULL, `count_2` INTEGER NOT NULL DEFAULT 0, `count_3` INTEGER NOT NULL DEFAULT 0, `count_4` INTEGER NOT NULL DEFAULT 0, `include_date` INTEGER NOT NULL, `paperId` INTEGER NOT NULL, `dimensionId` INTEGER NOT NULL, FOREIGN KEY(`dimensionId`) REFERENCES `Dimension`(`uid`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`paperId`) REFERENCES `Paper`(`uid`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // There is one index per foreign-key column, so lookups on paperId and dimensionId need
        // not scan Photo. onValidateSchema expects each index by this exact name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Photo_paperId` ON `Photo` (`paperId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Photo_dimensionId` ON `Photo` (`dimensionId`)");
        // Paper, like Dimension below, points at Unit through unitId. While foreign keys are on, a
        // referenced Unit row must exist before a row pointing to it is inserted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Paper` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creation_date` INTEGER, `bottom_margin` REAL NOT NULL, `left_margin` REAL NOT NULL, `right_margin` REAL NOT NULL, `top_margin` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `title` TEXT, `custom` INTEGER NOT NULL, `unitId` INTEGER NOT NULL, FOREIGN KEY(`unitId`) REFERENCES `Unit`(`uid`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Paper_unitId` ON `Paper` (`unitId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Dimension` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creation_date` INTEGER, `custom` INTEGER NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `title` TEXT, `unitId` INTEGER NOT NULL, FOREIGN KEY(`unitId`) REFERENCES `Unit`(`uid`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dimension_unitId` ON `Dimension` (`unitId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Unit` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `abbreviation` TEXT, `ratio` REAL NOT NULL, `title` TEXT)");
        // room_master_table stores the identity hash under the fixed id 42. RoomOpenHelper
        // compares it on later opens to tell whether the file's schema matches this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '268fb030dfd05d785eb422b5a166a824')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Photo is dropped first because it references Paper and Dimension, and both of those
        // reference Unit. This order drops each table before the tables it points to.
        db.execSQL("DROP TABLE IF EXISTS `Photo`");
        db.execSQL("DROP TABLE IF EXISTS `Paper`");
        db.execSQL("DROP TABLE IF EXISTS `Dimension`");
        db.execSQL("DROP TABLE IF EXISTS `Unit`");
        // Registered callbacks are told only after all four tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // This runs for a newly created file, after its tables exist, so registered callbacks can
        // act on the new schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set first, so the base class holds the open handle before the tracker and
        // the callbacks use the database.
        mDatabase = db;
        // SQLite leaves foreign-key enforcement off by default, and the setting applies per
        // connection, so it is turned on at every open. Without it, the REFERENCES clauses in
        // createAllTables would not be enforced.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so that writes to the four tables
        // can be observed.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
          // Removes any full-text-search sync triggers after a migration. None of the four tables
          // here is declared as an FTS table.
          DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. Tables are checked in the order Photo, Paper, Dimension, Unit, and the
        // first mismatch is returned as a failure; success comes only if all four match. Column
        // arguments are name, type, not-null flag, primary-key position and default value. For
        // example, uid is not null and first in the key (1), while name is nullable and not in the
        // key (0).
        final HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<String, TableInfo.Column>(22);
        _columnsPhoto.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("creation_date_2", new TableInfo.Column("creation_date_2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("creation_date_3", new TableInfo.Column("creation_date_3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("creation_date_4", new TableInfo.Column("creation_date_4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default here is the text "NULL", matching the DEFAULT NULL clause in
        // createAllTables. A column with no DEFAULT clause, such as file_name, expects null
        // instead.
        _columnsPhoto.put("file_name_2", new TableInfo.Column("file_name_2", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("file_name_3", new TableInfo.Column("file_name_3", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("file_name_4", new TableInfo.Column("file_name_4", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("space_between_photos", new TableInfo.Column("space_between_photos", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("single_photo", new TableInfo.Column("single_photo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("show_no_background", new TableInfo.Column("show_no_background", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("use_margins", new TableInfo.Column("use_margins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("calibration", new TableInfo.Column("calibration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" matches DEFAULT 0 in the CREATE TABLE statement; changing only one side
        // makes the comparison fail.
        _columnsPhoto.put("count_2", new TableInfo.Column("count_2", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("count_3", new TableInfo.Column("count_3", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("count_4", new TableInfo.Column("count_4", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("include_date", new TableInfo.Column("include_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("paperId", new TableInfo.Column("paperId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("dimensionId", new TableInfo.Column("dimensionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each foreign key is given as target table, on-delete action, on-update action, local
        // columns and referenced columns, mirroring the REFERENCES clauses in createAllTables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPhoto.add(new TableInfo.ForeignKey("Dimension", "SET NULL", "NO ACTION", Arrays.asList("dimensionId"), Arrays.asList("uid")));
        _foreignKeysPhoto.add(new TableInfo.ForeignKey("Paper", "SET NULL", "NO ACTION", Arrays.asList("paperId"), Arrays.asList("uid")));
        // The false flag marks each index as non-unique, matching the plain CREATE INDEX
        // statements.
        final HashSet<TableInfo.Index> _indicesPhoto = new HashSet<TableInfo.Index>(2);
        _indicesPhoto.add(new TableInfo.Index("index_Photo_paperId", false, Arrays.asList("paperId")));
        _indicesPhoto.add(new TableInfo.Index("index_Photo_dimensionId", false, Arrays.asList("dimensionId")));
        final TableInfo _infoPhoto = new TableInfo("Photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        final TableInfo _existingPhoto = TableInfo.read(db, "Photo");
        if (!_infoPhoto.equals(_existingPhoto)) {
          // The message names the entity class and prints both the expected and the found
          // description, so a mismatch can be diagnosed from the failure text alone.
          return new RoomOpenHelper.ValidationResult(false, "Photo(com.quatetor.fotos3x4.Photo).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        final HashMap<String, TableInfo.Column> _columnsPaper = new HashMap<String, TableInfo.Column>(11);
        _columnsPaper.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaper.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaper.put("bottom_margin", new TableInfo.Column("bottom_margin", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaper.put("left_margin", new TableInfo.Column("left_margin", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaper.put("right_margin", new TableInfo.Column("right_margin", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaper.put("top_margin", new TableInfo.Column("top_margin", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaper.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaper.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaper.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaper.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaper.put("unitId", new TableInfo.Column("unitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaper = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPaper.add(new TableInfo.ForeignKey("Unit", "SET NULL", "NO ACTION", Arrays.asList("unitId"), Arrays.asList("uid")));
        final HashSet<TableInfo.Index> _indicesPaper = new HashSet<TableInfo.Index>(1);
        _indicesPaper.add(new TableInfo.Index("index_Paper_unitId", false, Arrays.asList("unitId")));
        final TableInfo _infoPaper = new TableInfo("Paper", _columnsPaper, _foreignKeysPaper, _indicesPaper);
        final TableInfo _existingPaper = TableInfo.read(db, "Paper");
        if (!_infoPaper.equals(_existingPaper)) {
          return new RoomOpenHelper.ValidationResult(false, "Paper(com.quatetor.fotos3x4.Paper).\n"
                  + " Expected:\n" + _infoPaper + "\n"
                  + " Found:\n" + _existingPaper);
        }
        final HashMap<String, TableInfo.Column> _columnsDimension = new HashMap<String, TableInfo.Column>(7);
        _columnsDimension.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimension.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimension.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimension.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimension.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimension.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDimension.put("unitId", new TableInfo.Column("unitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDimension = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDimension.add(new TableInfo.ForeignKey("Unit", "SET NULL", "NO ACTION", Arrays.asList("unitId"), Arrays.asList("uid")));
        final HashSet<TableInfo.Index> _indicesDimension = new HashSet<TableInfo.Index>(1);
        _indicesDimension.add(new TableInfo.Index("index_Dimension_unitId", false, Arrays.asList("unitId")));
        final TableInfo _infoDimension = new TableInfo("Dimension", _columnsDimension, _foreignKeysDimension, _indicesDimension);
        final TableInfo _existingDimension = TableInfo.read(db, "Dimension");
        if (!_infoDimension.equals(_existingDimension)) {
          return new RoomOpenHelper.ValidationResult(false, "Dimension(com.quatetor.fotos3x4.Dimension).\n"
                  + " Expected:\n" + _infoDimension + "\n"
                  + " Found:\n" + _existingDimension);
        }
        final HashMap<String, TableInfo.Column> _columnsUnit = new HashMap<String, TableInfo.Column>(4);
        _columnsUnit.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("ratio", new TableInfo.Column("ratio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unit is compared with empty foreign-key and index sets, so any index added to Unit in
        // the file would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnit = new TableInfo("Unit", _columnsUnit, _foreignKeysUnit, _indicesUnit);
        final TableInfo _existingUnit = TableInfo.read(db, "Unit");
        if (!_infoUnit.equals(_existingUnit)) {
          return new RoomOpenHelper.ValidationResult(false, "Unit(com.quatetor.fotos3x4.Unit).\n"
                  + " Expected:\n" + _infoUnit + "\n"
                  + " Found:\n" + _existingUnit);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "268fb030dfd05d785eb422b5a166a824", "288316000a832efc8e05eacef4176c3e");
    // The open helper is built from the caller's context and database name. The RoomOpenHelper is
    // its callback, so its create, migrate and open hooks run when the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory taken from the configuration decides how the SQLite connection is actually
    // opened; this method only supplies the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no database views. The
    // tracker observes only the four named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Photo","Paper","Dimension","Unit");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the deletes, the checkpoint and the VACUUM
    // below all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so either every table is emptied or, on an
      // exception, none is.
      super.beginTransaction();
      // Deferred so that rows may go before the rows that reference them.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deletes run from the referencing table to the referenced ones. Because the checks are
      // deferred to commit, when all four tables are empty, no intermediate state is rejected.
      _db.execSQL("DELETE FROM `Photo`");
      _db.execSQL("DELETE FROM `Paper`");
      _db.execSQL("DELETE FROM `Dimension`");
      _db.execSQL("DELETE FROM `Unit`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction in the finally block commits if setTransactionSuccessful was reached and
      // rolls back otherwise, so a failed delete leaves no transaction of its own open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this step is skipped while an outer
      // transaction on this connection is still open, for example when clearAllTables is called
      // from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, meaning none of them needs a type converter class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PhotoDao.class, Collections.emptyList());
    _typeConvertersMap.put(ItemDao.class, Collections.emptyList());
    _typeConvertersMap.put(DimensionDao.class, Collections.emptyList());
    _typeConvertersMap.put(PaperSizeDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public DimensionDao dimensionDao() {
    // This is double-checked locking. Once the DAO exists, the unlocked read returns it without
    // taking the lock. The second check inside the lock stops two threads that both saw null from
    // each building their own instance.
    if (dimensionDao != null) {
      return dimensionDao;
    } else {
      synchronized(this) {
        if(dimensionDao == null) {
          dimensionDao = new DimensionDaoImpl(this);
        }
        return dimensionDao;
      }
    }
  }

  @Override
  public ItemDao getPaperDao() {
    // Same double-checked lazy creation as dimensionDao().
    if (paperDao != null) {
      return paperDao;
    } else {
      synchronized(this) {
        if(paperDao == null) {
          paperDao = new PaperDaoImpl(this);
        }
        return paperDao;
      }
    }
  }

  @Override
  public PhotoDao photoDao() {
    // Same double-checked lazy creation as dimensionDao().
    if (photoDao != null) {
      return photoDao;
    } else {
      synchronized(this) {
        if(photoDao == null) {
          photoDao = new PhotoDaoImpl(this);
        }
        return photoDao;
      }
    }
  }

  @Override
  public PaperSizeDao getUnitDao() {
    // Same double-checked lazy creation as dimensionDao().
    if (unitDao != null) {
      return unitDao;
    } else {
      synchronized(this) {
        if(unitDao == null) {
          unitDao = new UnitDaoImpl(this);
        }
        return unitDao;
      }
    }
  }
}
