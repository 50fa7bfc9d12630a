/*
 * Stores, deletes and lists Machine rows through the Room library, backing the MachineDao
 * operations with SQLite statements. Each Machine maps to one row of 26 columns: a long id and 25
 * text fields. The constructor builds two statement adapters that share the database held in __db.
 * insert and delete run those adapters inside a transaction as suspend calls. getAllMachines
 * returns LiveData that re-runs a SELECT whenever the database's invalidation tracker reports a
 * change to the Machine table.
 */
package com.sylatro.cuttingtoolstest.data.machineDb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MachineDao_Impl implements MachineDao {
  // The database every operation runs against; it also supplies the transactions and the
  // invalidation tracker used by getAllMachines.
  private final RoomDatabase __db;

  // Built once with its SQL, so repeated inserts reuse the same compiled statement instead of
  // parsing the query each time.
  private final EntityInsertionAdapter<Machine> __insertionAdapterOfMachine;

  private final EntityDeletionOrUpdateAdapter<Machine> __deletionAdapterOfMachine;

  public MachineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter's SQL and bind order must stay in step with the Machine table created
    // by MachineDatabase_Impl. Column positions here must match the bind indices below.
    this.__insertionAdapterOfMachine = new EntityInsertionAdapter<Machine>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh AUTOINCREMENT id. For
        // example, a Machine with id 0 becomes a new row, while one with id 5 replaces row 5
        // because of OR REPLACE.
        return "INSERT OR REPLACE INTO `Machine` (`id`,`machinePrice`,`workingHours`,`numberOfShifts`,`workingDays`,`utilizationRate`,`resultWorkingHoursYear`,`amortizationPeriod`,`resultAmortizationYear`,`creditPeriod`,`creditInterest`,`resultCreditYear`,`machineFloorArea`,`rentPrice`,`resultRentYear`,`powerConsumption`,`powerPrice`,`resultPowerYear`,`salary`,`resultSalaryYear`,`socialCharges`,`resultSocialYear`,`administrativeExpenses`,`serviceExpenses`,`resultServiceYear`,`resultMachineCost`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Machine value) {
        // Index n binds the n-th column of the INSERT list. For example, index 2 is machinePrice
        // and index 26 is resultMachineCost, so adding a field means updating both the column list
        // and these indices.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getMachinePrice());
        stmt.bindString(3, value.getWorkingHours());
        stmt.bindString(4, value.getNumberOfShifts());
        stmt.bindString(5, value.getWorkingDays());
        stmt.bindString(6, value.getUtilizationRate());
        stmt.bindString(7, value.getResultWorkingHoursYear());
        stmt.bindString(8, value.getAmortizationPeriod());
        stmt.bindString(9, value.getResultAmortizationYear());
        stmt.bindString(10, value.getCreditPeriod());
        stmt.bindString(11, value.getCreditInterest());
        stmt.bindString(12, value.getResultCreditYear());
        stmt.bindString(13, value.getMachineFloorArea());
        stmt.bindString(14, value.getRentPrice());
        stmt.bindString(15, value.getResultRentYear());
        stmt.bindString(16, value.getPowerConsumption());
        stmt.bindString(17, value.getPowerPrice());
        stmt.bindString(18, value.getResultPowerYear());
        stmt.bindString(19, value.getSalary());
        stmt.bindString(20, value.getResultSalaryYear());
        stmt.bindString(21, value.getSocialCharges());
        stmt.bindString(22, value.getResultSocialYear());
        stmt.bindString(23, value.getAdministrativeExpenses());
        stmt.bindString(24, value.getServiceExpenses());
        stmt.bindString(25, value.getResultServiceYear());
        stmt.bindString(26, value.getResultMachineCost());
      }
    };
    // Deletes use only the primary key; the other 25 fields of the passed Machine play no part in
    // matching.
    this.__deletionAdapterOfMachine = new EntityDeletionOrUpdateAdapter<Machine>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Machine` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Machine value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Suspend-style entry point. CoroutinesRoom.execute with true runs the callable as a transaction
  // on Room's executor and resumes the continuation with Unit. The returned Object is either that
  // result or the coroutine suspension marker.
  @Override
  public Object insert(final Machine machine, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
        // finally then commits, or rolls back when an exception skipped the success mark.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMachine.insert(machine);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same transaction pattern as insert. A Machine whose id matches no row deletes nothing and
  // still completes normally, because the affected-row count from handle is discarded.
  @Override
  public Object delete(final Machine machine, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMachine.handle(machine);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns LiveData rather than a list. The query runs when the LiveData becomes active and again
  // after each invalidation of the Machine table, such as after insert or delete.
  @Override
  public LiveData<List<Machine>> getAllMachines() {
    // With AUTOINCREMENT ids, newest rows come first. For example, ids 1, 2 and 3 are emitted as
    // 3, 2, 1.
    final String _sql = "SELECT * FROM Machine ORDER BY id DESC";
    // One statement with zero bind arguments is acquired here and shared by every re-run of the
    // query. It is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name must match the one registered with the database's invalidation tracker,
    // otherwise changes would not trigger a refresh. The false argument means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Machine"}, false, new Callable<List<Machine>>() {
      @Override
      public List<Machine> call() throws Exception {
        // No cancellation signal is passed, so a running query cannot be cancelled from here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by column name once per query, so the loop does not depend on
          // SELECT * column order. A missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMachinePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "machinePrice");
          final int _cursorIndexOfWorkingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingHours");
          final int _cursorIndexOfNumberOfShifts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfShifts");
          final int _cursorIndexOfWorkingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "workingDays");
          final int _cursorIndexOfUtilizationRate = CursorUtil.getColumnIndexOrThrow(_cursor, "utilizationRate");
          final int _cursorIndexOfResultWorkingHoursYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resultWorkingHoursYear");
          final int _cursorIndexOfAmortizationPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "amortizationPeriod");
          final int _cursorIndexOfResultAmortizationYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resultAmortizationYear");
          final int _cursorIndexOfCreditPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "creditPeriod");
          final int _cursorIndexOfCreditInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "creditInterest");
          final int _cursorIndexOfResultCreditYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCreditYear");
          final int _cursorIndexOfMachineFloorArea = CursorUtil.getColumnIndexOrThrow(_cursor, "machineFloorArea");
          final int _cursorIndexOfRentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "rentPrice");
          final int _cursorIndexOfResultRentYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resultRentYear");
          final int _cursorIndexOfPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "powerConsumption");
          final int _cursorIndexOfPowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "powerPrice");
          final int _cursorIndexOfResultPowerYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resultPowerYear");
          final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "salary");
          final int _cursorIndexOfResultSalaryYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resultSalaryYear");
          final int _cursorIndexOfSocialCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "socialCharges");
          final int _cursorIndexOfResultSocialYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resultSocialYear");
          final int _cursorIndexOfAdministrativeExpenses = CursorUtil.getColumnIndexOrThrow(_cursor, "administrativeExpenses");
          final int _cursorIndexOfServiceExpenses = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceExpenses");
          final int _cursorIndexOfResultServiceYear = CursorUtil.getColumnIndexOrThrow(_cursor, "resultServiceYear");
          final int _cursorIndexOfResultMachineCost = CursorUtil.getColumnIndexOrThrow(_cursor, "resultMachineCost");
          // Capacity is sized to the row count. An empty table yields an empty list, never null.
          final List<Machine> _result = new ArrayList<Machine>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Machine _item;
            final long _tmpId;
            // Each row is copied into locals before the constructor call. The schema declares
            // every text column NOT NULL, which keeps getString from returning null for rows
            // written through this DAO.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMachinePrice;
            _tmpMachinePrice = _cursor.getString(_cursorIndexOfMachinePrice);
            final String _tmpWorkingHours;
            _tmpWorkingHours = _cursor.getString(_cursorIndexOfWorkingHours);
            final String _tmpNumberOfShifts;
            _tmpNumberOfShifts = _cursor.getString(_cursorIndexOfNumberOfShifts);
            final String _tmpWorkingDays;
            _tmpWorkingDays = _cursor.getString(_cursorIndexOfWorkingDays);
            final String _tmpUtilizationRate;
            _tmpUtilizationRate = _cursor.getString(_cursorIndexOfUtilizationRate);
            final String _tmpResultWorkingHoursYear;
            _tmpResultWorkingHoursYear = _cursor.getString(_cursorIndexOfResultWorkingHoursYear);
            final String _tmpAmortizationPeriod;
            _tmpAmortizationPeriod = _cursor.getString(_cursorIndexOfAmortizationPeriod);
            final String _tmpResultAmortizationYear;
            _tmpResultAmortizationYear = _cursor.getString(_cursorIndexOfResultAmortizationYear);
            final String _tmpCreditPeriod;
            _tmpCreditPeriod = _cursor.getString(_cursorIndexOfCreditPeriod);
            final String _tmpCreditInterest;
            _tmpCreditInterest = _cursor.getString(_cursorIndexOfCreditInterest);
            final String _tmpResultCreditYear;
            _tmpResultCreditYear = _cursor.getString(_cursorIndexOfResultCreditYear);
            final String _tmpMachineFloorArea;
            _tmpMachineFloorArea = _cursor.getString(_cursorIndexOfMachineFloorArea);
            final String _tmpRentPrice;
            _tmpRentPrice = _cursor.getString(_cursorIndexOfRentPrice);
            final String _tmpResultRentYear;
            _tmpResultRentYear = _cursor.getString(_cursorIndexOfResultRentYear);
            final String _tmpPowerConsumption;
            _tmpPowerConsumption = _cursor.getString(_cursorIndexOfPowerConsumption);
            final String _tmpPowerPrice;
            _tmpPowerPrice = _cursor.getString(_cursorIndexOfPowerPrice);
            final String _tmpResultPowerYear;
            _tmpResultPowerYear = _cursor.getString(_cursorIndexOfResultPowerYear);
            final String _tmpSalary;
            _tmpSalary = _cursor.getString(_cursorIndexOfSalary);
            final String _tmpResultSalaryYear;
            _tmpResultSalaryYear = _cursor.getString(_cursorIndexOfResultSalaryYear);
            final String _tmpSocialCharges;
            _tmpSocialCharges = _cursor.getString(_cursorIndexOfSocialCharges);
            final String _tmpResultSocialYear;
            _tmpResultSocialYear = _cursor.getString(_cursorIndexOfResultSocialYear);
            final String _tmpAdministrativeExpenses;
            _tmpAdministrativeExpenses = _cursor.getString(_cursorIndexOfAdministrativeExpenses);
            final String _tmpServiceExpenses;
            _tmpServiceExpenses = _cursor.getString(_cursorIndexOfServiceExpenses);
            final String _tmpResultServiceYear;
            _tmpResultServiceYear = _cursor.getString(_cursorIndexOfResultServiceYear);
            final String _tmpResultMachineCost;
            _tmpResultMachineCost = _cursor.getString(_cursorIndexOfResultMachineCost);
            // The argument order follows Machine's constructor and matches the insert bind order,
            // id first and resultMachineCost last.
            _item = new Machine(_tmpId,_tmpMachinePrice,_tmpWorkingHours,_tmpNumberOfShifts,_tmpWorkingDays,_tmpUtilizationRate,_tmpResultWorkingHoursYear,_tmpAmortizationPeriod,_tmpResultAmortizationYear,_tmpCreditPeriod,_tmpCreditInterest,_tmpResultCreditYear,_tmpMachineFloorArea,_tmpRentPrice,_tmpResultRentYear,_tmpPowerConsumption,_tmpPowerPrice,_tmpResultPowerYear,_tmpSalary,_tmpResultSalaryYear,_tmpSocialCharges,_tmpResultSocialYear,_tmpAdministrativeExpenses,_tmpServiceExpenses,_tmpResultServiceYear,_tmpResultMachineCost);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even if reading a row throws.
          _cursor.close();
        }
      }

      // The shared statement lives as long as this callable. It is returned to the pool only when
      // the callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Every column maps directly to a long or a String, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
