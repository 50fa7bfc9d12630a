/*
 * Implements HolemakingDatabase on SQLite through Room, with a single table, HolemakingReport, of
 * 47 columns. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates
 * that table and passes lifecycle events on to any registered callbacks; the configuration's
 * helper factory then builds the actual open helper around it. onOpen keeps the opened database
 * and starts the invalidation tracker, which watches only HolemakingReport. holemakingDao creates
 * one DAO for this database on first use, and clearAllTables empties the table and compacts the
 * file, refusing to run on the main thread.
 */
package com.sylatro.cuttingtoolstest.data.holemakingDb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HolemakingDatabase_Impl extends HolemakingDatabase {
  // Cached DAO instance; volatile so that the unlocked read in holemakingDao sees the object once
  // another thread has assigned it inside the lock.
  private volatile HolemakingDao _holemakingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 1; the two strings passed after it are the identity
    // hash and legacy hash that RoomOpenHelper checks against the row stored in room_master_table
    // when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL; seven are INTEGER (id and six others) and the remaining 40 are
        // TEXT. IF NOT EXISTS keeps a rerun from failing. Any change here must be mirrored column
        // by column in onValidateSchema, or opening the database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HolemakingReport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `report_is_selected` INTEGER NOT NULL, `operation` TEXT NOT NULL, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `machine_name` TEXT NOT NULL, `workpiece_name` TEXT NOT NULL, `workpiece_material` TEXT NOT NULL, `workpiece_material_group` TEXT NOT NULL, `workpiece_hardness` TEXT NOT NULL, `tool_is_solid` INTEGER NOT NULL, `tool_producer` TEXT NOT NULL, `tool_holder_name` TEXT NOT NULL, `tool_insert_name` TEXT NOT NULL, `tool_solid_name` TEXT NOT NULL, `tool_material` TEXT NOT NULL, `operation_is_drilling` INTEGER NOT NULL, `diameter` TEXT NOT NULL, `inner_diameter` TEXT NOT NULL, `speed` TEXT NOT NULL, `rpm` TEXT NOT NULL, `feed_rev` TEXT NOT NULL, `feed_minute` TEXT NOT NULL, `hole_depth` TEXT NOT NULL, `coolant` INTEGER NOT NULL, `surface_skin` INTEGER NOT NULL, `interrupted_cut` INTEGER NOT NULL, `surface_quality` TEXT NOT NULL, `system_rigidity` TEXT NOT NULL, `tool_life_minutes` TEXT NOT NULL, `tool_life_pieces` TEXT NOT NULL, `machining_time` TEXT NOT NULL, `comments` TEXT NOT NULL, `machine_cost_per_hour` TEXT NOT NULL, `tool_holder_price` TEXT NOT NULL, `tool_holder_durability` TEXT NOT NULL, `insert_price` TEXT NOT NULL, `insert_edges` TEXT NOT NULL, `solid_tool_price` TEXT NOT NULL, `solid_tool_regrinding` TEXT NOT NULL, `tool_change_time` TEXT NOT NULL, `material_removal_rate` TEXT NOT NULL, `tool_cost` TEXT NOT NULL, `tool_cost_per_piece` TEXT NOT NULL, `tool_change_cost` TEXT NOT NULL, `machining_cost` TEXT NOT NULL, `total_cost` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity string; it is the same value passed as the identity
        // hash below, and INSERT OR REPLACE keeps a single row however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a0e00b7e7f1d056dd596b101332c9dbd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only HolemakingReport is dropped here; room_master_table is left for createAllTables to
        // overwrite.
        _db.execSQL("DROP TABLE IF EXISTS `HolemakingReport`");
        // mCallbacks stays null when no callback was registered, so each notification loop is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Lets callbacks react to the data loss after the table is gone and before it is
            // recreated.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker initialised before callbacks run, so
        // a callback that queries or observes the table already has a working tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes Room's FTS sync triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migrating, as the schema has no FTS tables or views to rebuild.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity 47 matches the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsHolemakingReport = new HashMap<String, TableInfo.Column>(47);
        // Arguments are name, declared type, notNull, primary-key position and default value; id
        // is the only column with position 1, every other column uses 0, and notNull is true
        // throughout to match the NOT NULL clauses.
        _columnsHolemakingReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("report_is_selected", new TableInfo.Column("report_is_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("machine_name", new TableInfo.Column("machine_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("workpiece_name", new TableInfo.Column("workpiece_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("workpiece_material", new TableInfo.Column("workpiece_material", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("workpiece_material_group", new TableInfo.Column("workpiece_material_group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("workpiece_hardness", new TableInfo.Column("workpiece_hardness", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_is_solid", new TableInfo.Column("tool_is_solid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_producer", new TableInfo.Column("tool_producer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_holder_name", new TableInfo.Column("tool_holder_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_insert_name", new TableInfo.Column("tool_insert_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_solid_name", new TableInfo.Column("tool_solid_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_material", new TableInfo.Column("tool_material", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("operation_is_drilling", new TableInfo.Column("operation_is_drilling", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("diameter", new TableInfo.Column("diameter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("inner_diameter", new TableInfo.Column("inner_diameter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("speed", new TableInfo.Column("speed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("rpm", new TableInfo.Column("rpm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("feed_rev", new TableInfo.Column("feed_rev", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("feed_minute", new TableInfo.Column("feed_minute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("hole_depth", new TableInfo.Column("hole_depth", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("coolant", new TableInfo.Column("coolant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("surface_skin", new TableInfo.Column("surface_skin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("interrupted_cut", new TableInfo.Column("interrupted_cut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("surface_quality", new TableInfo.Column("surface_quality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("system_rigidity", new TableInfo.Column("system_rigidity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_life_minutes", new TableInfo.Column("tool_life_minutes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_life_pieces", new TableInfo.Column("tool_life_pieces", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("machining_time", new TableInfo.Column("machining_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("machine_cost_per_hour", new TableInfo.Column("machine_cost_per_hour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_holder_price", new TableInfo.Column("tool_holder_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_holder_durability", new TableInfo.Column("tool_holder_durability", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("insert_price", new TableInfo.Column("insert_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("insert_edges", new TableInfo.Column("insert_edges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("solid_tool_price", new TableInfo.Column("solid_tool_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("solid_tool_regrinding", new TableInfo.Column("solid_tool_regrinding", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_change_time", new TableInfo.Column("tool_change_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("material_removal_rate", new TableInfo.Column("material_removal_rate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_cost", new TableInfo.Column("tool_cost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_cost_per_piece", new TableInfo.Column("tool_cost_per_piece", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("tool_change_cost", new TableInfo.Column("tool_change_cost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("machining_cost", new TableInfo.Column("machining_cost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolemakingReport.put("total_cost", new TableInfo.Column("total_cost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that the expected table has neither foreign keys nor indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolemakingReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolemakingReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHolemakingReport = new TableInfo("HolemakingReport", _columnsHolemakingReport, _foreignKeysHolemakingReport, _indicesHolemakingReport);
        // Reads the table as it actually exists in the opened file, so the comparison below checks
        // the real schema, not the declared one.
        final TableInfo _existingHolemakingReport = TableInfo.read(_db, "HolemakingReport");
        // Any difference, for example a column that is nullable on disk or TEXT where INTEGER is
        // expected, makes the tables unequal.
        if (! _infoHolemakingReport.equals(_existingHolemakingReport)) {
          // The message prints both descriptions so the mismatching column can be found by
          // comparing the Expected and Found blocks.
          return new RoomOpenHelper.ValidationResult(false, "HolemakingReport(com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingReport).\n"
                  + " Expected:\n" + _infoHolemakingReport + "\n"
                  + " Found:\n" + _existingHolemakingReport);
        }
        // A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a0e00b7e7f1d056dd596b101332c9dbd", "6f572b5ecc428ac0b2e1958b9a949dc7");
    // configuration.name becomes the file name; a null name gives an in-memory database in
    // SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper; the
    // callback above is how Room's create, migrate and open logic reaches it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and only HolemakingReport is
    // observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HolemakingReport");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in Room's transaction so the invalidation tracker learns that
      // HolemakingReport changed when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HolemakingReport`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the delete threw; without setTransactionSuccessful having run,
      // the delete is rolled back.
      super.endTransaction();
      // A full WAL checkpoint moves pending pages into the main file first, so the VACUUM that
      // follows can shrink it; the cursor is closed immediately because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converter classes its implementation reports needing, which Room
    // checks against the converters supplied in the builder.
    _typeConvertersMap.put(HolemakingDao.class, HolemakingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist for this schema; any version change relies on migrations or
    // destructive fallback configured elsewhere.
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public HolemakingDao holemakingDao() {
    // Fast path without locking once the DAO exists.
    if (_holemakingDao != null) {
      return _holemakingDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked check and entering synchronized; this keeps exactly one instance per database.
        if(_holemakingDao == null) {
          _holemakingDao = new HolemakingDao_Impl(this);
        }
        return _holemakingDao;
      }
    }
  }
}
