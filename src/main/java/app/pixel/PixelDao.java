/*
 * Stores and loads PixelEntity rows in the Pixels table through Room, flattening each entity's
 * centre point and four corner GeoPoints into latitude and longitude column pairs and rebuilding
 * them on read. The constructor compiles the insert adapter and the shared mark-uploaded statement
 * once, and later calls reuse them together with the database and the time converter. Reads come
 * in two forms: suspend-style calls that run one query and then release it, and Flows that keep
 * their bound query and re-run it whenever Room reports a change to Pixels. Writes run in explicit
 * transactions, and updateChunk sets the isUploaded flag that the not-uploaded queries filter on.
 */
package app.pixel;

import android.graphics.Path;
import kotlin.jvm.functions.Function1;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import app.work.convert.WorkTypeConverter;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDateTime;

import geo.GeoPoint;

import kotlin.Unit;

/**
 * Each data method overrides PixelDataSource. The suspend-style ones take the Kotlin Continuation
 * as their last parameter and return Object, because CoroutinesRoom may hand back a suspension
 * marker rather than the finished value. Column names written in this class must match the Pixels
 * table exactly, or the read loops fail when they look up column indices.
 */
public final class PixelDao extends PixelDataSource {
    /**
     * Turns LocalDateTime into the Long bound to updateDateTime and back again. Both binders and
     * all six read loops go through this one instance, so a change to it changes stored and loaded
     * values together.
     */
    public final WorkTypeConverter converters = new WorkTypeConverter();
    /**
     * Every statement, cursor and transaction in this class runs against this database, and
     * getDatabase returns it as given to the constructor.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and used by every insertPixels call; getStore hands out this
     * same object.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Shared compiled UPDATE used by updateChunk; each acquire has to be paired with a release, as
     * that method does in its finally block, so the next caller can take the statement again.
     */
    public final MarkUploadedStatement markUploadedStatement;

    public PixelDao(RoomDatabase db) {
        this.database = db;
        // Insert adapter whose SQL and binder must agree: the binder fills positions 1 to 17 in
        // the same order as the column list below, with each latitude column directly followed by
        // its longitude column. Adding a column means changing the list, the placeholder count and
        // the binder together.
        this.insertAdapter = new EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // Lists 17 columns and 17 placeholders (10 + 6 + 1). OR ABORT makes a constraint
                // conflict throw and undo this one statement; inside the transaction opened by
                // insertPixels that exception also rolls back the rest of the batch.
                return "INSERT OR ABORT INTO `Pixels` (`id`,`taskId`,`chunkId`,`index`,`updateDateTime`,`mgrs`,`isUploaded`,`latitude`,`longitude`," +
                        "`topLeftlatitude`,`topLeftlongitude`,`topRightlatitude`,`topRightlongitude`," +
                        "`bottomRightlatitude`,`bottomRightlongitude`,`bottomLeftlatitude`,`bottomLeftlongitude`)" +
                        " VALUES (?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?," +
                        "?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object item) {
                // Room passes each array element here as Object; anything that is not a
                // PixelEntity throws ClassCastException before any value is bound.
                final PixelEntity value = (PixelEntity) item;
                // Nullable text fields bind SQL NULL rather than a string, so a null id or chunkId
                // comes back as null from the read loops, which check isNull on these columns.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                // taskId and index are primitives and are always bound as integers, with no null
                // branch.
                stmt.bindLong(2, value.taskId);
                if (value.chunkId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.chunkId);
                }
                stmt.bindLong(4, value.index);
                // The converter may yield null for the date, and in that case updateDateTime gets
                // NULL instead of a number; otherwise the Long it returns is stored as is.
                final Long _tmp = converters.getEpochOf(value.reportedOn);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                if (value.mgrs == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.mgrs);
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the read
                // loops turn any nonzero value back into true.
                final int _tmp_1 = value.uploaded ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                // A null point nulls both of its columns. A present point writes its latitude at
                // the lower position and its longitude at the next, here 8 and 9.
                if (value.coordinate != null) {
                    stmt.bindDouble(8, value.coordinate.latitude);
                    stmt.bindDouble(9, value.coordinate.longitude);
                } else {
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                }
                // The corners follow the same rule in column order top left, top right, bottom
                // right, bottom left, taking positions 10 and 11, 12 and 13, 14 and 15, then 16
                // and 17.
                if (value.topLeft != null) {
                    stmt.bindDouble(10, value.topLeft.latitude);
                    stmt.bindDouble(11, value.topLeft.longitude);
                } else {
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }
                if (value.topRight != null) {
                    stmt.bindDouble(12, value.topRight.latitude);
                    stmt.bindDouble(13, value.topRight.longitude);
                } else {
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                }
                if (value.bottomRight != null) {
                    stmt.bindDouble(14, value.bottomRight.latitude);
                    stmt.bindDouble(15, value.bottomRight.longitude);
                } else {
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
                if (value.bottomLeft != null) {
                    stmt.bindDouble(16, value.bottomLeft.latitude);
                    stmt.bindDouble(17, value.bottomLeft.longitude);
                } else {
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                }
            }
        };
        // Update adapter: created but not kept
        new EntityDeletionOrUpdateAdapter(db) {
            @Override
            public String createQuery() {
                // Rewrites all 17 columns, including id and taskId themselves, on the row found by
                // the id and taskId in WHERE, which gives 19 placeholders: 17 in SET and 2 in
                // WHERE.
                return "UPDATE OR ABORT `Pixels` SET `id` = ?,`taskId` = ?,`chunkId` = ?,`index` = ?,`updateDateTime` = ?,`mgrs` = ?,`isUploaded` = ?,`latitude` = ?,`longitude` = ?," +
                        "`topLeftlatitude` = ?,`topLeftlongitude` = ?,`topRightlatitude` = ?,`topRightlongitude` = ?," +
                        "`bottomRightlatitude` = ?,`bottomRightlongitude` = ?,`bottomLeftlatitude` = ?,`bottomLeftlongitude` = ?" +
                        " WHERE `id` = ? AND `taskId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object item) {
                // Positions 1 to 17 are bound exactly as in the insert binder, so a change to one
                // binder has to be made in the other as well.
                final PixelEntity value = (PixelEntity) item;
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                stmt.bindLong(2, value.taskId);
                if (value.chunkId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.chunkId);
                }
                stmt.bindLong(4, value.index);
                final Long _tmp = converters.getEpochOf(value.reportedOn);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                if (value.mgrs == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.mgrs);
                }
                final int _tmp_1 = value.uploaded ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                if (value.coordinate != null) {
                    stmt.bindDouble(8, value.coordinate.latitude);
                    stmt.bindDouble(9, value.coordinate.longitude);
                } else {
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                }
                if (value.topLeft != null) {
                    stmt.bindDouble(10, value.topLeft.latitude);
                    stmt.bindDouble(11, value.topLeft.longitude);
                } else {
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }
                if (value.topRight != null) {
                    stmt.bindDouble(12, value.topRight.latitude);
                    stmt.bindDouble(13, value.topRight.longitude);
                } else {
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                }
                if (value.bottomRight != null) {
                    stmt.bindDouble(14, value.bottomRight.latitude);
                    stmt.bindDouble(15, value.bottomRight.longitude);
                } else {
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
                if (value.bottomLeft != null) {
                    stmt.bindDouble(16, value.bottomLeft.latitude);
                    stmt.bindDouble(17, value.bottomLeft.longitude);
                } else {
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                }
                // Positions 18 and 19 pick the row to change, using the entity's own id and
                // taskId. With a null id, position 18 is bound as NULL, and `id = NULL` is never
                // true in SQL, so no row would match.
                if (value.id == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.id);
                }
                stmt.bindLong(19, value.taskId);
            }
        };
        new UpdateDateTimeStatement(db);
        // Kept for updateChunk; a SharedSQLiteStatement compiles its query on first acquire and
        // hands the same compiled statement back on later acquires while it is free.
        this.markUploadedStatement = new MarkUploadedStatement(db);
    }

    @Override
    public Object getPixels(Continuation<? super List<PixelEntity>> $completion) {
        final String _sql = "SELECT * FROM Pixels";
        // Takes a pooled query object with zero arguments; it goes back to the pool in the finally
        // block once the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false argument means the read is not wrapped in a transaction. CoroutinesRoom runs
        // the callable away from the caller's thread, and the list it returns becomes the result
        // the suspended caller resumes with.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<app.pixel.PixelEntity>>() {
            @Override
            public List<app.pixel.PixelEntity> call() throws Exception {
                // The cursor is opened when the callable runs, not when getPixels is called, so
                // the query sees the table as it is at that moment.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indices are looked up once by name before the loop.
                    // getColumnIndexOrThrow throws if a name is missing, so a renamed column fails
                    // here rather than filling items with data from the wrong column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
                    final int _cursorIndexOfMgrs = CursorUtil.getColumnIndexOrThrow(_cursor, "mgrs");
                    final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfTopLeftlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topLeftlatitude");
                    final int _cursorIndexOfTopLeftlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topLeftlongitude");
                    final int _cursorIndexOfTopRightlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightlatitude");
                    final int _cursorIndexOfTopRightlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightlongitude");
                    final int _cursorIndexOfBottomRightlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRightlatitude");
                    final int _cursorIndexOfBottomRightlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRightlongitude");
                    final int _cursorIndexOfBottomLeftlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeftlatitude");
                    final int _cursorIndexOfBottomLeftlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeftlongitude");
                    // The cursor's row count sizes the list up front; with zero rows the loop body
                    // never runs and the empty list is returned.
                    final List<app.pixel.PixelEntity> _result = new ArrayList<app.pixel.PixelEntity>(_cursor.getCount());
                    // moveToNext returns false after the last row, and on the first call for an
                    // empty cursor, which ends the loop.
                    while (_cursor.moveToNext()) {
                        final app.pixel.PixelEntity _item;
                        final String _tmpId;
                        // Text and time columns are checked with isNull first, so a stored NULL
                        // becomes a Java null instead of whatever getString or getLong would
                        // return for it.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final long _tmpTaskId;
                        // taskId and index are read straight into primitives, with no null check.
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final String _tmpChunkId;
                        if (_cursor.isNull(_cursorIndexOfChunkId)) {
                            _tmpChunkId = null;
                        } else {
                            _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
                        }
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfReportedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfReportedOn);
                        }
                        // Turns the stored Long, or null, back into a LocalDateTime through the
                        // same converter the binders use.
                        final LocalDateTime _tmpReportedOn = converters.toTaskRef(_tmp);
                        final String _tmpMgrs;
                        if (_cursor.isNull(_cursorIndexOfMgrs)) {
                            _tmpMgrs = null;
                        } else {
                            _tmpMgrs = _cursor.getString(_cursorIndexOfMgrs);
                        }
                        final boolean _tmpUploaded;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
                        // 1 reads as true and 0 as false; any other stored number, such as 2, also
                        // reads as true.
                        _tmpUploaded = _tmp_1 != 0;
                        final double _tmp_2;
                        // Unlike the text columns, the coordinate columns are read without an
                        // isNull check, and a GeoPoint is created for each of the five points on
                        // every row.
                        _tmp_2 = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmp_3;
                        _tmp_3 = _cursor.getDouble(_cursorIndexOfLongitude);
                        // Latitude goes first and longitude second, the same order the binders use
                        // for each column pair.
                        final GeoPoint _tmpCoordinate = new GeoPoint(_tmp_2, _tmp_3);
                        final double _tmp_4;
                        _tmp_4 = _cursor.getDouble(_cursorIndexOfTopLeftlatitude);
                        final double _tmp_5;
                        _tmp_5 = _cursor.getDouble(_cursorIndexOfTopLeftlongitude);
                        final GeoPoint _tmpTopLeft = new GeoPoint(_tmp_4, _tmp_5);

                        final double _tmp_6;
                        _tmp_6 = _cursor.getDouble(_cursorIndexOfTopRightlatitude);
                        final double _tmp_7;
                        _tmp_7 = _cursor.getDouble(_cursorIndexOfTopRightlongitude);
                        final GeoPoint _tmpTopRight = new GeoPoint(_tmp_6, _tmp_7);

                        final double _tmp_8;
                        _tmp_8 = _cursor.getDouble(_cursorIndexOfBottomRightlatitude);
                        final double _tmp_9;
                        _tmp_9 = _cursor.getDouble(_cursorIndexOfBottomRightlongitude);
                        final GeoPoint _tmpBottomRight = new GeoPoint(_tmp_8, _tmp_9);

                        final double _tmp_10;
                        _tmp_10 = _cursor.getDouble(_cursorIndexOfBottomLeftlatitude);
                        final double _tmp_11;
                        _tmp_11 = _cursor.getDouble(_cursorIndexOfBottomLeftlongitude);

                        final GeoPoint _tmpBottomLeft = new GeoPoint(_tmp_10, _tmp_11);
                        // PixelEntity takes its arguments in a different order from the columns:
                        // id, taskId, chunkId, index, the five points, then the date, mgrs and the
                        // uploaded flag. Swapping two GeoPoint arguments would compile but mix up
                        // corners.
                        _item = new PixelEntity(_tmpId, _tmpTaskId, _tmpChunkId, _tmpIndex, _tmpCoordinate,
                                _tmpTopLeft, _tmpTopRight, _tmpBottomRight, _tmpBottomLeft, _tmpReportedOn, _tmpMgrs, _tmpUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query happen on success and on
                    // exception alike; after release the pooled query may be handed out by another
                    // acquire, so nothing here touches it again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getPixelsByTask(long taskId, Continuation<? super List<PixelEntity>> $completion) {
        final String _sql = "SELECT * FROM Pixels WHERE taskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single placeholder is position 1, and taskId is bound as an integer before the
        // callable is handed to CoroutinesRoom.
        _statement.bindLong(_argIndex, taskId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Only the SQL and its bound argument differ from getPixels; the column lookups, loop and
        // cleanup below are the same.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<app.pixel.PixelEntity>>() {
            @Override
            public List<app.pixel.PixelEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
                    final int _cursorIndexOfMgrs = CursorUtil.getColumnIndexOrThrow(_cursor, "mgrs");
                    final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfTopLeftlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topLeftlatitude");
                    final int _cursorIndexOfTopLeftlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topLeftlongitude");
                    final int _cursorIndexOfTopRightlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightlatitude");
                    final int _cursorIndexOfTopRightlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightlongitude");
                    final int _cursorIndexOfBottomRightlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRightlatitude");
                    final int _cursorIndexOfBottomRightlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRightlongitude");
                    final int _cursorIndexOfBottomLeftlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeftlatitude");
                    final int _cursorIndexOfBottomLeftlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeftlongitude");
                    final List<app.pixel.PixelEntity> _result = new ArrayList<app.pixel.PixelEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final app.pixel.PixelEntity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final String _tmpChunkId;
                        if (_cursor.isNull(_cursorIndexOfChunkId)) {
                            _tmpChunkId = null;
                        } else {
                            _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
                        }
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfReportedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfReportedOn);
                        }
                        final LocalDateTime _tmpReportedOn = converters.toTaskRef(_tmp);
                        final String _tmpMgrs;
                        if (_cursor.isNull(_cursorIndexOfMgrs)) {
                            _tmpMgrs = null;
                        } else {
                            _tmpMgrs = _cursor.getString(_cursorIndexOfMgrs);
                        }
                        final boolean _tmpUploaded;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
                        _tmpUploaded = _tmp_1 != 0;
                        final double _tmp_2;
                        _tmp_2 = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmp_3;
                        _tmp_3 = _cursor.getDouble(_cursorIndexOfLongitude);
                        final GeoPoint _tmpCoordinate = new GeoPoint(_tmp_2, _tmp_3);
                        final double _tmp_4;
                        _tmp_4 = _cursor.getDouble(_cursorIndexOfTopLeftlatitude);
                        final double _tmp_5;
                        _tmp_5 = _cursor.getDouble(_cursorIndexOfTopLeftlongitude);
                        final GeoPoint _tmpTopLeft = new GeoPoint(_tmp_4, _tmp_5);

                        final double _tmp_6;
                        _tmp_6 = _cursor.getDouble(_cursorIndexOfTopRightlatitude);
                        final double _tmp_7;
                        _tmp_7 = _cursor.getDouble(_cursorIndexOfTopRightlongitude);
                        final GeoPoint _tmpTopRight = new GeoPoint(_tmp_6, _tmp_7);

                        final double _tmp_8;
                        _tmp_8 = _cursor.getDouble(_cursorIndexOfBottomRightlatitude);
                        final double _tmp_9;
                        _tmp_9 = _cursor.getDouble(_cursorIndexOfBottomRightlongitude);
                        final GeoPoint _tmpBottomRight = new GeoPoint(_tmp_8, _tmp_9);

                        final double _tmp_10;
                        _tmp_10 = _cursor.getDouble(_cursorIndexOfBottomLeftlatitude);
                        final double _tmp_11;
                        _tmp_11 = _cursor.getDouble(_cursorIndexOfBottomLeftlongitude);

                        final GeoPoint _tmpBottomLeft = new GeoPoint(_tmp_10, _tmp_11);
                        _item = new PixelEntity(_tmpId, _tmpTaskId, _tmpChunkId, _tmpIndex, _tmpCoordinate,
                                _tmpTopLeft, _tmpTopRight, _tmpBottomRight, _tmpBottomLeft, _tmpReportedOn, _tmpMgrs, _tmpUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released here, unlike in the Flow methods, because this query runs exactly
                    // once.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns a Flow instead of suspending: nothing is queried until the Flow is collected, and
     * then the callable runs again each time Room reports a change to the Pixels table, emitting a
     * fresh list each time.
     */
    @Override
    public Flow<List<PixelEntity>> observePixelsByTask(long taskId) {
        final String _sql = "SELECT * FROM Pixels WHERE taskId = ?";
        // Acquired and bound once, when the Flow is built, not on each collection or emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, taskId);
        // The table array tells Room which changes re-run the query. Room tracks changes per
        // table, so a write to rows of another task also triggers a run, and a collector may
        // receive a list equal to the previous one.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Pixels"}, new Callable<List<app.pixel.PixelEntity>>() {
            @Override
            public List<app.pixel.PixelEntity> call() throws Exception {
                // Each run re-executes the one query acquired above, with the taskId bound when
                // the Flow was created.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
                    final int _cursorIndexOfMgrs = CursorUtil.getColumnIndexOrThrow(_cursor, "mgrs");
                    final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfTopLeftlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topLeftlatitude");
                    final int _cursorIndexOfTopLeftlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topLeftlongitude");
                    final int _cursorIndexOfTopRightlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightlatitude");
                    final int _cursorIndexOfTopRightlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightlongitude");
                    final int _cursorIndexOfBottomRightlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRightlatitude");
                    final int _cursorIndexOfBottomRightlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRightlongitude");
                    final int _cursorIndexOfBottomLeftlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeftlatitude");
                    final int _cursorIndexOfBottomLeftlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeftlongitude");
                    final List<app.pixel.PixelEntity> _result = new ArrayList<app.pixel.PixelEntity>(_cursor.getCount());
                    // Every emission builds new PixelEntity objects, so two emitted lists never
                    // share item instances.
                    while (_cursor.moveToNext()) {
                        final app.pixel.PixelEntity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final String _tmpChunkId;
                        if (_cursor.isNull(_cursorIndexOfChunkId)) {
                            _tmpChunkId = null;
                        } else {
                            _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
                        }
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfReportedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfReportedOn);
                        }
                        final LocalDateTime _tmpReportedOn = converters.toTaskRef(_tmp);
                        final String _tmpMgrs;
                        if (_cursor.isNull(_cursorIndexOfMgrs)) {
                            _tmpMgrs = null;
                        } else {
                            _tmpMgrs = _cursor.getString(_cursorIndexOfMgrs);
                        }
                        final boolean _tmpUploaded;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
                        _tmpUploaded = _tmp_1 != 0;
                        final double _tmp_2;
                        _tmp_2 = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmp_3;
                        _tmp_3 = _cursor.getDouble(_cursorIndexOfLongitude);
                        final GeoPoint _tmpCoordinate = new GeoPoint(_tmp_2, _tmp_3);
                        final double _tmp_4;
                        _tmp_4 = _cursor.getDouble(_cursorIndexOfTopLeftlatitude);
                        final double _tmp_5;
                        _tmp_5 = _cursor.getDouble(_cursorIndexOfTopLeftlongitude);
                        final GeoPoint _tmpTopLeft = new GeoPoint(_tmp_4, _tmp_5);

                        final double _tmp_6;
                        _tmp_6 = _cursor.getDouble(_cursorIndexOfTopRightlatitude);
                        final double _tmp_7;
                        _tmp_7 = _cursor.getDouble(_cursorIndexOfTopRightlongitude);
                        final GeoPoint _tmpTopRight = new GeoPoint(_tmp_6, _tmp_7);

                        final double _tmp_8;
                        _tmp_8 = _cursor.getDouble(_cursorIndexOfBottomRightlatitude);
                        final double _tmp_9;
                        _tmp_9 = _cursor.getDouble(_cursorIndexOfBottomRightlongitude);
                        final GeoPoint _tmpBottomRight = new GeoPoint(_tmp_8, _tmp_9);

                        final double _tmp_10;
                        _tmp_10 = _cursor.getDouble(_cursorIndexOfBottomLeftlatitude);
                        final double _tmp_11;
                        _tmp_11 = _cursor.getDouble(_cursorIndexOfBottomLeftlongitude);

                        final GeoPoint _tmpBottomLeft = new GeoPoint(_tmp_10, _tmp_11);
                        _item = new PixelEntity(_tmpId, _tmpTaskId, _tmpChunkId, _tmpIndex, _tmpCoordinate,
                                _tmpTopLeft, _tmpTopRight, _tmpBottomRight, _tmpBottomLeft, _tmpReportedOn, _tmpMgrs, _tmpUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is released only when the callable is collected
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getNotUploadedPixels(Continuation<? super List<PixelEntity>> $completion) {
        final String _sql = "SELECT * FROM Pixels WHERE isUploaded = 0";
        // No arguments are needed because the value 0 is written into the SQL itself.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<app.pixel.PixelEntity>>() {
            @Override
            public List<app.pixel.PixelEntity> call() throws Exception {
                // The mapping below matches the other read loops, so a change to the column list
                // has to be made in all six of them.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
                    final int _cursorIndexOfMgrs = CursorUtil.getColumnIndexOrThrow(_cursor, "mgrs");
                    final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfTopLeftlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topLeftlatitude");
                    final int _cursorIndexOfTopLeftlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topLeftlongitude");
                    final int _cursorIndexOfTopRightlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightlatitude");
                    final int _cursorIndexOfTopRightlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightlongitude");
                    final int _cursorIndexOfBottomRightlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRightlatitude");
                    final int _cursorIndexOfBottomRightlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRightlongitude");
                    final int _cursorIndexOfBottomLeftlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeftlatitude");
                    final int _cursorIndexOfBottomLeftlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeftlongitude");
                    final List<app.pixel.PixelEntity> _result = new ArrayList<app.pixel.PixelEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final app.pixel.PixelEntity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final String _tmpChunkId;
                        if (_cursor.isNull(_cursorIndexOfChunkId)) {
                            _tmpChunkId = null;
                        } else {
                            _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
                        }
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfReportedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfReportedOn);
                        }
                        final LocalDateTime _tmpReportedOn = converters.toTaskRef(_tmp);
                        final String _tmpMgrs;
                        if (_cursor.isNull(_cursorIndexOfMgrs)) {
                            _tmpMgrs = null;
                        } else {
                            _tmpMgrs = _cursor.getString(_cursorIndexOfMgrs);
                        }
                        final boolean _tmpUploaded;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
                        // The WHERE clause only lets through rows with isUploaded = 0, so every
                        // item this method returns has its uploaded flag set to false.
                        _tmpUploaded = _tmp_1 != 0;
                        final double _tmp_2;
                        _tmp_2 = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmp_3;
                        _tmp_3 = _cursor.getDouble(_cursorIndexOfLongitude);
                        final GeoPoint _tmpCoordinate = new GeoPoint(_tmp_2, _tmp_3);
                        final double _tmp_4;
                        _tmp_4 = _cursor.getDouble(_cursorIndexOfTopLeftlatitude);
                        final double _tmp_5;
                        _tmp_5 = _cursor.getDouble(_cursorIndexOfTopLeftlongitude);
                        final GeoPoint _tmpTopLeft = new GeoPoint(_tmp_4, _tmp_5);

                        final double _tmp_6;
                        _tmp_6 = _cursor.getDouble(_cursorIndexOfTopRightlatitude);
                        final double _tmp_7;
                        _tmp_7 = _cursor.getDouble(_cursorIndexOfTopRightlongitude);
                        final GeoPoint _tmpTopRight = new GeoPoint(_tmp_6, _tmp_7);

                        final double _tmp_8;
                        _tmp_8 = _cursor.getDouble(_cursorIndexOfBottomRightlatitude);
                        final double _tmp_9;
                        _tmp_9 = _cursor.getDouble(_cursorIndexOfBottomRightlongitude);
                        final GeoPoint _tmpBottomRight = new GeoPoint(_tmp_8, _tmp_9);

                        final double _tmp_10;
                        _tmp_10 = _cursor.getDouble(_cursorIndexOfBottomLeftlatitude);
                        final double _tmp_11;
                        _tmp_11 = _cursor.getDouble(_cursorIndexOfBottomLeftlongitude);

                        final GeoPoint _tmpBottomLeft = new GeoPoint(_tmp_10, _tmp_11);
                        _item = new PixelEntity(_tmpId, _tmpTaskId, _tmpChunkId, _tmpIndex, _tmpCoordinate,
                                _tmpTopLeft, _tmpTopRight, _tmpBottomRight, _tmpBottomLeft, _tmpReportedOn, _tmpMgrs, _tmpUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }

        }, $completion);
    }

    @Override
    public Flow<List<PixelEntity>> observePixels() {
        final String _sql = "SELECT * FROM Pixels WHERE isUploaded = 0";
        // Acquired once here and shared by every run of the callable for the life of the Flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"Pixels"}, new Callable<List<app.pixel.PixelEntity>>() {
            @Override
            public List<app.pixel.PixelEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
                    final int _cursorIndexOfMgrs = CursorUtil.getColumnIndexOrThrow(_cursor, "mgrs");
                    final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfTopLeftlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topLeftlatitude");
                    final int _cursorIndexOfTopLeftlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topLeftlongitude");
                    final int _cursorIndexOfTopRightlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightlatitude");
                    final int _cursorIndexOfTopRightlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightlongitude");
                    final int _cursorIndexOfBottomRightlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRightlatitude");
                    final int _cursorIndexOfBottomRightlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRightlongitude");
                    final int _cursorIndexOfBottomLeftlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeftlatitude");
                    final int _cursorIndexOfBottomLeftlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeftlongitude");
                    final List<app.pixel.PixelEntity> _result = new ArrayList<app.pixel.PixelEntity>(_cursor.getCount());
                    // Rows are added in the order the cursor returns them; with no ORDER BY that
                    // order is not specified, so collectors should not depend on it.
                    while (_cursor.moveToNext()) {
                        final app.pixel.PixelEntity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final String _tmpChunkId;
                        if (_cursor.isNull(_cursorIndexOfChunkId)) {
                            _tmpChunkId = null;
                        } else {
                            _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
                        }
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfReportedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfReportedOn);
                        }
                        final LocalDateTime _tmpReportedOn = converters.toTaskRef(_tmp);
                        final String _tmpMgrs;
                        if (_cursor.isNull(_cursorIndexOfMgrs)) {
                            _tmpMgrs = null;
                        } else {
                            _tmpMgrs = _cursor.getString(_cursorIndexOfMgrs);
                        }
                        final boolean _tmpUploaded;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
                        _tmpUploaded = _tmp_1 != 0;
                        final double _tmp_2;
                        _tmp_2 = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmp_3;
                        _tmp_3 = _cursor.getDouble(_cursorIndexOfLongitude);
                        final GeoPoint _tmpCoordinate = new GeoPoint(_tmp_2, _tmp_3);
                        final double _tmp_4;
                        _tmp_4 = _cursor.getDouble(_cursorIndexOfTopLeftlatitude);
                        final double _tmp_5;
                        _tmp_5 = _cursor.getDouble(_cursorIndexOfTopLeftlongitude);
                        final GeoPoint _tmpTopLeft = new GeoPoint(_tmp_4, _tmp_5);

                        final double _tmp_6;
                        _tmp_6 = _cursor.getDouble(_cursorIndexOfTopRightlatitude);
                        final double _tmp_7;
                        _tmp_7 = _cursor.getDouble(_cursorIndexOfTopRightlongitude);
                        final GeoPoint _tmpTopRight = new GeoPoint(_tmp_6, _tmp_7);

                        final double _tmp_8;
                        _tmp_8 = _cursor.getDouble(_cursorIndexOfBottomRightlatitude);
                        final double _tmp_9;
                        _tmp_9 = _cursor.getDouble(_cursorIndexOfBottomRightlongitude);
                        final GeoPoint _tmpBottomRight = new GeoPoint(_tmp_8, _tmp_9);

                        final double _tmp_10;
                        _tmp_10 = _cursor.getDouble(_cursorIndexOfBottomLeftlatitude);
                        final double _tmp_11;
                        _tmp_11 = _cursor.getDouble(_cursorIndexOfBottomLeftlongitude);

                        final GeoPoint _tmpBottomLeft = new GeoPoint(_tmp_10, _tmp_11);
                        _item = new PixelEntity(_tmpId, _tmpTaskId, _tmpChunkId, _tmpIndex, _tmpCoordinate,
                                _tmpTopLeft, _tmpTopRight, _tmpBottomRight, _tmpBottomLeft, _tmpReportedOn, _tmpMgrs, _tmpUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Inserts the whole array in one write transaction, so either every pixel is stored or none
     * is. For example, if the third of three pixels hits a constraint conflict, the first two are
     * rolled back as well.
     */
    @Override
    public Object insertPixels(PixelEntity[] pixels, Continuation<? super Unit> $completion) {
        // The true argument tells CoroutinesRoom that the block writes in a transaction; the
        // explicit begin and end below still decide commit or rollback.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction makes the multi-row insert one unit; without it each
                // row would be committed on its own.
                database.beginTransaction();
                try {
                    // Binds and runs the insert once per array element, in array order; an empty
                    // array inserts nothing and the transaction still commits.
                    insertAdapter.insert(pixels);
                    // Marking success has to come after every insert and before endTransaction; if
                    // insert throws, this line is skipped and endTransaction rolls the batch back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateChunk(String chunkId, long taskId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes the shared compiled statement, which is given back in the finally block
                // below.
                final SupportSQLiteStatement _stmt = markUploadedStatement.acquire();
                int _argIndex = 1;
                // A null chunkId is bound as NULL, and `id = NULL` is never true, so such a call
                // changes no rows and still commits.
                if (chunkId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, chunkId);
                }
                _argIndex = 2;
                _stmt.bindLong(_argIndex, taskId);
                // Binding happens before the transaction starts; only the execute itself sits
                // inside it.
                database.beginTransaction();
                try {
                    // The count of changed rows is not kept, so zero matches and many matches both
                    // end with the same Unit result.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released after endTransaction, so the statement goes back for reuse whether
                    // the update succeeded or threw.
                    markUploadedStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * A Flow over the rows of one chunk that re-runs on each change to Pixels; a key with no rows
     * just yields empty lists.
     */
    @Override
    public Flow<List<PixelEntity>> observeChunk(long chunkKey) {
        // The pixels of one chunk, as a stream; the chunk key is bound as the chunkId text.
        final String _sql = "SELECT * FROM Pixels WHERE chunkId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The long becomes its decimal text before binding, so chunkKey 42 is bound as "42" and -7
        // as "-7".
        _statement.bindString(_argIndex, String.valueOf(chunkKey));
        return CoroutinesRoom.createFlow(database, false, new String[]{"Pixels"}, new Callable<List<app.pixel.PixelEntity>>() {
            @Override
            public List<app.pixel.PixelEntity> call() throws Exception {
                // Runs the same bound query on every emission; the mapping below matches the other
                // read loops.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
                    final int _cursorIndexOfMgrs = CursorUtil.getColumnIndexOrThrow(_cursor, "mgrs");
                    final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfTopLeftlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topLeftlatitude");
                    final int _cursorIndexOfTopLeftlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topLeftlongitude");
                    final int _cursorIndexOfTopRightlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightlatitude");
                    final int _cursorIndexOfTopRightlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightlongitude");
                    final int _cursorIndexOfBottomRightlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRightlatitude");
                    final int _cursorIndexOfBottomRightlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRightlongitude");
                    final int _cursorIndexOfBottomLeftlatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeftlatitude");
                    final int _cursorIndexOfBottomLeftlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeftlongitude");
                    final List<app.pixel.PixelEntity> _result = new ArrayList<app.pixel.PixelEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final app.pixel.PixelEntity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final String _tmpChunkId;
                        if (_cursor.isNull(_cursorIndexOfChunkId)) {
                            _tmpChunkId = null;
                        } else {
                            // chunkId comes back as text, so a row matched by key 42 carries the
                            // string "42" in its item.
                            _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
                        }
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfReportedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfReportedOn);
                        }
                        final LocalDateTime _tmpReportedOn = converters.toTaskRef(_tmp);
                        final String _tmpMgrs;
                        if (_cursor.isNull(_cursorIndexOfMgrs)) {
                            _tmpMgrs = null;
                        } else {
                            _tmpMgrs = _cursor.getString(_cursorIndexOfMgrs);
                        }
                        final boolean _tmpUploaded;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
                        _tmpUploaded = _tmp_1 != 0;
                        final double _tmp_2;
                        _tmp_2 = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmp_3;
                        _tmp_3 = _cursor.getDouble(_cursorIndexOfLongitude);
                        final GeoPoint _tmpCoordinate = new GeoPoint(_tmp_2, _tmp_3);
                        final double _tmp_4;
                        _tmp_4 = _cursor.getDouble(_cursorIndexOfTopLeftlatitude);
                        final double _tmp_5;
                        _tmp_5 = _cursor.getDouble(_cursorIndexOfTopLeftlongitude);
                        final GeoPoint _tmpTopLeft = new GeoPoint(_tmp_4, _tmp_5);

                        final double _tmp_6;
                        _tmp_6 = _cursor.getDouble(_cursorIndexOfTopRightlatitude);
                        final double _tmp_7;
                        _tmp_7 = _cursor.getDouble(_cursorIndexOfTopRightlongitude);
                        final GeoPoint _tmpTopRight = new GeoPoint(_tmp_6, _tmp_7);

                        final double _tmp_8;
                        _tmp_8 = _cursor.getDouble(_cursorIndexOfBottomRightlatitude);
                        final double _tmp_9;
                        _tmp_9 = _cursor.getDouble(_cursorIndexOfBottomRightlongitude);
                        final GeoPoint _tmpBottomRight = new GeoPoint(_tmp_8, _tmp_9);

                        final double _tmp_10;
                        _tmp_10 = _cursor.getDouble(_cursorIndexOfBottomLeftlatitude);
                        final double _tmp_11;
                        _tmp_11 = _cursor.getDouble(_cursorIndexOfBottomLeftlongitude);

                        final GeoPoint _tmpBottomLeft = new GeoPoint(_tmp_10, _tmp_11);
                        _item = new PixelEntity(_tmpId, _tmpTaskId, _tmpChunkId, _tmpIndex, _tmpCoordinate,
                                _tmpTopLeft, _tmpTopRight, _tmpBottomRight, _tmpBottomLeft, _tmpReportedOn, _tmpMgrs, _tmpUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is released only when the callable is collected
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Builds a Path holding one straight segment from (left, top) to (right, bottom); for 0, 0,
     * 10, 5 that is a line from (0, 0) to (10, 5). It reads nothing from the database.
     */
    @Override
    public Path createPath(float left, float top, float right, float bottom) {
        final Path _path = new Path();
        _path.moveTo(left, top);
        _path.lineTo(right, bottom);
        return _path;
    }

    @Override
    public RoomDatabase getDatabase() {
        return database;
    }

    /**
     * Exposes the insert adapter typed as Object; callers get the same instance insertPixels uses.
     */
    @Override
    public Object getStore() {
        return insertAdapter;
    }

    @Override
    public PixelDataSource withFilter(String filter, Function1 block) {
        return this;
    }

    /**
     * Removes every row of Pixels in one write transaction; an empty table is fine and just
     * commits. Flows built on Pixels see the change and re-run, so they then emit empty lists.
     */
    @Override
    public Object deleteAllPixels(Continuation $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The DELETE is compiled anew on each call rather than taken from a
                // SharedSQLiteStatement like the mark-uploaded update.
                final SupportSQLiteStatement _stmt = database.compileStatement("DELETE FROM Pixels");
                database.beginTransaction();
                try {
                    // Clears the rows of all tasks at once, since the statement has no taskId
                    // filter.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If setTransactionSuccessful has not run because the delete threw, ending the
                    // transaction rolls the delete back.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

}
