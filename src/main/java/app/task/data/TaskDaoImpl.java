/*
 * Implements TaskDao over one RoomDatabase. Suspend reads and writes run their callables through
 * CoroutinesRoom.execute, and the two observe methods return Flows from CoroutinesRoom.createFlow,
 * which re-run the query whenever a listed table changes. Writes hand TaskEntity or
 * TaskChunkCrossRef arrays to four adapters built once in the constructor, each call wrapped in a
 * transaction that commits only if no element throws. Reads rebuild each Tasks row as a
 * TaskEntity. Work type goes through workKindToString and stringToWorkKind, and dates and status
 * go through the shared __converters, whose read methods must undo what the bind methods wrote.
 * The three joined reads walk their cursor twice, calling loadChunksForTasks between the passes to
 * fill each task's chunk list.
 */
package app.task.data;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chunks.ApprovalStatus;
import app.chunks.ChunkEntity;

import app.work.convert.WorkTypeConverter;

import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.village.BasicVillageEntity;
import app.village.DownloadState;

import work.WorkKind;

/**
 * All fields are final and set during construction, so one instance can serve every caller of the
 * same database; every statement, query and explicit transaction here goes through __db.
 */
public final class TaskDaoImpl implements TaskDao {
    /**
     * The database that every adapter is constructed with and that every query, cursor and
     * beginTransaction/endTransaction pair in this class uses.
     */
    public final RoomDatabase __db;

    /**
     * Inserts with INSERT OR IGNORE: a task whose row would break a constraint on Tasks is skipped
     * without an error and the rest of the batch still commits, so insertTasks alone does not tell
     * a caller which tasks were stored.
     */
    public final EntityInsertionAdapter __insertionAdapterOfTaskEntity;

    /**
     * Used only by insertTaskChunkCrossRefs. Its OR ABORT policy throws on a conflict, unlike the
     * task inserter, so one bad link fails the whole batch.
     */
    public final TaskChunkCrossRefInsertAdapter __insertionAdapterOfTaskChunkCrossRef;

    /**
     * Deletes by taskId alone, so any TaskEntity carrying the right id removes the row whatever
     * its other fields hold.
     */
    public final TaskDeleteAdapter __deletionAdapterOfTaskEntity;

    /**
     * Rewrites all twelve columns of the row whose taskId equals the entity's id. Its binding
     * mirrors the insert adapter with one extra parameter.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskEntity;

    /**
     * One converter instance shared by every bind and read path here. The write-side methods
     * (toEpochInZone, getEpochOf, plus status.getValue) and the read-side ones (toEntityFromId,
     * toTaskRef, toTaskStatus) must stay inverses, or a value changes across a save and reload.
     */
    public final WorkTypeConverter __converters = new WorkTypeConverter();

    /**
     * Builds all four adapters up front against the same __db. The anonymous adapters reach
     * __converters through TaskDaoImpl.this, and Java runs that field's initializer before this
     * body, so the converter is already set whenever they bind.
     */
    public TaskDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // An anonymous subclass so that bind can call workKindToString and read __converters
        // through TaskDaoImpl.this. The cross-ref and delete adapters need neither and live in
        // their own classes.
        this.__insertionAdapterOfTaskEntity = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // This column order fixes the placeholder numbers used by bind below, with taskId
                // at 1 and isUploaded at 12. Adding or moving a column means renumbering every
                // bind call here and in the update adapter.
                return "INSERT OR IGNORE INTO `Tasks` (`taskId`,`villageId`,`workType`,`status`,`startOn`,`dueOn`,`startedOn`,`completedOn`,`isExpiry`,`order`,`modifiedOn`,`isUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final Object item) {
                // The cast is unchecked. Passing anything other than a TaskEntity throws
                // ClassCastException inside insertTasks' transaction, which then ends without
                // success.
                final TaskEntity entity = (TaskEntity) item;
                stmt.bindLong(1, entity.id);
                stmt.bindLong(2, entity.villageId);
                // The enum is stored as text via workKindToString. A null workType becomes SQL
                // NULL, and a constant that method does not handle throws before this entity's row
                // is written.
                final String _tmp = workKindToString(TaskDaoImpl.this, entity.workType);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // Precondition: status must be non-null, since getValue is called on it directly.
                // The int stored here is what toTaskStatus must map back on every read path.
                stmt.bindLong(4, entity.status.getValue());
                // startOn and dueOn are converted with toEpochInZone, and the three timestamp
                // columns below with getEpochOf. A null result from either becomes SQL NULL rather
                // than 0, which the readers detect with isNull before converting back.
                final Long _tmp_1 = TaskDaoImpl.this.__converters.toEpochInZone(entity.startOn);
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                final Long _tmp_2 = TaskDaoImpl.this.__converters.toEpochInZone(entity.dueOn);
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_2);
                }
                final Long _tmp_3 = TaskDaoImpl.this.__converters.getEpochOf(entity.startedOn);
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_3);
                }
                final Long _tmp_4 = TaskDaoImpl.this.__converters.getEpochOf(entity.completedOn);
                if (_tmp_4 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_4);
                }
                // Booleans are stored as 1 or 0. The readers treat any nonzero integer as true, so
                // a stored 2 would still read back as true.
                final int _tmp_5 = entity.isExpiry ? 1 : 0;
                stmt.bindLong(9, _tmp_5);
                // A plain int stored as-is; no query in this class sorts or filters on it.
                stmt.bindLong(10, entity.order);
                final Long _tmp_6 = TaskDaoImpl.this.__converters.getEpochOf(entity.modifiedOn);
                if (_tmp_6 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_6);
                }
                // isUploaded decides visibility in observeTasks and getUnuploadedTasks, which
                // select only rows where it is 0. Inserting a task with isUploaded true therefore
                // hides it from both.
                final int _tmp_7 = entity.isUploaded ? 1 : 0;
                stmt.bindLong(12, _tmp_7);
            }
        };
        // Built with the same __db. Neither adapter needs the converters, because each binds only
        // a long and, for the cross ref, a string.
        this.__insertionAdapterOfTaskChunkCrossRef = new TaskChunkCrossRefInsertAdapter(__db);
        this.__deletionAdapterOfTaskEntity = new TaskDeleteAdapter(__db);
        // UPDATE OR ABORT makes a constraint violation raise out of the adapter, and the caller
        // then skips __db.setTransactionSuccessful(). Rows are matched by taskId. An entity whose taskId has no row
        // changes nothing and raises nothing.
        this.__updateAdapterOfTaskEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                return "UPDATE OR ABORT `Tasks` SET `taskId` = ?,`villageId` = ?,`workType` = ?,`status` = ?,`startOn` = ?,`dueOn` = ?,`startedOn` = ?,`completedOn` = ?,`isExpiry` = ?,`order` = ?,`modifiedOn` = ?,`isUploaded` = ? WHERE `taskId` = ?";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final Object item) {
                // Binds the same twelve values in the same order as the insert adapter, then the
                // id again for the WHERE clause. The two bind bodies must be changed together.
                final TaskEntity entity = (TaskEntity) item;
                stmt.bindLong(1, entity.id);
                stmt.bindLong(2, entity.villageId);
                final String _tmp = workKindToString(TaskDaoImpl.this, entity.workType);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, entity.status.getValue());
                final Long _tmp_1 = TaskDaoImpl.this.__converters.toEpochInZone(entity.startOn);
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                final Long _tmp_2 = TaskDaoImpl.this.__converters.toEpochInZone(entity.dueOn);
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_2);
                }
                final Long _tmp_3 = TaskDaoImpl.this.__converters.getEpochOf(entity.startedOn);
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_3);
                }
                final Long _tmp_4 = TaskDaoImpl.this.__converters.getEpochOf(entity.completedOn);
                if (_tmp_4 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_4);
                }
                final int _tmp_5 = entity.isExpiry ? 1 : 0;
                stmt.bindLong(9, _tmp_5);
                stmt.bindLong(10, entity.order);
                final Long _tmp_6 = TaskDaoImpl.this.__converters.getEpochOf(entity.modifiedOn);
                if (_tmp_6 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_6);
                }
                final int _tmp_7 = entity.isUploaded ? 1 : 0;
                stmt.bindLong(12, _tmp_7);
                // Feeds WHERE taskId = ?. Because placeholder 1 binds the same id, the SET leaves
                // taskId unchanged, so this adapter cannot move a row to a new id.
                stmt.bindLong(13, entity.id);
            }
        };
    }

    /**
     * Maps each WorkKind to its constant name as stored text, e.g. SPRAY becomes "SPRAY", and maps
     * null to null so the column can hold SQL NULL. The default branch throws
     * IllegalArgumentException for any constant that has no case, so a new WorkKind must be added
     * here and in stringToWorkKind together.
     */
    public static String workKindToString(final TaskDaoImpl dao, final WorkKind _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case SAMPLE:
                return "SAMPLE";
            case SPRAY:
                return "SPRAY";
            case SURVEY:
                return "SURVEY";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * The inverse of workKindToString, matched case-sensitively. "spray", or any text that is not
     * exactly one of the three names, throws IllegalArgumentException. That exception propagates
     * out of the query callable and fails the whole read rather than skipping the row. A NULL
     * column arrives as null and returns null.
     */
    public static WorkKind stringToWorkKind(final TaskDaoImpl dao, final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "SAMPLE":
                return WorkKind.SAMPLE;
            case "SURVEY":
                return WorkKind.SURVEY;
            case "SPRAY":
                return WorkKind.SPRAY;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    @Override
    public Object getAllTasks(final Continuation<? super List<TaskEntity>> arg0) {
        final String _sql = "SELECT * FROM Tasks ORDER BY startOn";
        // Takes a pooled query object sized for zero arguments. It must be released exactly once,
        // which the finally does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TaskEntity>>() {
            @Override
            public List<TaskEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per query rather than once per
                    // row. getColumnIndexOrThrow throws if the result lacks any of these twelve
                    // columns, failing before any row is read.
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                    final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStartOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startOn");
                    final int _cursorIndexOfDueOn = CursorUtil.getColumnIndexOrThrow(_cursor, "dueOn");
                    final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startedOn");
                    final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOn");
                    final int _cursorIndexOfIsExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpiry");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    // Presized to the row count so the list never grows while filling. An empty
                    // table returns an empty list, never null.
                    final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TaskEntity _item;
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final long _tmpVillageId;
                        _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                        final WorkKind _tmpWorkType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfWorkType);
                        _tmpWorkType = stringToWorkKind(TaskDaoImpl.this, _tmp);
                        final TaskStatus _tmpStatus;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
                        _tmpStatus = __converters.toTaskStatus(_tmp_1);
                        final org.threeten.bp.LocalDate _tmpStartOn;
                        final Long _tmp_2;
                        // Each nullable time column is checked with isNull first, so a NULL
                        // reaches the converter as null instead of the 0 that getLong would give.
                        // For example, a task that was never started keeps startedOn as null
                        // rather than a value converted from 0.
                        if (_cursor.isNull(_cursorIndexOfStartOn)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfStartOn);
                        }
                        _tmpStartOn = __converters.toEntityFromId(_tmp_2);
                        final org.threeten.bp.LocalDate _tmpDueOn;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDueOn)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDueOn);
                        }
                        _tmpDueOn = __converters.toEntityFromId(_tmp_3);
                        final org.threeten.bp.LocalDateTime _tmpStartedOn;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfStartedOn)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfStartedOn);
                        }
                        _tmpStartedOn = __converters.toTaskRef(_tmp_4);
                        final org.threeten.bp.LocalDateTime _tmpCompletedOn;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfCompletedOn);
                        }
                        _tmpCompletedOn = __converters.toTaskRef(_tmp_5);
                        final boolean _tmpIsExpiry;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsExpiry);
                        _tmpIsExpiry = _tmp_6 != 0;
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final org.threeten.bp.LocalDateTime _tmpModifiedOn;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfModifiedOn);
                        }
                        _tmpModifiedOn = __converters.toTaskRef(_tmp_7);
                        final boolean _tmpIsUploaded;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _tmpIsUploaded = _tmp_8 != 0;
                        // The argument order must match TaskEntity's constructor. It mirrors the
                        // insert column order, from taskId first to isUploaded last.
                        _item = new TaskEntity(_tmpTaskId, _tmpVillageId, _tmpWorkType, _tmpStatus, _tmpStartOn, _tmpDueOn, _tmpStartedOn, _tmpCompletedOn, _tmpIsExpiry, _tmpOrder, _tmpModifiedOn, _tmpIsUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, on success and on
                    // exception alike, so the pooled query can go back to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg0);
    }

    @Override
    public Object getTaskById(final long taskId, final Continuation<? super TaskEntity> arg1) {
        final String _sql = "SELECT * FROM Tasks WHERE taskId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Argument indexes are 1-based, and acquire was sized for exactly one argument to match
        // this bind.
        _statement.bindLong(_argIndex, taskId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TaskEntity>() {
            @Override
            public TaskEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The indexes are resolved even when no row matches, so a schema mismatch
                    // throws even for an id that does not exist.
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                    final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStartOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startOn");
                    final int _cursorIndexOfDueOn = CursorUtil.getColumnIndexOrThrow(_cursor, "dueOn");
                    final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startedOn");
                    final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOn");
                    final int _cursorIndexOfIsExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpiry");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    final TaskEntity _result;
                    // moveToFirst is false for an empty result, which selects the null branch
                    // below. With LIMIT 1 there is never a second row to consult.
                    if (_cursor.moveToFirst()) {
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final long _tmpVillageId;
                        _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                        final WorkKind _tmpWorkType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfWorkType);
                        _tmpWorkType = stringToWorkKind(TaskDaoImpl.this, _tmp);
                        final TaskStatus _tmpStatus;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
                        _tmpStatus = __converters.toTaskStatus(_tmp_1);
                        final org.threeten.bp.LocalDate _tmpStartOn;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStartOn)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfStartOn);
                        }
                        _tmpStartOn = __converters.toEntityFromId(_tmp_2);
                        final org.threeten.bp.LocalDate _tmpDueOn;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDueOn)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDueOn);
                        }
                        _tmpDueOn = __converters.toEntityFromId(_tmp_3);
                        final org.threeten.bp.LocalDateTime _tmpStartedOn;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfStartedOn)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfStartedOn);
                        }
                        _tmpStartedOn = __converters.toTaskRef(_tmp_4);
                        final org.threeten.bp.LocalDateTime _tmpCompletedOn;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfCompletedOn);
                        }
                        _tmpCompletedOn = __converters.toTaskRef(_tmp_5);
                        final boolean _tmpIsExpiry;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsExpiry);
                        _tmpIsExpiry = _tmp_6 != 0;
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final org.threeten.bp.LocalDateTime _tmpModifiedOn;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfModifiedOn);
                        }
                        _tmpModifiedOn = __converters.toTaskRef(_tmp_7);
                        final boolean _tmpIsUploaded;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _tmpIsUploaded = _tmp_8 != 0;
                        _result = new TaskEntity(_tmpTaskId, _tmpVillageId, _tmpWorkType, _tmpStatus, _tmpStartOn, _tmpDueOn, _tmpStartedOn, _tmpCompletedOn, _tmpIsExpiry, _tmpOrder, _tmpModifiedOn, _tmpIsUploaded);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg1);
    }

    @Override
    public Flow<List<TaskEntity>> observeTasks() {
        final String _sql = "SELECT * FROM Tasks WHERE isUploaded = 0";
        // No arguments are bound, so reusing this single query object across emissions needs no
        // rebinding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // No transaction is used, and only Tasks is watched, so changes to chunks, cross refs or
        // villages never re-run this query.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"Tasks"}, new Callable<List<TaskEntity>>() {
            @Override
            public List<TaskEntity> call() throws Exception {
                // Each emission opens a new cursor on the reused query and closes it after
                // mapping, so no cursor stays open between emissions.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                    final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStartOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startOn");
                    final int _cursorIndexOfDueOn = CursorUtil.getColumnIndexOrThrow(_cursor, "dueOn");
                    final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startedOn");
                    final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOn");
                    final int _cursorIndexOfIsExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpiry");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
                    // The mapping is the same per-row conversion as in getAllTasks. A row whose
                    // workType text is unknown throws, and the Flow ends with that exception.
                    while (_cursor.moveToNext()) {
                        final TaskEntity _item;
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final long _tmpVillageId;
                        _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                        final WorkKind _tmpWorkType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfWorkType);
                        _tmpWorkType = stringToWorkKind(TaskDaoImpl.this, _tmp);
                        final TaskStatus _tmpStatus;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
                        _tmpStatus = __converters.toTaskStatus(_tmp_1);
                        final org.threeten.bp.LocalDate _tmpStartOn;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStartOn)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfStartOn);
                        }
                        _tmpStartOn = __converters.toEntityFromId(_tmp_2);
                        final org.threeten.bp.LocalDate _tmpDueOn;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDueOn)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDueOn);
                        }
                        _tmpDueOn = __converters.toEntityFromId(_tmp_3);
                        final org.threeten.bp.LocalDateTime _tmpStartedOn;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfStartedOn)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfStartedOn);
                        }
                        _tmpStartedOn = __converters.toTaskRef(_tmp_4);
                        final org.threeten.bp.LocalDateTime _tmpCompletedOn;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfCompletedOn);
                        }
                        _tmpCompletedOn = __converters.toTaskRef(_tmp_5);
                        final boolean _tmpIsExpiry;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsExpiry);
                        _tmpIsExpiry = _tmp_6 != 0;
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final org.threeten.bp.LocalDateTime _tmpModifiedOn;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfModifiedOn);
                        }
                        _tmpModifiedOn = __converters.toTaskRef(_tmp_7);
                        final boolean _tmpIsUploaded;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _tmpIsUploaded = _tmp_8 != 0;
                        _item = new TaskEntity(_tmpTaskId, _tmpVillageId, _tmpWorkType, _tmpStatus, _tmpStartOn, _tmpDueOn, _tmpStartedOn, _tmpCompletedOn, _tmpIsExpiry, _tmpOrder, _tmpModifiedOn, _tmpIsUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // This finally closes only the cursor. _statement.release() waits for finalize, so
                    // the same _statement stays usable for each call() of this callable.
                    _cursor.close();
                }
            }

            // Runs when the garbage collector reclaims this callable, after the Flow no longer
            // references it. Until then the pooled query stays held.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getUnuploadedTasks(final Continuation<? super List<TaskEntity>> arg0) {
        // One-shot twin of observeTasks: same query, but _statement.release() runs in the finally after
        // the single call().
        final String _sql = "SELECT * FROM Tasks WHERE isUploaded = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Reads once within the caller's suspend call and does not track later changes. A task
        // marked uploaded right after this returns still appears in the list it gave.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TaskEntity>>() {
            @Override
            public List<TaskEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                    final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStartOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startOn");
                    final int _cursorIndexOfDueOn = CursorUtil.getColumnIndexOrThrow(_cursor, "dueOn");
                    final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startedOn");
                    final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOn");
                    final int _cursorIndexOfIsExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpiry");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TaskEntity _item;
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final long _tmpVillageId;
                        _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                        final WorkKind _tmpWorkType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfWorkType);
                        _tmpWorkType = stringToWorkKind(TaskDaoImpl.this, _tmp);
                        final TaskStatus _tmpStatus;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
                        _tmpStatus = __converters.toTaskStatus(_tmp_1);
                        final org.threeten.bp.LocalDate _tmpStartOn;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStartOn)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfStartOn);
                        }
                        _tmpStartOn = __converters.toEntityFromId(_tmp_2);
                        final org.threeten.bp.LocalDate _tmpDueOn;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDueOn)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDueOn);
                        }
                        _tmpDueOn = __converters.toEntityFromId(_tmp_3);
                        final org.threeten.bp.LocalDateTime _tmpStartedOn;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfStartedOn)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfStartedOn);
                        }
                        _tmpStartedOn = __converters.toTaskRef(_tmp_4);
                        final org.threeten.bp.LocalDateTime _tmpCompletedOn;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfCompletedOn);
                        }
                        _tmpCompletedOn = __converters.toTaskRef(_tmp_5);
                        final boolean _tmpIsExpiry;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsExpiry);
                        _tmpIsExpiry = _tmp_6 != 0;
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final org.threeten.bp.LocalDateTime _tmpModifiedOn;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfModifiedOn);
                        }
                        _tmpModifiedOn = __converters.toTaskRef(_tmp_7);
                        final boolean _tmpIsUploaded;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _tmpIsUploaded = _tmp_8 != 0;
                        _item = new TaskEntity(_tmpTaskId, _tmpVillageId, _tmpWorkType, _tmpStatus, _tmpStartOn, _tmpDueOn, _tmpStartedOn, _tmpCompletedOn, _tmpIsExpiry, _tmpOrder, _tmpModifiedOn, _tmpIsUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg0);
    }

    @Override
    public Object getTaskWithVillage(final long taskId,
            final Continuation<? super Map<TaskWithChunks, BasicVillageEntity>> arg1) {
        // The LEFT JOIN keeps the task even when villageId matches no Villages.id, leaving name,
        // polygon and downloadState NULL in that row, which the mapping below turns into a null
        // value.
        final String _sql = "SELECT Tasks.*, Villages.name, Villages.polygon, Villages.downloadState FROM Tasks LEFT JOIN Villages ON Tasks.villageId = Villages.id WHERE taskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, taskId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // inTransaction is true, and the explicit beginTransaction inside puts the task read and
        // the chunk read in loadChunksForTasks in one transaction, so both see the same state of
        // TaskChunkCrossRef and Chunks.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Map<TaskWithChunks, BasicVillageEntity>>() {
            @Override
            public Map<TaskWithChunks, BasicVillageEntity> call() throws Exception {
                // __db.setTransactionSuccessful() is reached only when the chunk load and both passes finish without
                // throwing. __db.endTransaction() in the outer finally runs on every path.
                __db.beginTransaction();
                try {
                    // The cursor is walked twice, once to collect ids and once to map rows, and
                    // the moveToPosition(-1) between the passes relies on it being rewindable.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                        final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                        final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfStartOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startOn");
                        final int _cursorIndexOfDueOn = CursorUtil.getColumnIndexOrThrow(_cursor, "dueOn");
                        final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startedOn");
                        final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOn");
                        final int _cursorIndexOfIsExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpiry");
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                        final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                        // Keyed by taskId, with one empty list per distinct id. loadChunksForTasks
                        // fills these same list objects, and the second pass hands them to
                        // TaskWithChunks, so no chunk list is copied.
                        final androidx.collection.LongSparseArray<ArrayList<ChunkEntity>> _collectionTaskChunks = new androidx.collection.LongSparseArray<ArrayList<ChunkEntity>>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                            // A taskId repeated across several joined rows gets a single list, so
                            // chunks are loaded once per task, not once per row.
                            ArrayList<ChunkEntity> _tmpTaskChunksCollection = _collectionTaskChunks.get(_tmpKey, null);
                            if (_tmpTaskChunksCollection == null) {
                                _tmpTaskChunksCollection = new ArrayList<ChunkEntity>();
                                _collectionTaskChunks.put(_tmpKey, _tmpTaskChunksCollection);
                            }
                        }
                        // Rewinds to before the first row so the next moveToNext lands on row 0.
                        // Without it the second loop would see no rows and return an empty map.
                        _cursor.moveToPosition(-1);
                        // Runs one more query inside this transaction. For example, ids {7, 9}
                        // produce a single IN (?,?) lookup that fills the lists for 7 and 9. A
                        // task with no TaskChunkCrossRef rows keeps an empty list.
                        loadChunksForTasks(_collectionTaskChunks);
                        // The village columns are resolved only after the chunk load. The SQL
                        // names them explicitly, so getColumnIndexOrThrow finds them unless the
                        // query text changes.
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
                        final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                        // A LinkedHashMap keeps keys in cursor order. Because the SQL has no ORDER
                        // BY, that order is whatever SQLite returns.
                        final Map<TaskWithChunks, BasicVillageEntity> _result = new LinkedHashMap<TaskWithChunks, BasicVillageEntity>();
                        while (_cursor.moveToNext()) {
                            final TaskWithChunks _item;
                            final TaskEntity _tmpTask;
                            final long _tmpTaskId;
                            _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                            final long _tmpVillageId;
                            _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                            final WorkKind _tmpWorkType;
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfWorkType);
                            _tmpWorkType = stringToWorkKind(TaskDaoImpl.this, _tmp);
                            final TaskStatus _tmpStatus;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
                            _tmpStatus = __converters.toTaskStatus(_tmp_1);
                            final org.threeten.bp.LocalDate _tmpStartOn;
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfStartOn)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfStartOn);
                            }
                            _tmpStartOn = __converters.toEntityFromId(_tmp_2);
                            final org.threeten.bp.LocalDate _tmpDueOn;
                            final Long _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfDueOn)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getLong(_cursorIndexOfDueOn);
                            }
                            _tmpDueOn = __converters.toEntityFromId(_tmp_3);
                            final org.threeten.bp.LocalDateTime _tmpStartedOn;
                            final Long _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfStartedOn)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getLong(_cursorIndexOfStartedOn);
                            }
                            _tmpStartedOn = __converters.toTaskRef(_tmp_4);
                            final org.threeten.bp.LocalDateTime _tmpCompletedOn;
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfCompletedOn);
                            }
                            _tmpCompletedOn = __converters.toTaskRef(_tmp_5);
                            final boolean _tmpIsExpiry;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsExpiry);
                            _tmpIsExpiry = _tmp_6 != 0;
                            final int _tmpOrder;
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            final org.threeten.bp.LocalDateTime _tmpModifiedOn;
                            final Long _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getLong(_cursorIndexOfModifiedOn);
                            }
                            _tmpModifiedOn = __converters.toTaskRef(_tmp_7);
                            final boolean _tmpIsUploaded;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfIsUploaded);
                            _tmpIsUploaded = _tmp_8 != 0;
                            _tmpTask = new TaskEntity(_tmpTaskId, _tmpVillageId, _tmpWorkType, _tmpStatus, _tmpStartOn, _tmpDueOn, _tmpStartedOn, _tmpCompletedOn, _tmpIsExpiry, _tmpOrder, _tmpModifiedOn, _tmpIsUploaded);
                            final ArrayList<ChunkEntity> _tmpChunksCollection;
                            final long _tmpKey_1;
                            // Reads taskId again rather than reusing _tmpTaskId; both hold the
                            // same value for this row.
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfTaskId);
                            _tmpChunksCollection = _collectionTaskChunks.get(_tmpKey_1, null);
                            final ArrayList<ChunkEntity> _tmpChunks;
                            // Every id seen in the first pass has a list, so the fallback empty
                            // list is only reached for an id that pass did not record.
                            if (_tmpChunksCollection != null) {
                                _tmpChunks = _tmpChunksCollection;
                            } else {
                                _tmpChunks = new ArrayList<ChunkEntity>();
                            }
                            _item = new TaskWithChunks(_tmpTask, _tmpChunks);
                            // All three village columns being NULL is treated as no village, and
                            // the task maps to null. A village row with only some of them NULL
                            // still builds a BasicVillageEntity with those fields set to null.
                            if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPolygon) && _cursor.isNull(_cursorIndexOfDownloadState)) {
                                _result.put(_item, null);
                                continue;
                            }
                            final String _tmpName;
                            if (!_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            } else {
                                _tmpName = null;
                            }
                            final String _tmpPolygon;
                            if (_cursor.isNull(_cursorIndexOfPolygon)) {
                                _tmpPolygon = null;
                            } else {
                                _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
                            }
                            final DownloadState _tmpDownloadState;
                            final int _tmp_9;
                            // downloadState is read as an int and converted by toStateFromCode
                            // whenever at least one village column is non-null.
                            _tmp_9 = _cursor.getInt(_cursorIndexOfDownloadState);
                            _tmpDownloadState = __converters.toStateFromCode(_tmp_9);
                            final BasicVillageEntity _value = new BasicVillageEntity(_tmpName, _tmpPolygon, _tmpDownloadState);
                            // If a key equal under TaskWithChunks.equals is already stored, the
                            // village from its first row is kept and later rows for it are
                            // dropped.
                            if (!_result.containsKey(_item)) {
                                _result.put(_item, _value);
                            }
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, arg1);
    }

    @Override
    public Flow<Map<TaskWithChunks, BasicVillageEntity>> observeChunkProgress() {
        final String _sql = "SELECT Tasks.*, Villages.name, Villages.polygon, Villages.downloadState FROM Tasks LEFT JOIN Villages ON Tasks.villageId = Villages.id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The four table names must cover every table the callable reads, including the two read
        // by loadChunksForTasks, or changes there would not trigger a new emission.
        return CoroutinesRoom.createFlow(__db, true, new String[] {"TaskChunkCrossRef","Chunks","Tasks","Villages"}, new Callable<Map<TaskWithChunks, BasicVillageEntity>>() {
            @Override
            public Map<TaskWithChunks, BasicVillageEntity> call() throws Exception {
                // Each emission opens and ends its own transaction. A throw before
                // setTransactionSuccessful ends it without success, and the exception terminates
                // the Flow.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                        final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                        final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfStartOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startOn");
                        final int _cursorIndexOfDueOn = CursorUtil.getColumnIndexOrThrow(_cursor, "dueOn");
                        final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startedOn");
                        final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOn");
                        final int _cursorIndexOfIsExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpiry");
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                        final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                        // Created fresh for each emission, so chunk lists handed out by an earlier
                        // emission are never changed by a later one.
                        final androidx.collection.LongSparseArray<ArrayList<ChunkEntity>> _collectionTaskChunks = new androidx.collection.LongSparseArray<ArrayList<ChunkEntity>>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                            ArrayList<ChunkEntity> _tmpTaskChunksCollection = _collectionTaskChunks.get(_tmpKey, null);
                            if (_tmpTaskChunksCollection == null) {
                                _tmpTaskChunksCollection = new ArrayList<ChunkEntity>();
                                _collectionTaskChunks.put(_tmpKey, _tmpTaskChunksCollection);
                            }
                        }
                        // Same rewind as in getTaskWithVillage: the first pass left the cursor
                        // after its last row.
                        _cursor.moveToPosition(-1);
                        // With no tasks the map is empty and loadChunksForTasks returns at once,
                        // so an empty Tasks table costs only the one query and emits an empty map.
                        loadChunksForTasks(_collectionTaskChunks);
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
                        final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                        final Map<TaskWithChunks, BasicVillageEntity> _result = new LinkedHashMap<TaskWithChunks, BasicVillageEntity>();
                        while (_cursor.moveToNext()) {
                            final TaskWithChunks _item;
                            final TaskEntity _tmpTask;
                            final long _tmpTaskId;
                            _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                            final long _tmpVillageId;
                            _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                            final WorkKind _tmpWorkType;
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfWorkType);
                            _tmpWorkType = stringToWorkKind(TaskDaoImpl.this, _tmp);
                            final TaskStatus _tmpStatus;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
                            _tmpStatus = __converters.toTaskStatus(_tmp_1);
                            final org.threeten.bp.LocalDate _tmpStartOn;
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfStartOn)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfStartOn);
                            }
                            _tmpStartOn = __converters.toEntityFromId(_tmp_2);
                            final org.threeten.bp.LocalDate _tmpDueOn;
                            final Long _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfDueOn)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getLong(_cursorIndexOfDueOn);
                            }
                            _tmpDueOn = __converters.toEntityFromId(_tmp_3);
                            final org.threeten.bp.LocalDateTime _tmpStartedOn;
                            final Long _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfStartedOn)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getLong(_cursorIndexOfStartedOn);
                            }
                            _tmpStartedOn = __converters.toTaskRef(_tmp_4);
                            final org.threeten.bp.LocalDateTime _tmpCompletedOn;
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfCompletedOn);
                            }
                            _tmpCompletedOn = __converters.toTaskRef(_tmp_5);
                            final boolean _tmpIsExpiry;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsExpiry);
                            _tmpIsExpiry = _tmp_6 != 0;
                            final int _tmpOrder;
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            final org.threeten.bp.LocalDateTime _tmpModifiedOn;
                            final Long _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getLong(_cursorIndexOfModifiedOn);
                            }
                            _tmpModifiedOn = __converters.toTaskRef(_tmp_7);
                            final boolean _tmpIsUploaded;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfIsUploaded);
                            _tmpIsUploaded = _tmp_8 != 0;
                            _tmpTask = new TaskEntity(_tmpTaskId, _tmpVillageId, _tmpWorkType, _tmpStatus, _tmpStartOn, _tmpDueOn, _tmpStartedOn, _tmpCompletedOn, _tmpIsExpiry, _tmpOrder, _tmpModifiedOn, _tmpIsUploaded);
                            final ArrayList<ChunkEntity> _tmpChunksCollection;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfTaskId);
                            _tmpChunksCollection = _collectionTaskChunks.get(_tmpKey_1, null);
                            final ArrayList<ChunkEntity> _tmpChunks;
                            if (_tmpChunksCollection != null) {
                                _tmpChunks = _tmpChunksCollection;
                            } else {
                                _tmpChunks = new ArrayList<ChunkEntity>();
                            }
                            _item = new TaskWithChunks(_tmpTask, _tmpChunks);
                            // A task whose villageId matches no village still has a key, mapped to
                            // null. Consumers must read a null value as no village, not as a
                            // missing entry.
                            if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPolygon) && _cursor.isNull(_cursorIndexOfDownloadState)) {
                                _result.put(_item, null);
                                continue;
                            }
                            final String _tmpName;
                            if (!_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            } else {
                                _tmpName = null;
                            }
                            final String _tmpPolygon;
                            if (_cursor.isNull(_cursorIndexOfPolygon)) {
                                _tmpPolygon = null;
                            } else {
                                _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
                            }
                            final DownloadState _tmpDownloadState;
                            final int _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfDownloadState);
                            _tmpDownloadState = __converters.toStateFromCode(_tmp_9);
                            final BasicVillageEntity _value = new BasicVillageEntity(_tmpName, _tmpPolygon, _tmpDownloadState);
                            if (!_result.containsKey(_item)) {
                                _result.put(_item, _value);
                            }
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here. _statement.release() is left to finalize
                        // below, so _statement outlives each call().
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * One-shot form of observeChunkProgress: same SQL and mapping, with _statement.release() run after
     * the single call().
     */
    @Override
    public Object getAllTasksWithVillages(
            final Continuation<? super Map<TaskWithChunks, BasicVillageEntity>> arg0) {
        final String _sql = "SELECT Tasks.*, Villages.name, Villages.polygon, Villages.downloadState FROM Tasks LEFT JOIN Villages ON Tasks.villageId = Villages.id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // inTransaction is true, and together with the explicit begin and end inside, this keeps
        // the task rows and the chunk rows consistent for this single read. Later changes are not
        // seen, unlike with observeChunkProgress.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Map<TaskWithChunks, BasicVillageEntity>>() {
            @Override
            public Map<TaskWithChunks, BasicVillageEntity> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                        final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                        final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfStartOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startOn");
                        final int _cursorIndexOfDueOn = CursorUtil.getColumnIndexOrThrow(_cursor, "dueOn");
                        final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startedOn");
                        final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOn");
                        final int _cursorIndexOfIsExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpiry");
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                        final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                        // Holds every distinct taskId in the table. With more than 999 tasks,
                        // loadChunksForTasks splits the chunk lookup into several queries, all
                        // inside this transaction.
                        final androidx.collection.LongSparseArray<ArrayList<ChunkEntity>> _collectionTaskChunks = new androidx.collection.LongSparseArray<ArrayList<ChunkEntity>>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                            ArrayList<ChunkEntity> _tmpTaskChunksCollection = _collectionTaskChunks.get(_tmpKey, null);
                            if (_tmpTaskChunksCollection == null) {
                                _tmpTaskChunksCollection = new ArrayList<ChunkEntity>();
                                _collectionTaskChunks.put(_tmpKey, _tmpTaskChunksCollection);
                            }
                        }
                        _cursor.moveToPosition(-1);
                        loadChunksForTasks(_collectionTaskChunks);
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
                        final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                        final Map<TaskWithChunks, BasicVillageEntity> _result = new LinkedHashMap<TaskWithChunks, BasicVillageEntity>();
                        while (_cursor.moveToNext()) {
                            final TaskWithChunks _item;
                            final TaskEntity _tmpTask;
                            final long _tmpTaskId;
                            _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                            final long _tmpVillageId;
                            _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                            final WorkKind _tmpWorkType;
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfWorkType);
                            _tmpWorkType = stringToWorkKind(TaskDaoImpl.this, _tmp);
                            final TaskStatus _tmpStatus;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
                            _tmpStatus = __converters.toTaskStatus(_tmp_1);
                            final org.threeten.bp.LocalDate _tmpStartOn;
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfStartOn)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfStartOn);
                            }
                            _tmpStartOn = __converters.toEntityFromId(_tmp_2);
                            final org.threeten.bp.LocalDate _tmpDueOn;
                            final Long _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfDueOn)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getLong(_cursorIndexOfDueOn);
                            }
                            _tmpDueOn = __converters.toEntityFromId(_tmp_3);
                            final org.threeten.bp.LocalDateTime _tmpStartedOn;
                            final Long _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfStartedOn)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getLong(_cursorIndexOfStartedOn);
                            }
                            _tmpStartedOn = __converters.toTaskRef(_tmp_4);
                            final org.threeten.bp.LocalDateTime _tmpCompletedOn;
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfCompletedOn);
                            }
                            _tmpCompletedOn = __converters.toTaskRef(_tmp_5);
                            final boolean _tmpIsExpiry;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsExpiry);
                            _tmpIsExpiry = _tmp_6 != 0;
                            final int _tmpOrder;
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            final org.threeten.bp.LocalDateTime _tmpModifiedOn;
                            final Long _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getLong(_cursorIndexOfModifiedOn);
                            }
                            _tmpModifiedOn = __converters.toTaskRef(_tmp_7);
                            final boolean _tmpIsUploaded;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfIsUploaded);
                            _tmpIsUploaded = _tmp_8 != 0;
                            _tmpTask = new TaskEntity(_tmpTaskId, _tmpVillageId, _tmpWorkType, _tmpStatus, _tmpStartOn, _tmpDueOn, _tmpStartedOn, _tmpCompletedOn, _tmpIsExpiry, _tmpOrder, _tmpModifiedOn, _tmpIsUploaded);
                            final ArrayList<ChunkEntity> _tmpChunksCollection;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfTaskId);
                            _tmpChunksCollection = _collectionTaskChunks.get(_tmpKey_1, null);
                            final ArrayList<ChunkEntity> _tmpChunks;
                            if (_tmpChunksCollection != null) {
                                _tmpChunks = _tmpChunksCollection;
                            } else {
                                _tmpChunks = new ArrayList<ChunkEntity>();
                            }
                            _item = new TaskWithChunks(_tmpTask, _tmpChunks);
                            // A task keeps its entry even without a village, so the map has a key
                            // for every task row whatever the Villages table holds.
                            if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPolygon) && _cursor.isNull(_cursorIndexOfDownloadState)) {
                                _result.put(_item, null);
                                continue;
                            }
                            final String _tmpName;
                            if (!_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            } else {
                                _tmpName = null;
                            }
                            final String _tmpPolygon;
                            if (_cursor.isNull(_cursorIndexOfPolygon)) {
                                _tmpPolygon = null;
                            } else {
                                _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
                            }
                            final DownloadState _tmpDownloadState;
                            final int _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfDownloadState);
                            _tmpDownloadState = __converters.toStateFromCode(_tmp_9);
                            final BasicVillageEntity _value = new BasicVillageEntity(_tmpName, _tmpPolygon, _tmpDownloadState);
                            if (!_result.containsKey(_item)) {
                                _result.put(_item, _value);
                            }
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, arg0);
    }

    /**
     * Fills in place the chunk list stored under each taskId key of _map with the Chunks rows
     * linked to it through TaskChunkCrossRef, and returns nothing. Callers must put a list under
     * each key beforehand and read the results from those same lists. A chunk linked to two tasks
     * is built once per link, giving a separate ChunkEntity in each list. It opens no transaction
     * of its own and runs inside whatever transaction the caller holds.
     */
    public void loadChunksForTasks(final androidx.collection.LongSparseArray<ArrayList<ChunkEntity>> _map) {
        // With no keys there is nothing to look up, and this avoids building an IN () clause with
        // no placeholders.
        if (_map.size() == 0) {
            return;
        }
        // Large key sets are split into batches of 999 that are loaded one by one.
        if (_map.size() > 999) {
            // The batch maps hold the caller's own list objects via valueAt, so the recursive
            // calls fill the lists in _map directly and nothing needs merging back. For example,
            // 2500 keys run as batches of 999, 999 and 502.
            androidx.collection.LongSparseArray<ArrayList<ChunkEntity>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<ChunkEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // Each key takes one placeholder, and 999 keeps every IN list within SQLite's
                // traditional default limit of 999 bound parameters per statement.
                if (_tmpIndex == 999) {
                    loadChunksForTasks(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<ChunkEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last partial batch. When the size is an exact multiple of 999, e.g.
            // 1998, this is 0 and no empty batch runs.
            if (_tmpIndex > 0) {
                loadChunksForTasks(_tmpInnerMap);
            }
            // Returns so that the oversized _map is never bound as a single statement.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The Chunks columns are selected with explicit aliases in a fixed order, with the
        // junction's taskId last. The fixed indexes below depend on this order, and reordering the
        // list without updating them would read columns into the wrong fields.
        _stringBuilder.append("SELECT `Chunks`.`chunkId` AS `chunkId`,`Chunks`.`villageId` AS `villageId`,`Chunks`.`lastUpdated` AS `lastUpdated`,`Chunks`.`isCore` AS `isCore`,`Chunks`.`bottomRightLongitude` AS `bottomRightLongitude`,`Chunks`.`topRightLongitude` AS `topRightLongitude`,`Chunks`.`bottomRightLatitude` AS `bottomRightLatitude`,`Chunks`.`topRightLatitude` AS `topRightLatitude`,`Chunks`.`bottomLeftLongitude` AS `bottomLeftLongitude`,`Chunks`.`topLeftLongitude` AS `topLeftLongitude`,`Chunks`.`bottomLeftLatitude` AS `bottomLeftLatitude`,`Chunks`.`topLeftLatitude` AS `topLeftLatitude`,`Chunks`.`state` AS `state`,_junction.`taskId` FROM `TaskChunkCrossRef` AS _junction INNER JOIN `Chunks` ON (_junction.`chunkId` = `Chunks`.`chunkId`) WHERE _junction.`taskId` IN (");
        final int _inputSize = _map.size();
        // Appends one ? per key, separated by commas. For example, 3 keys give ?,?,? and the
        // clause becomes IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The IN list is the only source of arguments, so the count equals the number of keys, at
        // most 999 on this path.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in _map's index order. LongSparseArray keeps keys sorted ascending, so ids 9
        // and 7 bind as 7 then 9; the placeholder order does not change which rows match.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // 13 is the zero-based position of _junction.taskId, the fourteenth selected column.
            // Indexes 0 to 12 follow the Chunks columns in SELECT order.
            final int _itemKeyIndex = 13;
            final int _cursorIndexOfChunkId = 0;
            final int _cursorIndexOfVillageId = 1;
            final int _cursorIndexOfLastUpdated = 2;
            final int _cursorIndexOfIsCore = 3;
            final int _cursorIndexOfBottomRightLongitude = 4;
            final int _cursorIndexOfTopRightLongitude = 5;
            final int _cursorIndexOfBottomRightLatitude = 6;
            final int _cursorIndexOfTopRightLatitude = 7;
            final int _cursorIndexOfBottomLeftLongitude = 8;
            final int _cursorIndexOfTopLeftLongitude = 9;
            final int _cursorIndexOfBottomLeftLatitude = 10;
            final int _cursorIndexOfTopLeftLatitude = 11;
            final int _cursorIndexOfState = 12;
            while (_cursor.moveToNext()) {
                final ArrayList<ChunkEntity> _tmpRelation;
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // The IN filter makes every row's taskId a key of _map, so the null check only
                // guards a row outside that set, which would be skipped.
                _tmpRelation = _map.get(_tmpKey, null);
                if (_tmpRelation != null) {
                    final ChunkEntity _item_1;
                    final String _tmpChunkId;
                    if (_cursor.isNull(_cursorIndexOfChunkId)) {
                        _tmpChunkId = null;
                    } else {
                        _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
                    }
                    final long _tmpVillageId;
                    _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                    final org.threeten.bp.LocalDateTime _tmpLastUpdated;
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
                    }
                    // lastUpdated uses the same Long-to-LocalDateTime conversion as the task
                    // timestamps, with NULL passed through as null.
                    _tmpLastUpdated = __converters.toTaskRef(_tmp);
                    final boolean _tmpIsCore;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsCore);
                    _tmpIsCore = _tmp_1 != 0;
                    final double _tmpBottomRightLongitude;
                    // The eight corner coordinates are read with getDouble. Their index constants
                    // must match the SELECT list, and the ChunkEntity constructor call must take
                    // them in the same parameter order.
                    _tmpBottomRightLongitude = _cursor.getDouble(_cursorIndexOfBottomRightLongitude);
                    final double _tmpTopRightLongitude;
                    _tmpTopRightLongitude = _cursor.getDouble(_cursorIndexOfTopRightLongitude);
                    final double _tmpBottomRightLatitude;
                    _tmpBottomRightLatitude = _cursor.getDouble(_cursorIndexOfBottomRightLatitude);
                    final double _tmpTopRightLatitude;
                    _tmpTopRightLatitude = _cursor.getDouble(_cursorIndexOfTopRightLatitude);
                    final double _tmpBottomLeftLongitude;
                    _tmpBottomLeftLongitude = _cursor.getDouble(_cursorIndexOfBottomLeftLongitude);
                    final double _tmpTopLeftLongitude;
                    _tmpTopLeftLongitude = _cursor.getDouble(_cursorIndexOfTopLeftLongitude);
                    final double _tmpBottomLeftLatitude;
                    _tmpBottomLeftLatitude = _cursor.getDouble(_cursorIndexOfBottomLeftLatitude);
                    final double _tmpTopLeftLatitude;
                    _tmpTopLeftLatitude = _cursor.getDouble(_cursorIndexOfTopLeftLatitude);
                    final ApprovalStatus _tmpState;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfState)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfState);
                    }
                    // state is stored as text and parsed by parseStatus, with NULL passed in as
                    // null.
                    _tmpState = __converters.parseStatus(_tmp_2);
                    _item_1 = new ChunkEntity(_tmpChunkId, _tmpVillageId, _tmpLastUpdated, _tmpIsCore, _tmpBottomRightLongitude, _tmpTopRightLongitude, _tmpBottomRightLatitude, _tmpTopRightLatitude, _tmpBottomLeftLongitude, _tmpTopLeftLongitude, _tmpBottomLeftLatitude, _tmpTopLeftLatitude, _tmpState);
                    // Appends to the caller's list object, which is how results reach the
                    // TaskWithChunks built by the three joined reads.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closed even when a converter throws; the exception then propagates into the caller's
            // transaction, which ends without success.
            _cursor.close();
        }
    }

    /**
     * All tasks go through one adapter call. __db.setTransactionSuccessful() runs only if no task throws, and __db.endTransaction()
     * runs on every path. The insert and delete methods below follow the same pattern.
     */
    @Override
    public Object updateTasks(final TaskEntity[] tasks, final Continuation<? super Unit> arg1) {
        // inTransaction is true, and the explicit begin and end inside make the batch atomic. For
        // example, if the third of five updates hits a constraint under OR ABORT, the first two
        // are rolled back as well.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs the update once per array element, in order. An element whose id has no
                    // row changes nothing and does not stop the rest. An empty array runs no
                    // statement.
                    __updateAdapterOfTaskEntity.handleMultiple(tasks);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, arg1);
    }

    @Override
    public Object insertTaskChunkCrossRefs(final TaskChunkCrossRef[] taskChunkCrossRefs,
            final Continuation<? super Unit> arg1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTaskChunkCrossRef.insert(taskChunkCrossRefs);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, arg1);
    }

    @Override
    public Object insertTasks(final TaskEntity[] tasks, final Continuation<? super Unit> arg1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTaskEntity.insert(tasks);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, arg1);
    }

    @Override
    public Object deleteTasks(final TaskEntity[] tasks, final Continuation<? super Unit> arg1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfTaskEntity.handleMultiple(tasks);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, arg1);
    }
}
