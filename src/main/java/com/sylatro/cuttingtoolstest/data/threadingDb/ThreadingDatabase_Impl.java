/*
 * Builds and manages the SQLite database behind ThreadingDatabase, which holds a single
 * ThreadingReport table. Room's open helper calls the delegate set up in createOpenHelper to
 * create the table and its master row on first open, to drop it on destructive migration, and to
 * compare the live schema against the expected column list before use. onOpen stores the opened
 * database and starts the invalidation tracker, which watches ThreadingReport so observers of
 * queries on it get notified of changes. The DAO is created lazily and shared, and clearAllTables
 * empties the table off the main thread.
 */
package com.sylatro.cuttingtoolstest.data.threadingDb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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
public final class ThreadingDatabase_Impl extends ThreadingDatabase {
  // Cached DAO instance; volatile so the unsynchronized null check in threadingDao sees an object
  // fully published by another thread that wrote it inside the lock.
  private volatile ThreadingDao _threadingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version, which Room compares with the version
    // stored in the file to decide whether migrations or a destructive reset run. The two hash
    // strings passed after the delegate are checked against the identity_hash row in
    // room_master_table, so the first must stay equal to the value inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL; flags such as report_is_selected, tool_is_solid,
        // thread_is_metric and coolant are INTEGER, while all measurements and costs are stored as
        // TEXT. Any change here must be mirrored in onValidateSchema, or validation fails on the
        // next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThreadingReport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `report_is_selected` INTEGER NOT NULL, `operation` TEXT NOT NULL, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `machine_name` TEXT NOT NULL, `workpiece_name` TEXT NOT NULL, `workpiece_material` TEXT NOT NULL, `workpiece_material_group` TEXT NOT NULL, `workpiece_hardness` TEXT NOT NULL, `tool_is_solid` INTEGER NOT NULL, `tool_producer` TEXT NOT NULL, `tool_holder_name` TEXT NOT NULL, `tool_insert_name` TEXT NOT NULL, `tool_solid_name` TEXT NOT NULL, `tool_material` TEXT NOT NULL, `diameter` TEXT NOT NULL, `speed` TEXT NOT NULL, `rpm` TEXT NOT NULL, `thread_is_metric` INTEGER NOT NULL, `thread_pitch` TEXT NOT NULL, `thread_tpi` TEXT NOT NULL, `feed_minute` TEXT NOT NULL, `coolant` INTEGER NOT NULL, `system_rigidity` TEXT NOT NULL, `tool_life_minutes` TEXT NOT NULL, `tool_life_pieces` TEXT NOT NULL, `machining_time` TEXT NOT NULL, `comments` TEXT NOT NULL, `machine_cost_per_hour` TEXT NOT NULL, `tool_holder_price` TEXT NOT NULL, `tool_holder_durability` TEXT NOT NULL, `insert_price` TEXT NOT NULL, `insert_edges` TEXT NOT NULL, `solid_tool_price` TEXT NOT NULL, `solid_tool_regrinding` TEXT NOT NULL, `tool_change_time` TEXT NOT NULL, `tool_cost` TEXT NOT NULL, `tool_cost_per_piece` TEXT NOT NULL, `tool_change_cost` TEXT NOT NULL, `machining_cost` TEXT NOT NULL, `total_cost` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash; because id is the primary key, INSERT OR REPLACE
        // overwrites it, so only one such row exists even if creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1344c9032d1bb8b8413179586b0d3e0c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only ThreadingReport is dropped; room_master_table is kept so the stored identity row
        // survives the reset.
        _db.execSQL("DROP TABLE IF EXISTS `ThreadingReport`");
        // mCallbacks is null when no callbacks were registered; otherwise each callback is told of
        // the destructive migration, in registration order, after the drop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Lets each registered callback act on the freshly created database, for example to seed
        // rows.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database for the base class, then sets up the tracker's bookkeeping on
        // it before any user callback runs, so callbacks that query already see change tracking in
        // place.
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
        // Removes full-text search sync triggers before migrations run; this schema declares no
        // FTS tables, matching the empty shadow map in createInvalidationTracker.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema built from the entity; capacity 42 matches the 42 columns put below. The
        // fourth Column argument is the primary-key position: 1 for id and 0 for every other
        // column.
        final HashMap<String, TableInfo.Column> _columnsThreadingReport = new HashMap<String, TableInfo.Column>(42);
        _columnsThreadingReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("report_is_selected", new TableInfo.Column("report_is_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("machine_name", new TableInfo.Column("machine_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("workpiece_name", new TableInfo.Column("workpiece_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("workpiece_material", new TableInfo.Column("workpiece_material", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("workpiece_material_group", new TableInfo.Column("workpiece_material_group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("workpiece_hardness", new TableInfo.Column("workpiece_hardness", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_is_solid", new TableInfo.Column("tool_is_solid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_producer", new TableInfo.Column("tool_producer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_holder_name", new TableInfo.Column("tool_holder_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_insert_name", new TableInfo.Column("tool_insert_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_solid_name", new TableInfo.Column("tool_solid_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_material", new TableInfo.Column("tool_material", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("diameter", new TableInfo.Column("diameter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("speed", new TableInfo.Column("speed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("rpm", new TableInfo.Column("rpm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("thread_is_metric", new TableInfo.Column("thread_is_metric", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("thread_pitch", new TableInfo.Column("thread_pitch", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("thread_tpi", new TableInfo.Column("thread_tpi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("feed_minute", new TableInfo.Column("feed_minute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("coolant", new TableInfo.Column("coolant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("system_rigidity", new TableInfo.Column("system_rigidity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_life_minutes", new TableInfo.Column("tool_life_minutes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_life_pieces", new TableInfo.Column("tool_life_pieces", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("machining_time", new TableInfo.Column("machining_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("machine_cost_per_hour", new TableInfo.Column("machine_cost_per_hour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_holder_price", new TableInfo.Column("tool_holder_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_holder_durability", new TableInfo.Column("tool_holder_durability", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("insert_price", new TableInfo.Column("insert_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("insert_edges", new TableInfo.Column("insert_edges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("solid_tool_price", new TableInfo.Column("solid_tool_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("solid_tool_regrinding", new TableInfo.Column("solid_tool_regrinding", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_change_time", new TableInfo.Column("tool_change_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_cost", new TableInfo.Column("tool_cost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_cost_per_piece", new TableInfo.Column("tool_cost_per_piece", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("tool_change_cost", new TableInfo.Column("tool_change_cost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("machining_cost", new TableInfo.Column("machining_cost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadingReport.put("total_cost", new TableInfo.Column("total_cost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index added to the table on disk would
        // also make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysThreadingReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThreadingReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThreadingReport = new TableInfo("ThreadingReport", _columnsThreadingReport, _foreignKeysThreadingReport, _indicesThreadingReport);
        // Reads the actual columns, foreign keys and indices of the table from the open file for
        // comparison.
        final TableInfo _existingThreadingReport = TableInfo.read(_db, "ThreadingReport");
        // On mismatch the open fails with a message naming the entity class and listing the
        // expected schema next to the one found.
        if (! _infoThreadingReport.equals(_existingThreadingReport)) {
          return new RoomOpenHelper.ValidationResult(false, "ThreadingReport(com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingReport).\n"
                  + " Expected:\n" + _infoThreadingReport + "\n"
                  + " Found:\n" + _existingThreadingReport);
        }
        // A successful result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1344c9032d1bb8b8413179586b0d3e0c", "e8d2673e7d8d84cf32c396dca19d43e0");
    // Combines the app context, file name and callback; the factory taken from the configuration
    // chooses the SQLite implementation that wraps them.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and ThreadingReport is the
    // only observed table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ThreadingReport");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside the base class's transaction so the invalidation tracker notices
      // the change and notifies observers.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ThreadingReport`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when the delete throws; then a full WAL checkpoint writes logged
      // pages into the main file, and VACUUM, which SQLite refuses inside a transaction, shrinks
      // the file only when no outer transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the converter classes it needs, so Room can check them against
    // converters supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ThreadingDao.class, ThreadingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this spec set and the list from getAutoMigrations are
    // both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ThreadingDao threadingDao() {
    // Double-checked locking: once the DAO exists the fast path skips the lock, and the second
    // null check inside the lock stops two threads that both saw null from creating two DAOs.
    if (_threadingDao != null) {
      return _threadingDao;
    } else {
      synchronized(this) {
        if(_threadingDao == null) {
          _threadingDao = new ThreadingDao_Impl(this);
        }
        return _threadingDao;
      }
    }
  }
}
