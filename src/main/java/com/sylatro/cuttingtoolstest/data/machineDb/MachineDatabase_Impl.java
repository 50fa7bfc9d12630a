/*
 * Creates, validates and opens the SQLite file behind MachineDatabase through Room, and hands out
 * its single MachineDao_Impl. createOpenHelper builds a RoomOpenHelper whose delegate creates the
 * Machine table and the room_master_table. On each open, the delegate records the open database
 * and starts invalidation tracking. createInvalidationTracker watches the Machine table, which is
 * what lets the DAO's LiveData refresh. clearAllTables empties the table and compacts the file.
 * machineDao lazily creates the DAO once under a lock.
 */
package com.sylatro.cuttingtoolstest.data.machineDb;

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
public final class MachineDatabase_Impl extends MachineDatabase {
  // volatile makes a DAO written inside the synchronized block in machineDao visible to threads
  // that read it on the unlocked fast path.
  private volatile MachineDao _machineDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate describes schema version 1. The two strings passed after it are the identity
    // hashes RoomOpenHelper checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This column list, its types and its NOT NULL flags must match onValidateSchema exactly,
        // or validation fails when an existing file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Machine` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `machinePrice` TEXT NOT NULL, `workingHours` TEXT NOT NULL, `numberOfShifts` TEXT NOT NULL, `workingDays` TEXT NOT NULL, `utilizationRate` TEXT NOT NULL, `resultWorkingHoursYear` TEXT NOT NULL, `amortizationPeriod` TEXT NOT NULL, `resultAmortizationYear` TEXT NOT NULL, `creditPeriod` TEXT NOT NULL, `creditInterest` TEXT NOT NULL, `resultCreditYear` TEXT NOT NULL, `machineFloorArea` TEXT NOT NULL, `rentPrice` TEXT NOT NULL, `resultRentYear` TEXT NOT NULL, `powerConsumption` TEXT NOT NULL, `powerPrice` TEXT NOT NULL, `resultPowerYear` TEXT NOT NULL, `salary` TEXT NOT NULL, `resultSalaryYear` TEXT NOT NULL, `socialCharges` TEXT NOT NULL, `resultSocialYear` TEXT NOT NULL, `administrativeExpenses` TEXT NOT NULL, `serviceExpenses` TEXT NOT NULL, `resultServiceYear` TEXT NOT NULL, `resultMachineCost` TEXT NOT NULL)");
        // room_master_table holds the identity hash written on creation. It is the same string as
        // the first hash passed to RoomOpenHelper below, so a schema change without a new hash
        // would go undetected on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd37757a70785c9b03baf6a27ae918999')");
      }

      // Used when Room rebuilds the schema destructively. The table is dropped first, then every
      // registered callback is told about the destructive migration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Machine`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the database file is first created, after createAllTables. It forwards the
      // event to each registered callback in order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The handle is stored before the invalidation tracker is initialised on it. Callbacks run
      // last, so they see a fully prepared database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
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
        // Removes FTS sync triggers before any migration runs; there is nothing to restore
        // afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected description of the Machine table and compares it with what
      // TableInfo.read finds on disk. A false result tells RoomOpenHelper that the file does not
      // match this schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMachine = new HashMap<String, TableInfo.Column>(26);
        // The arguments are name, type, NOT NULL, primary key position, default value and origin.
        // Only id has position 1, and 0 marks every text column as outside the key.
        _columnsMachine.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("machinePrice", new TableInfo.Column("machinePrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("workingHours", new TableInfo.Column("workingHours", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("numberOfShifts", new TableInfo.Column("numberOfShifts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("workingDays", new TableInfo.Column("workingDays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("utilizationRate", new TableInfo.Column("utilizationRate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("resultWorkingHoursYear", new TableInfo.Column("resultWorkingHoursYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("amortizationPeriod", new TableInfo.Column("amortizationPeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("resultAmortizationYear", new TableInfo.Column("resultAmortizationYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("creditPeriod", new TableInfo.Column("creditPeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("creditInterest", new TableInfo.Column("creditInterest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("resultCreditYear", new TableInfo.Column("resultCreditYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("machineFloorArea", new TableInfo.Column("machineFloorArea", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("rentPrice", new TableInfo.Column("rentPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("resultRentYear", new TableInfo.Column("resultRentYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("powerConsumption", new TableInfo.Column("powerConsumption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("powerPrice", new TableInfo.Column("powerPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("resultPowerYear", new TableInfo.Column("resultPowerYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("salary", new TableInfo.Column("salary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("resultSalaryYear", new TableInfo.Column("resultSalaryYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("socialCharges", new TableInfo.Column("socialCharges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("resultSocialYear", new TableInfo.Column("resultSocialYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("administrativeExpenses", new TableInfo.Column("administrativeExpenses", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("serviceExpenses", new TableInfo.Column("serviceExpenses", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("resultServiceYear", new TableInfo.Column("resultServiceYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMachine.put("resultMachineCost", new TableInfo.Column("resultMachineCost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the expected table has no foreign keys and no indices. An index added on
        // disk would therefore make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMachine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMachine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMachine = new TableInfo("Machine", _columnsMachine, _foreignKeysMachine, _indicesMachine);
        final TableInfo _existingMachine = TableInfo.read(_db, "Machine");
        // Equality covers columns, foreign keys and indices. On a mismatch, the message includes
        // both the expected and the found description to help locate the difference.
        if (! _infoMachine.equals(_existingMachine)) {
          return new RoomOpenHelper.ValidationResult(false, "Machine(com.sylatro.cuttingtoolstest.data.machineDb.Machine).\n"
                  + " Expected:\n" + _infoMachine + "\n"
                  + " Found:\n" + _existingMachine);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d37757a70785c9b03baf6a27ae918999", "b4193b97f58a5b1c8b795058c7474241");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper, so the file name and callback set above apply to
    // it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only the Machine table is tracked. Its name must
    // match the one passed to createLiveData in MachineDao_Impl.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Machine");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the DELETE and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Rows are removed inside a transaction. DELETE FROM does not reset SQLite's AUTOINCREMENT
      // counter, so new rows continue after the highest id used so far.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Machine`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs after the transaction ends, moving logged pages into the main
      // file. VACUUM then runs only when no outer transaction is open, because SQLite rejects
      // VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO to its empty converter list, so Room expects no converters to be supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MachineDao.class, MachineDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, matching the empty list returned by getAutoMigrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Only schema version 1 exists here, so there are no automatic migrations to offer.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MachineDao machineDao() {
    // Fast path without locking once the DAO exists. The second null check inside the lock stops
    // two threads from each creating an instance, so each database object has exactly one DAO.
    if (_machineDao != null) {
      return _machineDao;
    } else {
      synchronized(this) {
        if(_machineDao == null) {
          _machineDao = new MachineDao_Impl(this);
        }
        return _machineDao;
      }
    }
  }
}
