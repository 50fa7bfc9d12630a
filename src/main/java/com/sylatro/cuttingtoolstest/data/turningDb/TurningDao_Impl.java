/*
 * Stores, changes, removes and lists TurningReport rows in SQLite through Room, with one
 * RoomDatabase shared by every operation. The constructor builds three reusable statement
 * adapters: an insert-or-replace, a delete by id and an update by id. Each one pairs an SQL string
 * with a bind method that fills the ? placeholders in column order. The insert, delete and update
 * methods run their adapter inside a write transaction through CoroutinesRoom, so Kotlin callers
 * use them as suspend functions. getAllTurningReports instead returns LiveData that reruns its
 * SELECT whenever the TurningReport table is invalidated, and maps each cursor row back into a
 * TurningReport.
 */
package com.sylatro.cuttingtoolstest.data.turningDb;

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

/**
 * Implements TurningDao by sending every call to one of three prepared adapters or to a single
 * observable query. The column names, their order in each SQL string and the numeric bind indexes
 * all have to agree with each other.
 */
public final class TurningDao_Impl implements TurningDao {
    /**
     * The database handle that every adapter, transaction and query here uses. It is supplied once
     * to the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Writes a full TurningReport row. It replaces any existing row whose id conflicts.
     */
    private final EntityInsertionAdapter<TurningReport> __insertionAdapterOfTurningReport;

    /**
     * Deletes the row whose id matches the given report. Only the id is bound, so the report's
     * other fields play no part in choosing the row.
     */
    private final EntityDeletionOrUpdateAdapter<TurningReport> __deletionAdapterOfTurningReport;

    /**
     * Rewrites every column of the row matched by id, and aborts the statement on a constraint
     * conflict.
     */
    private final EntityDeletionOrUpdateAdapter<TurningReport> __updateAdapterOfTurningReport;

    /**
     * Only builds the adapters here. Their SQL strings and bind methods are used later, when
     * insert, delete or update first runs an adapter.
     */
    public TurningDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTurningReport = new EntityInsertionAdapter<TurningReport>(__db) {
            @Override
            protected String createQuery() {
                // The placeholders follow the column list one to one, so bind index n fills the
                // nth column: index 1 is id and index 45 is total_cost. nullif(?, 0) writes an id
                // of 0 as NULL rather than 0, which leaves the key value to the database. Any
                // other id, say 7, is written as given, and OR REPLACE then overwrites an existing
                // row 7 instead of failing.
                return "INSERT OR REPLACE INTO `TurningReport` (`id`,`report_is_selected`,`operation`,`name`,`date`,`machine_name`,`workpiece_name`,`workpiece_material`,`workpiece_material_group`,`workpiece_hardness`,`tool_is_solid`,`tool_producer`,`tool_holder_name`,`tool_insert_name`,`tool_solid_name`,`tool_material`,`diameter`,`speed`,`rpm`,`feed_rev`,`feed_minute`,`cutting_depth`,`coolant`,`surface_skin`,`interrupted_cut`,`surface_quality`,`system_rigidity`,`tool_life_minutes`,`tool_life_pieces`,`machining_time`,`comments`,`machine_cost_per_hour`,`tool_holder_price`,`tool_holder_durability`,`insert_price`,`insert_edges`,`solid_tool_price`,`solid_tool_regrinding`,`tool_change_time`,`material_removal_rate`,`tool_cost`,`tool_cost_per_piece`,`tool_change_cost`,`machining_cost`,`total_cost`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TurningReport value) {
                // Index 1 is the id that nullif wraps in the SQL, so a new report carrying id 0 is
                // turned into NULL at this slot.
                stmt.bindLong(1, value.getId());
                // Booleans go into integer columns as 1 or 0, and reading them back in
                // getAllTurningReports inverts this. For example, isSelected true is stored as 1.
                final int _tmp = value.isSelected() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                // Every text field is bound with bindString and no null check. The getters
                // therefore have to return values the statement can accept.
                stmt.bindString(3, value.getOperation());
                stmt.bindString(4, value.getName());
                stmt.bindString(5, value.getDate());
                stmt.bindString(6, value.getMachineName());
                stmt.bindString(7, value.getWorkpieceName());
                stmt.bindString(8, value.getWorkpieceMaterial());
                stmt.bindString(9, value.getWorkpieceMaterialGroup());
                stmt.bindString(10, value.getWorkpieceHardness());
                // tool_is_solid uses the same 1/0 encoding at index 11. It must stay at that
                // position, because the SELECT mapping reads it by column name but the constructor
                // call takes it eleventh.
                final int _tmp_1 = value.getToolIsSolid() ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                stmt.bindString(12, value.getToolProducer());
                stmt.bindString(13, value.getToolHolder());
                // Index 13 holds getToolHolder in the column tool_holder_name, and index 14 holds
                // getToolInsert in tool_insert_name. The property names and the column names
                // differ, so renaming either one means changing the SQL, these binds and the
                // cursor lookups together.
                stmt.bindString(14, value.getToolInsert());
                stmt.bindString(15, value.getToolSolidName());
                stmt.bindString(16, value.getToolMaterial());
                // Values such as diameter, speed, rpm and feeds are bound as text, not as numbers.
                // SQL comparisons or sorting on these columns would therefore compare strings.
                stmt.bindString(17, value.getDiameter());
                stmt.bindString(18, value.getSpeed());
                stmt.bindString(19, value.getRpm());
                stmt.bindString(20, value.getFeedRev());
                stmt.bindString(21, value.getFeedMinute());
                stmt.bindString(22, value.getCuttingDepth());
                // The three flags coolant, surface_skin and interrupted_cut take indexes 23 to 25
                // as 1 or 0. For example, coolant true with surface skin false and no interrupted
                // cut binds 1, 0, 0.
                final int _tmp_2 = value.getCoolant() ? 1 : 0;
                stmt.bindLong(23, _tmp_2);
                final int _tmp_3 = value.getSurfaceSkin() ? 1 : 0;
                stmt.bindLong(24, _tmp_3);
                final int _tmp_4 = value.getInterruptedCut() ? 1 : 0;
                stmt.bindLong(25, _tmp_4);
                stmt.bindString(26, value.getSurfaceQuality());
                stmt.bindString(27, value.getSystemRigidity());
                stmt.bindString(28, value.getToolLifeMinutes());
                stmt.bindString(29, value.getToolLifePieces());
                stmt.bindString(30, value.getMachiningTime());
                stmt.bindString(31, value.getComments());
                // The cost inputs from index 32 onward, and the derived results from 40 to 45, are
                // also stored as text. The database does no arithmetic on them here.
                stmt.bindString(32, value.getMachineCostPerHour());
                stmt.bindString(33, value.getToolHolderPrice());
                stmt.bindString(34, value.getToolHolderDurability());
                stmt.bindString(35, value.getInsertPrice());
                stmt.bindString(36, value.getInsertEdges());
                stmt.bindString(37, value.getSolidToolPrice());
                stmt.bindString(38, value.getSolidToolRegrinding());
                stmt.bindString(39, value.getToolChangeTime());
                stmt.bindString(40, value.getMaterialRemovalRate());
                stmt.bindString(41, value.getToolCost());
                stmt.bindString(42, value.getToolCostPerPiece());
                stmt.bindString(43, value.getToolChangeCost());
                stmt.bindString(44, value.getMachiningCost());
                stmt.bindString(45, value.getTotalCost());
            }
        };
        this.__deletionAdapterOfTurningReport = new EntityDeletionOrUpdateAdapter<TurningReport>(__db) {
            @Override
            protected String createQuery() {
                // Matching is on id alone. If no row has that id, the statement changes nothing
                // and does not fail.
                return "DELETE FROM `TurningReport` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TurningReport value) {
                // Only the id is read from the report, so a report built with just the right id is
                // enough to delete its row.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfTurningReport = new EntityDeletionOrUpdateAdapter<TurningReport>(__db) {
            @Override
            protected String createQuery() {
                // The SET list repeats the insert column order, and the final placeholder, index
                // 46, is the WHERE id. OR ABORT makes a constraint violation throw, which then
                // rolls back the surrounding transaction.
                return "UPDATE OR ABORT `TurningReport` SET `id` = ?,`report_is_selected` = ?,`operation` = ?,`name` = ?,`date` = ?,`machine_name` = ?,`workpiece_name` = ?,`workpiece_material` = ?,`workpiece_material_group` = ?,`workpiece_hardness` = ?,`tool_is_solid` = ?,`tool_producer` = ?,`tool_holder_name` = ?,`tool_insert_name` = ?,`tool_solid_name` = ?,`tool_material` = ?,`diameter` = ?,`speed` = ?,`rpm` = ?,`feed_rev` = ?,`feed_minute` = ?,`cutting_depth` = ?,`coolant` = ?,`surface_skin` = ?,`interrupted_cut` = ?,`surface_quality` = ?,`system_rigidity` = ?,`tool_life_minutes` = ?,`tool_life_pieces` = ?,`machining_time` = ?,`comments` = ?,`machine_cost_per_hour` = ?,`tool_holder_price` = ?,`tool_holder_durability` = ?,`insert_price` = ?,`insert_edges` = ?,`solid_tool_price` = ?,`solid_tool_regrinding` = ?,`tool_change_time` = ?,`material_removal_rate` = ?,`tool_cost` = ?,`tool_cost_per_piece` = ?,`tool_change_cost` = ?,`machining_cost` = ?,`total_cost` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TurningReport value) {
                // Index 1 rewrites id with the same value that index 46 uses to find the row, so
                // an update never changes the key. For a report with id 7, both slots get 7, and
                // if no row 7 exists zero rows change.
                stmt.bindLong(1, value.getId());
                final int _tmp = value.isSelected() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                stmt.bindString(3, value.getOperation());
                stmt.bindString(4, value.getName());
                stmt.bindString(5, value.getDate());
                stmt.bindString(6, value.getMachineName());
                stmt.bindString(7, value.getWorkpieceName());
                stmt.bindString(8, value.getWorkpieceMaterial());
                stmt.bindString(9, value.getWorkpieceMaterialGroup());
                stmt.bindString(10, value.getWorkpieceHardness());
                final int _tmp_1 = value.getToolIsSolid() ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                stmt.bindString(12, value.getToolProducer());
                stmt.bindString(13, value.getToolHolder());
                stmt.bindString(14, value.getToolInsert());
                stmt.bindString(15, value.getToolSolidName());
                stmt.bindString(16, value.getToolMaterial());
                stmt.bindString(17, value.getDiameter());
                stmt.bindString(18, value.getSpeed());
                stmt.bindString(19, value.getRpm());
                stmt.bindString(20, value.getFeedRev());
                stmt.bindString(21, value.getFeedMinute());
                stmt.bindString(22, value.getCuttingDepth());
                final int _tmp_2 = value.getCoolant() ? 1 : 0;
                stmt.bindLong(23, _tmp_2);
                final int _tmp_3 = value.getSurfaceSkin() ? 1 : 0;
                stmt.bindLong(24, _tmp_3);
                final int _tmp_4 = value.getInterruptedCut() ? 1 : 0;
                stmt.bindLong(25, _tmp_4);
                stmt.bindString(26, value.getSurfaceQuality());
                stmt.bindString(27, value.getSystemRigidity());
                stmt.bindString(28, value.getToolLifeMinutes());
                stmt.bindString(29, value.getToolLifePieces());
                stmt.bindString(30, value.getMachiningTime());
                stmt.bindString(31, value.getComments());
                stmt.bindString(32, value.getMachineCostPerHour());
                stmt.bindString(33, value.getToolHolderPrice());
                stmt.bindString(34, value.getToolHolderDurability());
                stmt.bindString(35, value.getInsertPrice());
                stmt.bindString(36, value.getInsertEdges());
                stmt.bindString(37, value.getSolidToolPrice());
                stmt.bindString(38, value.getSolidToolRegrinding());
                stmt.bindString(39, value.getToolChangeTime());
                stmt.bindString(40, value.getMaterialRemovalRate());
                stmt.bindString(41, value.getToolCost());
                stmt.bindString(42, value.getToolCostPerPiece());
                stmt.bindString(43, value.getToolChangeCost());
                stmt.bindString(44, value.getMachiningCost());
                stmt.bindString(45, value.getTotalCost());
                // Binds the WHERE id after all 45 SET values. Leaving it out would leave the row
                // filter unbound.
                stmt.bindLong(46, value.getId());
            }
        };
    }

    /**
     * Runs the insert-or-replace on Room's write path. The returned Object is the suspend-function
     * result that the Continuation completes with Unit.
     */
    @Override
    public Object insert(final TurningReport turningReport, Continuation<? super Unit> $completion) {
        // The true flag asks CoroutinesRoom to run the Callable as a transaction on its executor
        // rather than on the calling thread.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Begins an explicit transaction, so the write only commits if it returns
                // normally.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTurningReport.insert(turningReport);
                    // Marks success only after the adapter returns. If the insert throws, this
                    // line is skipped and endTransaction rolls the write back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Always ends the transaction in finally, whether it commits or rolls back, so
                    // a failing write does not leave the database in an open transaction.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes by id through the deletion adapter. It uses the same transaction pattern as insert:
     * commit on return, roll back on exception.
     */
    @Override
    public Object delete(final TurningReport turningReport, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the report's id and runs the DELETE once. Deleting an id that
                    // is absent is a no-op.
                    __deletionAdapterOfTurningReport.handle(turningReport);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Overwrites an existing row in full. Unlike insert, it does not create a row when none
     * matches the id.
     */
    @Override
    public Object update(final TurningReport turningReport, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs the UPDATE with all 46 bindings. A constraint failure here throws out
                    // before setTransactionSuccessful, so nothing is committed.
                    __updateAdapterOfTurningReport.handle(turningReport);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns LiveData rather than a list. The query runs when the LiveData is observed, and again
     * whenever the TurningReport table is reported changed.
     */
    @Override
    public LiveData<List<TurningReport>> getAllTurningReports() {
        // Sorting by id descending puts the highest id first. For ids 3, 9 and 5, the list comes
        // out as 9, 5, 3.
        final String _sql = "SELECT * FROM TurningReport ORDER BY id DESC";
        // The statement is acquired once, here, and is reused by every rerun of the Callable
        // below. It has zero bind arguments because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array tells the invalidation tracker which writes trigger a re-query. The
        // false flag runs the read without wrapping it in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"TurningReport"}, false, new Callable<List<TurningReport>>() {
            @Override
            public List<TurningReport> call() throws Exception {
                // Each run opens a fresh cursor over the shared statement. The cursor is closed in
                // the finally below, even if mapping throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run rather than once per
                    // row. getColumnIndexOrThrow throws if the result set lacks a column, so a
                    // schema and entity mismatch fails loudly here.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "report_is_selected");
                    final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfMachineName = CursorUtil.getColumnIndexOrThrow(_cursor, "machine_name");
                    final int _cursorIndexOfWorkpieceName = CursorUtil.getColumnIndexOrThrow(_cursor, "workpiece_name");
                    final int _cursorIndexOfWorkpieceMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "workpiece_material");
                    final int _cursorIndexOfWorkpieceMaterialGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "workpiece_material_group");
                    final int _cursorIndexOfWorkpieceHardness = CursorUtil.getColumnIndexOrThrow(_cursor, "workpiece_hardness");
                    final int _cursorIndexOfToolIsSolid = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_is_solid");
                    final int _cursorIndexOfToolProducer = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_producer");
                    final int _cursorIndexOfToolHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_holder_name");
                    final int _cursorIndexOfToolInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_insert_name");
                    final int _cursorIndexOfToolSolidName = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_solid_name");
                    final int _cursorIndexOfToolMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_material");
                    final int _cursorIndexOfDiameter = CursorUtil.getColumnIndexOrThrow(_cursor, "diameter");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfRpm = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm");
                    final int _cursorIndexOfFeedRev = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_rev");
                    final int _cursorIndexOfFeedMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_minute");
                    final int _cursorIndexOfCuttingDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "cutting_depth");
                    final int _cursorIndexOfCoolant = CursorUtil.getColumnIndexOrThrow(_cursor, "coolant");
                    final int _cursorIndexOfSurfaceSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_skin");
                    final int _cursorIndexOfInterruptedCut = CursorUtil.getColumnIndexOrThrow(_cursor, "interrupted_cut");
                    final int _cursorIndexOfSurfaceQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_quality");
                    final int _cursorIndexOfSystemRigidity = CursorUtil.getColumnIndexOrThrow(_cursor, "system_rigidity");
                    final int _cursorIndexOfToolLifeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_life_minutes");
                    final int _cursorIndexOfToolLifePieces = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_life_pieces");
                    final int _cursorIndexOfMachiningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "machining_time");
                    final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
                    final int _cursorIndexOfMachineCostPerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "machine_cost_per_hour");
                    final int _cursorIndexOfToolHolderPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_holder_price");
                    final int _cursorIndexOfToolHolderDurability = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_holder_durability");
                    final int _cursorIndexOfInsertPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_price");
                    final int _cursorIndexOfInsertEdges = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_edges");
                    final int _cursorIndexOfSolidToolPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "solid_tool_price");
                    final int _cursorIndexOfSolidToolRegrinding = CursorUtil.getColumnIndexOrThrow(_cursor, "solid_tool_regrinding");
                    final int _cursorIndexOfToolChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_change_time");
                    final int _cursorIndexOfMaterialRemovalRate = CursorUtil.getColumnIndexOrThrow(_cursor, "material_removal_rate");
                    final int _cursorIndexOfToolCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_cost");
                    final int _cursorIndexOfToolCostPerPiece = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_cost_per_piece");
                    final int _cursorIndexOfToolChangeCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tool_change_cost");
                    final int _cursorIndexOfMachiningCost = CursorUtil.getColumnIndexOrThrow(_cursor, "machining_cost");
                    final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
                    // Sizes the list to the row count up front. An empty table yields an empty
                    // list, not null.
                    final List<TurningReport> _result = new ArrayList<TurningReport>(_cursor.getCount());
                    // Walks the rows in cursor order, which is already id-descending, so the list
                    // keeps that order.
                    while(_cursor.moveToNext()) {
                        final TurningReport _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final boolean _tmpIsSelected;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                        // Any non-zero integer reads as true and only 0 reads as false. This
                        // matches the 1/0 the adapters write.
                        _tmpIsSelected = _tmp != 0;
                        final String _tmpOperation;
                        // Text columns are read with getString and passed to the constructor
                        // exactly as stored. No parsing or trimming is done here.
                        _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpMachineName;
                        _tmpMachineName = _cursor.getString(_cursorIndexOfMachineName);
                        final String _tmpWorkpieceName;
                        _tmpWorkpieceName = _cursor.getString(_cursorIndexOfWorkpieceName);
                        final String _tmpWorkpieceMaterial;
                        _tmpWorkpieceMaterial = _cursor.getString(_cursorIndexOfWorkpieceMaterial);
                        final String _tmpWorkpieceMaterialGroup;
                        _tmpWorkpieceMaterialGroup = _cursor.getString(_cursorIndexOfWorkpieceMaterialGroup);
                        final String _tmpWorkpieceHardness;
                        _tmpWorkpieceHardness = _cursor.getString(_cursorIndexOfWorkpieceHardness);
                        final boolean _tmpToolIsSolid;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfToolIsSolid);
                        _tmpToolIsSolid = _tmp_1 != 0;
                        final String _tmpToolProducer;
                        _tmpToolProducer = _cursor.getString(_cursorIndexOfToolProducer);
                        final String _tmpToolHolder;
                        _tmpToolHolder = _cursor.getString(_cursorIndexOfToolHolder);
                        final String _tmpToolInsert;
                        _tmpToolInsert = _cursor.getString(_cursorIndexOfToolInsert);
                        final String _tmpToolSolidName;
                        _tmpToolSolidName = _cursor.getString(_cursorIndexOfToolSolidName);
                        final String _tmpToolMaterial;
                        _tmpToolMaterial = _cursor.getString(_cursorIndexOfToolMaterial);
                        final String _tmpDiameter;
                        _tmpDiameter = _cursor.getString(_cursorIndexOfDiameter);
                        final String _tmpSpeed;
                        _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
                        final String _tmpRpm;
                        _tmpRpm = _cursor.getString(_cursorIndexOfRpm);
                        final String _tmpFeedRev;
                        _tmpFeedRev = _cursor.getString(_cursorIndexOfFeedRev);
                        final String _tmpFeedMinute;
                        _tmpFeedMinute = _cursor.getString(_cursorIndexOfFeedMinute);
                        final String _tmpCuttingDepth;
                        _tmpCuttingDepth = _cursor.getString(_cursorIndexOfCuttingDepth);
                        final boolean _tmpCoolant;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCoolant);
                        _tmpCoolant = _tmp_2 != 0;
                        final boolean _tmpSurfaceSkin;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSurfaceSkin);
                        _tmpSurfaceSkin = _tmp_3 != 0;
                        final boolean _tmpInterruptedCut;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfInterruptedCut);
                        _tmpInterruptedCut = _tmp_4 != 0;
                        final String _tmpSurfaceQuality;
                        _tmpSurfaceQuality = _cursor.getString(_cursorIndexOfSurfaceQuality);
                        final String _tmpSystemRigidity;
                        _tmpSystemRigidity = _cursor.getString(_cursorIndexOfSystemRigidity);
                        final String _tmpToolLifeMinutes;
                        _tmpToolLifeMinutes = _cursor.getString(_cursorIndexOfToolLifeMinutes);
                        final String _tmpToolLifePieces;
                        _tmpToolLifePieces = _cursor.getString(_cursorIndexOfToolLifePieces);
                        final String _tmpMachiningTime;
                        _tmpMachiningTime = _cursor.getString(_cursorIndexOfMachiningTime);
                        final String _tmpComments;
                        _tmpComments = _cursor.getString(_cursorIndexOfComments);
                        final String _tmpMachineCostPerHour;
                        _tmpMachineCostPerHour = _cursor.getString(_cursorIndexOfMachineCostPerHour);
                        final String _tmpToolHolderPrice;
                        _tmpToolHolderPrice = _cursor.getString(_cursorIndexOfToolHolderPrice);
                        final String _tmpToolHolderDurability;
                        _tmpToolHolderDurability = _cursor.getString(_cursorIndexOfToolHolderDurability);
                        final String _tmpInsertPrice;
                        _tmpInsertPrice = _cursor.getString(_cursorIndexOfInsertPrice);
                        final String _tmpInsertEdges;
                        _tmpInsertEdges = _cursor.getString(_cursorIndexOfInsertEdges);
                        final String _tmpSolidToolPrice;
                        _tmpSolidToolPrice = _cursor.getString(_cursorIndexOfSolidToolPrice);
                        final String _tmpSolidToolRegrinding;
                        _tmpSolidToolRegrinding = _cursor.getString(_cursorIndexOfSolidToolRegrinding);
                        final String _tmpToolChangeTime;
                        _tmpToolChangeTime = _cursor.getString(_cursorIndexOfToolChangeTime);
                        final String _tmpMaterialRemovalRate;
                        _tmpMaterialRemovalRate = _cursor.getString(_cursorIndexOfMaterialRemovalRate);
                        final String _tmpToolCost;
                        _tmpToolCost = _cursor.getString(_cursorIndexOfToolCost);
                        final String _tmpToolCostPerPiece;
                        _tmpToolCostPerPiece = _cursor.getString(_cursorIndexOfToolCostPerPiece);
                        final String _tmpToolChangeCost;
                        _tmpToolChangeCost = _cursor.getString(_cursorIndexOfToolChangeCost);
                        final String _tmpMachiningCost;
                        _tmpMachiningCost = _cursor.getString(_cursorIndexOfMachiningCost);
                        final String _tmpTotalCost;
                        _tmpTotalCost = _cursor.getString(_cursorIndexOfTotalCost);
                        // The constructor arguments follow the same order as the column list, with
                        // the id first and the three flags at positions 23 to 25. That positional
                        // order has to match TurningReport's constructor parameters.
                        _item = new TurningReport(_tmpId,_tmpIsSelected,_tmpOperation,_tmpName,_tmpDate,_tmpMachineName,_tmpWorkpieceName,_tmpWorkpieceMaterial,_tmpWorkpieceMaterialGroup,_tmpWorkpieceHardness,_tmpToolIsSolid,_tmpToolProducer,_tmpToolHolder,_tmpToolInsert,_tmpToolSolidName,_tmpToolMaterial,_tmpDiameter,_tmpSpeed,_tmpRpm,_tmpFeedRev,_tmpFeedMinute,_tmpCuttingDepth,_tmpCoolant,_tmpSurfaceSkin,_tmpInterruptedCut,_tmpSurfaceQuality,_tmpSystemRigidity,_tmpToolLifeMinutes,_tmpToolLifePieces,_tmpMachiningTime,_tmpComments,_tmpMachineCostPerHour,_tmpToolHolderPrice,_tmpToolHolderDurability,_tmpInsertPrice,_tmpInsertEdges,_tmpSolidToolPrice,_tmpSolidToolRegrinding,_tmpToolChangeTime,_tmpMaterialRemovalRate,_tmpToolCost,_tmpToolCostPerPiece,_tmpToolChangeCost,_tmpMachiningCost,_tmpTotalCost);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor on both the success and the exception path. The statement
                    // stays open for the next re-query.
                    _cursor.close();
                }
            }

            // Releases the shared query statement only when the Callable object itself is
            // finalized. Until then the same RoomSQLiteQuery stays in use across every re-query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because every column maps directly to a long, an int-encoded boolean
     * or a String, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
