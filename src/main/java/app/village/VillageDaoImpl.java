/*
 * Maps village rows in the Villages table to and from VillageEntity objects for a Room database.
 * Two adapters built in the constructor write rows: one inserts, one updates by id. Every reader
 * runs a SELECT, finds columns by name and rebuilds entities with the same steps. All readers and
 * writers share one WorkTypeConverter, which turns the download state into an integer code and the
 * three completion times into nullable epoch numbers. Suspending methods hand their query to
 * CoroutinesRoom.execute, Flow methods re-run their query when the table changes, and getVillage
 * and insertVillages block the calling thread.
 */
package app.village;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import app.work.convert.WorkTypeConverter;
import org.threeten.bp.LocalDateTime;

/**
 * Room DAO for the Villages table. The raw EntityInsertionAdapter and
 * EntityDeletionOrUpdateAdapter types take their entity as Object, and each bind method casts it
 * back to VillageEntity. That is why unchecked warnings are suppressed for the whole class.
 */
@SuppressWarnings("unchecked")
public final class VillageDaoImpl extends VillageStore {

    /**
     * A single converter instance is used by both adapters and by all readers. A value written
     * with getDownloadStateCode or getEpochOf is read back with toStateFromCode or toTaskRef, so
     * the paired methods must map each value back to what was stored.
     */
    public final WorkTypeConverter converters = new WorkTypeConverter();
    /**
     * Every query, transaction and adapter in this class goes through this database.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused for every insert. Only insertVillages uses it, and
     * always inside a transaction.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Built once in the constructor. Only updateVillage uses it, to rewrite a whole row found by
     * its id.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Builds both adapters against the given database. The placeholder positions set in each bind
     * method must line up with the column order in that adapter's SQL text. If a column is added
     * or reordered, the bind method, the query string and every reader must all change together.
     */
    public VillageDaoImpl(final RoomDatabase _db) {
        this.database = _db;
        this.insertionAdapter = new EntityInsertionAdapter(_db) {
            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object value) {
                // The adapter receives its entity as Object. Passing anything other than a
                // VillageEntity fails here with a ClassCastException.
                final VillageEntity entity = (VillageEntity) value;
                // Position 1 is the id column. It is bound even when it is zero, so the row is
                // stored under exactly this id.
                statement.bindLong(1, entity.villageId);
                final String name = entity.name;
                // SupportSQLiteStatement.bindString does not take null, so a null name is written
                // as SQL NULL. Readers turn a NULL back into a null name.
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                final String polygon = entity.polygon;
                if (polygon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, polygon);
                }
                // The enum is stored as its integer code. For example, a state whose code is 2
                // lands in the downloadState column as 2, and loadVillagesByLevel compares against
                // this stored code.
                statement.bindLong(4, VillageDaoImpl.this.converters.getDownloadStateCode(entity.downloadState));
                // The progress numbers are ints bound as longs. The adapter neither checks nor
                // clamps their range.
                statement.bindLong(5, entity.percentage);
                statement.bindLong(6, entity.downloadedImageCount);
                statement.bindLong(7, entity.failedDownloadImageCount);
                statement.bindLong(8, entity.totalImageCount);
                // Each LocalDateTime goes through fromTaskRef, and the result can be null. The readers
                // turn a NULL column back into a LocalDateTime by passing null to toTaskRef, so both
                // converter methods must accept null.
                final Long surveyComplete = VillageDaoImpl.this.converters.getEpochOf(entity.surveyComplete);
                if (surveyComplete == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, surveyComplete);
                }
                // The spray and sample completion times follow the same path as the survey time,
                // at positions 10 and 11.
                final Long sprayComplete = VillageDaoImpl.this.converters.getEpochOf(entity.sprayComplete);
                if (sprayComplete == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, sprayComplete);
                }
                final Long sampleComplete = VillageDaoImpl.this.converters.getEpochOf(entity.sampleComplete);
                if (sampleComplete == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, sampleComplete);
                }
                // The team lead name and id are both nullable and bind NULL on their own, so a row
                // can hold a name with no id, or the other way round.
                final String assignedTeamLeadName = entity.assignedTeamLeadName;
                if (assignedTeamLeadName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, assignedTeamLeadName);
                }
                final Long assignedTeamLeadId = entity.assignedTeamLeadId;
                if (assignedTeamLeadId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, assignedTeamLeadId);
                }
                // chunksCount is the last placeholder. With it, all 14 question marks in the
                // INSERT are filled.
                statement.bindLong(14, entity.chunksCount);
            }

            @Override
            public final String createQuery() {
                // INSERT OR IGNORE skips a row that would break a table constraint, such as a
                // duplicate key, and raises no error. The stored row stays as it was, and later
                // entities in the same insertVillages call are still inserted. To change an
                // existing village, use updateVillage instead.
                return "INSERT OR IGNORE INTO `Villages` (`id`,`name`,`polygon`,`downloadState`,`percentage`,`downloadedImageCount`,`failedDownloadImageCount`,`totalImageCount`,`surveyComplete`,`sprayComplete`,`sampleComplete`,`assignedTeamLeadName`,`assignedTeamLeadId`,`chunksCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(_db) {
            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object value) {
                // Binds the same 14 values, in the same order, as the insertion adapter. It then
                // binds the id once more at position 15 for the WHERE clause.
                final VillageEntity entity = (VillageEntity) value;
                statement.bindLong(1, entity.villageId);
                final String name = entity.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                final String polygon = entity.polygon;
                if (polygon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, polygon);
                }
                // The download state code and the three timestamps below go through the same
                // converter calls as on insert, so an updated row reads back the same way as an
                // inserted one.
                statement.bindLong(4, VillageDaoImpl.this.converters.getDownloadStateCode(entity.downloadState));
                statement.bindLong(5, entity.percentage);
                statement.bindLong(6, entity.downloadedImageCount);
                statement.bindLong(7, entity.failedDownloadImageCount);
                statement.bindLong(8, entity.totalImageCount);
                final Long surveyComplete = VillageDaoImpl.this.converters.getEpochOf(entity.surveyComplete);
                if (surveyComplete == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, surveyComplete);
                }
                final Long sprayComplete = VillageDaoImpl.this.converters.getEpochOf(entity.sprayComplete);
                if (sprayComplete == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, sprayComplete);
                }
                final Long sampleComplete = VillageDaoImpl.this.converters.getEpochOf(entity.sampleComplete);
                if (sampleComplete == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, sampleComplete);
                }
                final String assignedTeamLeadName = entity.assignedTeamLeadName;
                if (assignedTeamLeadName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, assignedTeamLeadName);
                }
                final Long assignedTeamLeadId = entity.assignedTeamLeadId;
                if (assignedTeamLeadId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, assignedTeamLeadId);
                }
                // Position 14 ends the SET list. The id is bound again right after it as position
                // 15, which matches the WHERE `id` = ? at the end of the UPDATE text.
                statement.bindLong(14, entity.chunksCount);
                // WHERE `id` = ?
                statement.bindLong(15, entity.villageId);
            }

            @Override
            public final String createQuery() {
                // The SET list writes id back with the same id that the WHERE clause matches, so a
                // row's id never changes through this path. If no row has that id, nothing is
                // written and no error is raised. OR ABORT makes a constraint violation fail the
                // statement with an exception.
                return "UPDATE OR ABORT `Villages` SET `id` = ?,`name` = ?,`polygon` = ?,`downloadState` = ?,`percentage` = ?,`downloadedImageCount` = ?,`failedDownloadImageCount` = ?,`totalImageCount` = ?,`surveyComplete` = ?,`sprayComplete` = ?,`sampleComplete` = ?,`assignedTeamLeadName` = ?,`assignedTeamLeadId` = ?,`chunksCount` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object loadVillage(final long id, final Continuation<? super Integer> continuation) {
        // COUNT always produces exactly one row, even when nothing matches. A missing village
        // therefore comes back as 0, not as null.
        final String _sql = "SELECT COUNT(id) from Villages WHERE id = ?";
        // acquire takes a statement object from Room's shared pool with room for one argument. It
        // must be released exactly once, after its cursor is done, which the finally block below
        // does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The second argument, false, runs the callable without wrapping it in a transaction.
        // CoroutinesRoom.execute runs it off the caller's thread and resumes the continuation with
        // its result.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal,
            new Callable<Integer>() {
                @Override
                public Integer call() {
                    // The query is opened inside call(), so it runs on the thread Room picks, not
                    // on the thread that called loadVillage.
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final Integer _result;
                        // Column 0 is the COUNT value. The isNull check guards the Integer result
                        // against a NULL in that column.
                        if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                            _result = _cursor.getInt(0);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        // The cursor is closed before the statement goes back to the pool. Both
                        // steps run even when reading throws, so neither resource leaks.
                        _cursor.close();
                        _statement.release();
                    }
                }
            },
            continuation);
    }

    @Override
    public Object loadAllVillages(final Continuation<? super List<VillageEntity>> continuation) {
        final String _sql = "SELECT * from Villages";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal,
            new Callable<List<VillageEntity>>() {
                @Override
                public List<VillageEntity> call() {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        // Columns are found by name, not by position, so SELECT * keeps working if
                        // the table's physical column order differs. A missing column makes
                        // getColumnIndexOrThrow throw IllegalArgumentException before any row is
                        // read.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
                        final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                        final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                        final int _cursorIndexOfDownloadedImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedImageCount");
                        final int _cursorIndexOfFailedDownloadImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failedDownloadImageCount");
                        final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalImageCount");
                        final int _cursorIndexOfSurveyComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyComplete");
                        final int _cursorIndexOfSprayComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "sprayComplete");
                        final int _cursorIndexOfSampleComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleComplete");
                        final int _cursorIndexOfAssignedTeamLeadName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTeamLeadName");
                        final int _cursorIndexOfAssignedTeamLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTeamLeadId");
                        final int _cursorIndexOfChunksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chunksCount");
                        // The list is presized to the cursor's row count, so adding every row
                        // needs no regrowth.
                        final List<VillageEntity> _result = new ArrayList<VillageEntity>(_cursor.getCount());
                        // moveToNext starts before the first row, so the first call moves to row
                        // 0. An empty result skips the loop entirely.
                        while (_cursor.moveToNext()) {
                            final VillageEntity _item;
                            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final String _tmpName;
                            // Nullable text columns are checked with isNull before getString, so a
                            // NULL becomes a Java null rather than whatever the cursor returns for
                            // it.
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpPolygon;
                            if (_cursor.isNull(_cursorIndexOfPolygon)) {
                                _tmpPolygon = null;
                            } else {
                                _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
                            }
                            // downloadState, the counters and chunksCount are read with no null
                            // check. These columns are expected to always hold integers.
                            final int _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                            // toStateFromCode reverses getDownloadStateCode. A code written by the
                            // adapters becomes the matching DownloadState again.
                            final DownloadState _tmpDownloadState_1 = converters.toStateFromCode(_tmpDownloadState);
                            final int _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                            final int _tmpDownloadedImageCount = _cursor.getInt(_cursorIndexOfDownloadedImageCount);
                            final int _tmpFailedDownloadImageCount = _cursor.getInt(_cursorIndexOfFailedDownloadImageCount);
                            final int _tmpTotalImageCount = _cursor.getInt(_cursorIndexOfTotalImageCount);
                            // The NULL check keeps an unset completion time from becoming a
                            // number. toTaskRef gets null and turns it into the LocalDateTime
                            // stored on the entity.
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfSurveyComplete)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfSurveyComplete);
                            }
                            final LocalDateTime _tmpSurveyComplete = converters.toTaskRef(_tmp);
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfSprayComplete)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfSprayComplete);
                            }
                            final LocalDateTime _tmpSprayComplete = converters.toTaskRef(_tmp_1);
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfSampleComplete)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfSampleComplete);
                            }
                            final LocalDateTime _tmpSampleComplete = converters.toTaskRef(_tmp_2);
                            final String _tmpAssignedTeamLeadName;
                            if (_cursor.isNull(_cursorIndexOfAssignedTeamLeadName)) {
                                _tmpAssignedTeamLeadName = null;
                            } else {
                                _tmpAssignedTeamLeadName = _cursor.getString(_cursorIndexOfAssignedTeamLeadName);
                            }
                            final Long _tmpAssignedTeamLeadId;
                            if (_cursor.isNull(_cursorIndexOfAssignedTeamLeadId)) {
                                _tmpAssignedTeamLeadId = null;
                            } else {
                                _tmpAssignedTeamLeadId = _cursor.getLong(_cursorIndexOfAssignedTeamLeadId);
                            }
                            final int _tmpChunksCount = _cursor.getInt(_cursorIndexOfChunksCount);
                            // The constructor arguments follow the table's column order: id, name,
                            // polygon, state, percentage, three image counts, three completion
                            // times, lead name, lead id and chunksCount.
                            _item = new VillageEntity(_tmpId, _tmpName, _tmpPolygon, _tmpDownloadState_1, _tmpPercentage, _tmpDownloadedImageCount, _tmpFailedDownloadImageCount, _tmpTotalImageCount, _tmpSurveyComplete, _tmpSprayComplete, _tmpSampleComplete, _tmpAssignedTeamLeadName, _tmpAssignedTeamLeadId, _tmpChunksCount);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        // The statement goes back to the pool only after the cursor is closed. It
                        // is not used again after this point.
                        _statement.release();
                    }
                }
            },
            continuation);
    }

    @Override
    public Object loadVillagesByLevel(final int level,
            final Continuation<? super List<VillageEntity>> continuation) {
        // The filter runs in SQL, so only matching rows are read and converted. If no row matches,
        // the result is an empty list.
        final String _sql = "SELECT * from Villages WHERE downloadState = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The int level is widened to a long for binding. Its value does not change.
        _statement.bindLong(1, level);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal,
            new Callable<List<VillageEntity>>() {
                @Override
                public List<VillageEntity> call() {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
                        final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                        final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                        final int _cursorIndexOfDownloadedImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedImageCount");
                        final int _cursorIndexOfFailedDownloadImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failedDownloadImageCount");
                        final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalImageCount");
                        final int _cursorIndexOfSurveyComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyComplete");
                        final int _cursorIndexOfSprayComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "sprayComplete");
                        final int _cursorIndexOfSampleComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleComplete");
                        final int _cursorIndexOfAssignedTeamLeadName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTeamLeadName");
                        final int _cursorIndexOfAssignedTeamLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTeamLeadId");
                        final int _cursorIndexOfChunksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chunksCount");
                        // From here on, rows are decoded exactly as in loadAllVillages.
                        final List<VillageEntity> _result = new ArrayList<VillageEntity>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final VillageEntity _item;
                            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpPolygon;
                            if (_cursor.isNull(_cursorIndexOfPolygon)) {
                                _tmpPolygon = null;
                            } else {
                                _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
                            }
                            final int _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                            final DownloadState _tmpDownloadState_1 = converters.toStateFromCode(_tmpDownloadState);
                            final int _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                            final int _tmpDownloadedImageCount = _cursor.getInt(_cursorIndexOfDownloadedImageCount);
                            final int _tmpFailedDownloadImageCount = _cursor.getInt(_cursorIndexOfFailedDownloadImageCount);
                            final int _tmpTotalImageCount = _cursor.getInt(_cursorIndexOfTotalImageCount);
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfSurveyComplete)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfSurveyComplete);
                            }
                            final LocalDateTime _tmpSurveyComplete = converters.toTaskRef(_tmp);
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfSprayComplete)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfSprayComplete);
                            }
                            final LocalDateTime _tmpSprayComplete = converters.toTaskRef(_tmp_1);
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfSampleComplete)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfSampleComplete);
                            }
                            final LocalDateTime _tmpSampleComplete = converters.toTaskRef(_tmp_2);
                            final String _tmpAssignedTeamLeadName;
                            if (_cursor.isNull(_cursorIndexOfAssignedTeamLeadName)) {
                                _tmpAssignedTeamLeadName = null;
                            } else {
                                _tmpAssignedTeamLeadName = _cursor.getString(_cursorIndexOfAssignedTeamLeadName);
                            }
                            final Long _tmpAssignedTeamLeadId;
                            if (_cursor.isNull(_cursorIndexOfAssignedTeamLeadId)) {
                                _tmpAssignedTeamLeadId = null;
                            } else {
                                _tmpAssignedTeamLeadId = _cursor.getLong(_cursorIndexOfAssignedTeamLeadId);
                            }
                            final int _tmpChunksCount = _cursor.getInt(_cursorIndexOfChunksCount);
                            _item = new VillageEntity(_tmpId, _tmpName, _tmpPolygon, _tmpDownloadState_1, _tmpPercentage, _tmpDownloadedImageCount, _tmpFailedDownloadImageCount, _tmpTotalImageCount, _tmpSurveyComplete, _tmpSprayComplete, _tmpSampleComplete, _tmpAssignedTeamLeadName, _tmpAssignedTeamLeadId, _tmpChunksCount);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                }
            },
            continuation);
    }

    @Override
    public Flow<List<VillageEntity>> observeVillages() {
        final String _sql = "SELECT * from Villages";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createFlow watches the tables named in the array and re-runs call() after a write to any
        // of them. A change to any single village therefore re-emits the whole list, even if that
        // list is equal to the last one.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Villages"}, new Callable<List<VillageEntity>>() {
            @Override
            public List<VillageEntity> call() {
                // Every collection and every re-run reuses this one bound statement, so call() may
                // run many times against it.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
                    final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                    final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfDownloadedImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedImageCount");
                    final int _cursorIndexOfFailedDownloadImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failedDownloadImageCount");
                    final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalImageCount");
                    final int _cursorIndexOfSurveyComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyComplete");
                    final int _cursorIndexOfSprayComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "sprayComplete");
                    final int _cursorIndexOfSampleComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleComplete");
                    final int _cursorIndexOfAssignedTeamLeadName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTeamLeadName");
                    final int _cursorIndexOfAssignedTeamLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTeamLeadId");
                    final int _cursorIndexOfChunksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chunksCount");
                    final List<VillageEntity> _result = new ArrayList<VillageEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VillageEntity _item;
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPolygon;
                        if (_cursor.isNull(_cursorIndexOfPolygon)) {
                            _tmpPolygon = null;
                        } else {
                            _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
                        }
                        final int _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                        final DownloadState _tmpDownloadState_1 = converters.toStateFromCode(_tmpDownloadState);
                        final int _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        final int _tmpDownloadedImageCount = _cursor.getInt(_cursorIndexOfDownloadedImageCount);
                        final int _tmpFailedDownloadImageCount = _cursor.getInt(_cursorIndexOfFailedDownloadImageCount);
                        final int _tmpTotalImageCount = _cursor.getInt(_cursorIndexOfTotalImageCount);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfSurveyComplete)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfSurveyComplete);
                        }
                        final LocalDateTime _tmpSurveyComplete = converters.toTaskRef(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSprayComplete)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfSprayComplete);
                        }
                        final LocalDateTime _tmpSprayComplete = converters.toTaskRef(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSampleComplete)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfSampleComplete);
                        }
                        final LocalDateTime _tmpSampleComplete = converters.toTaskRef(_tmp_2);
                        final String _tmpAssignedTeamLeadName;
                        if (_cursor.isNull(_cursorIndexOfAssignedTeamLeadName)) {
                            _tmpAssignedTeamLeadName = null;
                        } else {
                            _tmpAssignedTeamLeadName = _cursor.getString(_cursorIndexOfAssignedTeamLeadName);
                        }
                        final Long _tmpAssignedTeamLeadId;
                        if (_cursor.isNull(_cursorIndexOfAssignedTeamLeadId)) {
                            _tmpAssignedTeamLeadId = null;
                        } else {
                            _tmpAssignedTeamLeadId = _cursor.getLong(_cursorIndexOfAssignedTeamLeadId);
                        }
                        final int _tmpChunksCount = _cursor.getInt(_cursorIndexOfChunksCount);
                        _item = new VillageEntity(_tmpId, _tmpName, _tmpPolygon, _tmpDownloadState_1, _tmpPercentage, _tmpDownloadedImageCount, _tmpFailedDownloadImageCount, _tmpTotalImageCount, _tmpSurveyComplete, _tmpSprayComplete, _tmpSampleComplete, _tmpAssignedTeamLeadName, _tmpAssignedTeamLeadId, _tmpChunksCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must outlive each call because
                    // the flow runs it again on the next table change.
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteVillage(final long id,
            final Continuation<? super VillageEntity> continuation) {
        // The statement is bound to this one id before the work is handed to Room.
        final String _sql = "SELECT * from Villages WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal,
            new Callable<VillageEntity>() {
                @Override
                public VillageEntity call() {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
                        final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                        final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                        final int _cursorIndexOfDownloadedImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedImageCount");
                        final int _cursorIndexOfFailedDownloadImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failedDownloadImageCount");
                        final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalImageCount");
                        final int _cursorIndexOfSurveyComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyComplete");
                        final int _cursorIndexOfSprayComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "sprayComplete");
                        final int _cursorIndexOfSampleComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleComplete");
                        final int _cursorIndexOfAssignedTeamLeadName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTeamLeadName");
                        final int _cursorIndexOfAssignedTeamLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTeamLeadId");
                        final int _cursorIndexOfChunksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chunksCount");
                        final VillageEntity _result;
                        // Only the first row is decoded. If several rows shared the id, the rest
                        // would be ignored.
                        if (_cursor.moveToFirst()) {
                            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpPolygon;
                            if (_cursor.isNull(_cursorIndexOfPolygon)) {
                                _tmpPolygon = null;
                            } else {
                                _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
                            }
                            final int _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                            final DownloadState _tmpDownloadState_1 = converters.toStateFromCode(_tmpDownloadState);
                            final int _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                            final int _tmpDownloadedImageCount = _cursor.getInt(_cursorIndexOfDownloadedImageCount);
                            final int _tmpFailedDownloadImageCount = _cursor.getInt(_cursorIndexOfFailedDownloadImageCount);
                            final int _tmpTotalImageCount = _cursor.getInt(_cursorIndexOfTotalImageCount);
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfSurveyComplete)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfSurveyComplete);
                            }
                            final LocalDateTime _tmpSurveyComplete = converters.toTaskRef(_tmp);
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfSprayComplete)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfSprayComplete);
                            }
                            final LocalDateTime _tmpSprayComplete = converters.toTaskRef(_tmp_1);
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfSampleComplete)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfSampleComplete);
                            }
                            final LocalDateTime _tmpSampleComplete = converters.toTaskRef(_tmp_2);
                            final String _tmpAssignedTeamLeadName;
                            if (_cursor.isNull(_cursorIndexOfAssignedTeamLeadName)) {
                                _tmpAssignedTeamLeadName = null;
                            } else {
                                _tmpAssignedTeamLeadName = _cursor.getString(_cursorIndexOfAssignedTeamLeadName);
                            }
                            final Long _tmpAssignedTeamLeadId;
                            if (_cursor.isNull(_cursorIndexOfAssignedTeamLeadId)) {
                                _tmpAssignedTeamLeadId = null;
                            } else {
                                _tmpAssignedTeamLeadId = _cursor.getLong(_cursorIndexOfAssignedTeamLeadId);
                            }
                            final int _tmpChunksCount = _cursor.getInt(_cursorIndexOfChunksCount);
                            _result = new VillageEntity(_tmpId, _tmpName, _tmpPolygon, _tmpDownloadState_1, _tmpPercentage, _tmpDownloadedImageCount, _tmpFailedDownloadImageCount, _tmpTotalImageCount, _tmpSurveyComplete, _tmpSprayComplete, _tmpSampleComplete, _tmpAssignedTeamLeadName, _tmpAssignedTeamLeadId, _tmpChunksCount);
                        } else {
                            // No matching row gives null, so callers must handle a missing
                            // village.
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                }
            },
            continuation);
    }

    @Override
    public VillageEntity getVillage(final long id) {
        final String _sql = "SELECT * from Villages WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        // Fails fast if this blocking read is called while a suspending Room transaction is open.
        // A blocking query there would not take part in that transaction.
        database.assertNotSuspendingTransaction();
        // The query runs right away on the calling thread. There is no coroutine, callable or
        // continuation here.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
            final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            final int _cursorIndexOfDownloadedImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedImageCount");
            final int _cursorIndexOfFailedDownloadImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failedDownloadImageCount");
            final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalImageCount");
            final int _cursorIndexOfSurveyComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyComplete");
            final int _cursorIndexOfSprayComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "sprayComplete");
            final int _cursorIndexOfSampleComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleComplete");
            final int _cursorIndexOfAssignedTeamLeadName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTeamLeadName");
            final int _cursorIndexOfAssignedTeamLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTeamLeadId");
            final int _cursorIndexOfChunksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chunksCount");
            final VillageEntity _result;
            // When a row exists, it is decoded with the same steps used by the list readers.
            if (_cursor.moveToFirst()) {
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPolygon;
                if (_cursor.isNull(_cursorIndexOfPolygon)) {
                    _tmpPolygon = null;
                } else {
                    _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
                }
                final int _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                final DownloadState _tmpDownloadState_1 = converters.toStateFromCode(_tmpDownloadState);
                final int _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                final int _tmpDownloadedImageCount = _cursor.getInt(_cursorIndexOfDownloadedImageCount);
                final int _tmpFailedDownloadImageCount = _cursor.getInt(_cursorIndexOfFailedDownloadImageCount);
                final int _tmpTotalImageCount = _cursor.getInt(_cursorIndexOfTotalImageCount);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfSurveyComplete)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfSurveyComplete);
                }
                final LocalDateTime _tmpSurveyComplete = converters.toTaskRef(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSprayComplete)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfSprayComplete);
                }
                final LocalDateTime _tmpSprayComplete = converters.toTaskRef(_tmp_1);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSampleComplete)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfSampleComplete);
                }
                final LocalDateTime _tmpSampleComplete = converters.toTaskRef(_tmp_2);
                final String _tmpAssignedTeamLeadName;
                if (_cursor.isNull(_cursorIndexOfAssignedTeamLeadName)) {
                    _tmpAssignedTeamLeadName = null;
                } else {
                    _tmpAssignedTeamLeadName = _cursor.getString(_cursorIndexOfAssignedTeamLeadName);
                }
                final Long _tmpAssignedTeamLeadId;
                if (_cursor.isNull(_cursorIndexOfAssignedTeamLeadId)) {
                    _tmpAssignedTeamLeadId = null;
                } else {
                    _tmpAssignedTeamLeadId = _cursor.getLong(_cursorIndexOfAssignedTeamLeadId);
                }
                final int _tmpChunksCount = _cursor.getInt(_cursorIndexOfChunksCount);
                _result = new VillageEntity(_tmpId, _tmpName, _tmpPolygon, _tmpDownloadState_1, _tmpPercentage, _tmpDownloadedImageCount, _tmpFailedDownloadImageCount, _tmpTotalImageCount, _tmpSurveyComplete, _tmpSprayComplete, _tmpSampleComplete, _tmpAssignedTeamLeadName, _tmpAssignedTeamLeadId, _tmpChunksCount);
            } else {
                // No matching row gives null, the same as in the suspending single-row lookup.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released right after the single read, since this method never runs
            // it again.
            _statement.release();
        }
    }

    @Override
    public Flow<VillageEntity> observeVillage(final long id) {
        final String _sql = "SELECT * from Villages WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        // The watched table is the whole Villages table, not the one row, so writes to other
        // villages also re-run this query and may re-emit an unchanged entity.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Villages"}, new Callable<VillageEntity>() {
            @Override
            public VillageEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
                    final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                    final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfDownloadedImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedImageCount");
                    final int _cursorIndexOfFailedDownloadImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failedDownloadImageCount");
                    final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalImageCount");
                    final int _cursorIndexOfSurveyComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyComplete");
                    final int _cursorIndexOfSprayComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "sprayComplete");
                    final int _cursorIndexOfSampleComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleComplete");
                    final int _cursorIndexOfAssignedTeamLeadName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTeamLeadName");
                    final int _cursorIndexOfAssignedTeamLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTeamLeadId");
                    final int _cursorIndexOfChunksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chunksCount");
                    final VillageEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPolygon;
                        if (_cursor.isNull(_cursorIndexOfPolygon)) {
                            _tmpPolygon = null;
                        } else {
                            _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
                        }
                        final int _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                        final DownloadState _tmpDownloadState_1 = converters.toStateFromCode(_tmpDownloadState);
                        final int _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        final int _tmpDownloadedImageCount = _cursor.getInt(_cursorIndexOfDownloadedImageCount);
                        final int _tmpFailedDownloadImageCount = _cursor.getInt(_cursorIndexOfFailedDownloadImageCount);
                        final int _tmpTotalImageCount = _cursor.getInt(_cursorIndexOfTotalImageCount);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfSurveyComplete)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfSurveyComplete);
                        }
                        final LocalDateTime _tmpSurveyComplete = converters.toTaskRef(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSprayComplete)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfSprayComplete);
                        }
                        final LocalDateTime _tmpSprayComplete = converters.toTaskRef(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSampleComplete)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfSampleComplete);
                        }
                        final LocalDateTime _tmpSampleComplete = converters.toTaskRef(_tmp_2);
                        final String _tmpAssignedTeamLeadName;
                        if (_cursor.isNull(_cursorIndexOfAssignedTeamLeadName)) {
                            _tmpAssignedTeamLeadName = null;
                        } else {
                            _tmpAssignedTeamLeadName = _cursor.getString(_cursorIndexOfAssignedTeamLeadName);
                        }
                        final Long _tmpAssignedTeamLeadId;
                        if (_cursor.isNull(_cursorIndexOfAssignedTeamLeadId)) {
                            _tmpAssignedTeamLeadId = null;
                        } else {
                            _tmpAssignedTeamLeadId = _cursor.getLong(_cursorIndexOfAssignedTeamLeadId);
                        }
                        final int _tmpChunksCount = _cursor.getInt(_cursorIndexOfChunksCount);
                        _result = new VillageEntity(_tmpId, _tmpName, _tmpPolygon, _tmpDownloadState_1, _tmpPercentage, _tmpDownloadedImageCount, _tmpFailedDownloadImageCount, _tmpTotalImageCount, _tmpSurveyComplete, _tmpSprayComplete, _tmpSampleComplete, _tmpAssignedTeamLeadName, _tmpAssignedTeamLeadId, _tmpChunksCount);
                    } else {
                        // A missing row is emitted as null instead of ending the flow, so
                        // collectors see removals and later inserts.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertVillages(final VillageEntity... villages) {
        // Fails fast when called inside a suspending Room transaction, because this method opens
        // its own blocking transaction on the calling thread.
        this.database.assertNotSuspendingTransaction();
        // With all inserts in one transaction, the batch either commits as a whole or is rolled
        // back as a whole.
        this.database.beginTransaction();
        try {
            // The adapter binds and runs its INSERT once for each entity in the array, reusing one
            // compiled statement.
            this.insertionAdapter.insert(villages);
            // The transaction is marked successful only when every insert returned normally. If an
            // exception skips this line, endTransaction rolls the whole batch back.
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction always runs, which closes the transaction even after a failure.
            // Without it, the database would stay locked in an open transaction.
            this.database.endTransaction();
        }
    }

    @Override
    public Object updateVillage(final VillageEntity village,
            final Continuation<? super Unit> continuation) {
        // Passing true lets CoroutinesRoom.execute run the callable as transactional work. This
        // overload takes no CancellationSignal.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
                @Override
                public Unit call() {
                    // The explicit transaction inside call() means an exception from the UPDATE
                    // leaves the row unchanged.
                    database.beginTransaction();
                    try {
                        // handle binds the entity, including its id a second time for the WHERE
                        // clause, and runs the UPDATE. The count of changed rows it returns is not
                        // used.
                        updateAdapter.handle(village);
                        // The transaction is marked successful only after the UPDATE returned
                        // normally. A thrown OR ABORT failure skips this, so endTransaction rolls
                        // back.
                        database.setTransactionSuccessful();
                        // Unit.INSTANCE is how a Java callable gives a Kotlin suspending function
                        // its no-value result.
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                }
            },
            continuation);
    }
}
