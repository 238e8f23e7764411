/*
 * Stores and reads WorkEntity rows in the SQLite table Works through Room, exposing each operation
 * as a Kotlin suspend function called from Java with an explicit Continuation, plus one Flow.
 * Writes go either through the shared insert and delete adapters or through a statement built per
 * call, and always inside a transaction. Reads run a SELECT, resolve columns by name and rebuild
 * each WorkEntity field by field. One WorkTypeConverter instance turns enums, the timestamp, URIs
 * and sample lists into column values on the way in and back on the way out, while booleans become
 * 1, 0 or NULL inline. The insert bind and the three readers must therefore stay in step, column
 * for column.
 */
package app.work.db;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;

import com.brirador.app.data.persistance.db.table.work.WorkEntity;

import app.work.convert.WorkTypeConverter;

import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import geo.GeoPoint;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.threeten.bp.LocalDateTime;

import al.SourceSize;
import al.SourceType;
import al.WaterSourceIssue;

/**
 * Implements WorkRepository on top of one RoomDatabase. Every method that returns Object is the
 * Java form of a suspend function: the caller's Continuation is passed to CoroutinesRoom, and the
 * Object returned is either the result or the coroutine suspension marker, never a value to
 * inspect directly.
 */
public final class WorkDaoImpl implements WorkRepository {
    /**
     * Shared by both adapters and by every query and transaction below. It is also the source of
     * table invalidation that re-runs the observeWorks Flow.
     */
    public final RoomDatabase database;

    /**
     * Declared with the raw adapter type, so bind receives Object and casts it. Passing anything
     * other than a WorkEntity fails with a ClassCastException inside the write transaction, and
     * that transaction is then rolled back.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Used only by delete. It matches rows on id alone, so the other fields of the entities passed
     * in play no part.
     */
    public final WorkDeleteAdapter deleteAdapter;

    /**
     * One converter instance serves both the insert bind and all readers. Each write-side method
     * here (getEpochOf, fromSourceType, fromSourceSize, joinIntLists, uriToString,
     * fromWaterSourceIssue) is paired with a read-side one (toTaskRef, toSourceType, toSourceSize,
     * parseIntGroups, parseUri, toWaterSourceIssue), and a stored row only reads back as the same
     * entity if each pair round-trips.
     */
    public final WorkTypeConverter converters = new WorkTypeConverter();

    /**
     * Builds both adapters once per DAO instance, so every insert and delete call reuses them
     * rather than creating new ones.
     */
    public WorkDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        // Writes one WorkEntity as one Works row. createQuery gives the SQL and bind fills its
        // placeholders from the entity.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            @NonNull
            public final String createQuery() {
                // OR IGNORE means that a row breaking a uniqueness or NOT NULL constraint is
                // skipped without an error. An insert with a key that already exists therefore
                // leaves the stored row unchanged instead of replacing it. There are 25 columns
                // and 25 placeholders, and bind relies on the placeholder at position n matching
                // the n-th column named here.
                return "INSERT OR IGNORE INTO `Works` (`id`,`waterSourceId`,`latitude`,`longitude`,`action`,`timestamp`,`waterType`,`isShaded`,`isTemporary`,`size`,`hasWater`,`isPolluted`,`isVegetation`,`depth`,`samples`,`localUri`,`url`,`chunkId`,`family`,`address`,`villageId`,`issue`,`taskId`,`cordOfActionlatitude`,`cordOfActionlongitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column list of createQuery. A nullable field
            // becomes SQL NULL, while the primitive action and taskId are always bound as numbers.
            @Override
            public final void bind(@NonNull final SupportSQLiteStatement statement,
                    final Object item) {
                // The cast is the only type check on the item.
                final WorkEntity entity = (WorkEntity) item;
                // A null id is stored as NULL rather than rejected here. Whether the table accepts
                // it depends on the schema, and OR IGNORE would skip a refused row silently.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.waterSourceId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.waterSourceId);
                }
                // latitude and longitude are boxed Doubles. A null goes to NULL, which the readers
                // turn back into a null Double, so coordinates that were never set survive a round
                // trip.
                if (entity.latitude == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, entity.latitude);
                }
                if (entity.longitude == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.longitude);
                }
                // action is a primitive int and has no NULL branch.
                statement.bindLong(5, entity.action);
                // The entity's createDateTime is stored in the column named timestamp, as the
                // epoch from the converter. The readers map it back through toTaskRef.
                final Long _tmp = converters.getEpochOf(entity.createDateTime);
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp);
                }
                // The enum is stored as whatever string fromSourceType returns. A null result, for
                // example for a null waterType if the converter passes it through, is written as
                // NULL.
                final String _tmp_1 = converters.fromSourceType(entity.waterType);
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
                // The nullable Boolean is stored as an INTEGER with three states: true becomes 1,
                // false becomes 0 and null becomes NULL. The readers reverse this, so a null
                // isShaded stays null instead of turning into false.
                final Integer _tmp_2;
                final Boolean _tmp_3 = entity.isShaded;
                if (_tmp_3 == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmp_3 ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2);
                }
                // Same three-state encoding for isTemporary, in column 9.
                final Integer _tmp_4;
                final Boolean _tmp_5 = entity.isTemporary;
                if (_tmp_5 == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _tmp_5 ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp_4);
                }
                final String _tmp_6 = converters.fromSourceSize(entity.size);
                if (_tmp_6 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_6);
                }
                // Same encoding for hasWater, in column 11. Column 10 holds size in between, so
                // the boolean columns are not contiguous.
                final Integer _tmp_7;
                final Boolean _tmp_8 = entity.hasWater;
                if (_tmp_8 == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _tmp_8 ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_7);
                }
                // Same encoding for isPolluted, in column 12.
                final Integer _tmp_9;
                final Boolean _tmp_10 = entity.isPolluted;
                if (_tmp_10 == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _tmp_10 ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_9);
                }
                // Same encoding for isVegetation, in column 13. This is the last of the five
                // boolean columns: 8, 9, 11, 12 and 13.
                final Integer _tmp_11;
                final Boolean _tmp_12 = entity.isVegetation;
                if (_tmp_12 == null) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _tmp_12 ? 1 : 0;
                }
                if (_tmp_11 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_11);
                }
                // depth is bound through bindLong whatever its boxed width, and a null depth
                // becomes NULL.
                if (entity.depth == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.depth);
                }
                // There is no NULL branch here: bindString takes the converter's result directly,
                // so joinIntLists has to return a non-null string for every samples value it is
                // given.
                statement.bindString(15, converters.joinIntLists(entity.samples));
                // The entity field imageUriLocal goes to the column localUri. The field and column
                // names differ, so the name of the entity field is no guide to the name of the
                // column.
                final String _tmp_13 = converters.uriToString(entity.imageUriLocal);
                if (_tmp_13 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_13);
                }
                // Likewise imageUri is stored in the column url, and a null conversion result
                // becomes NULL.
                final String _tmp_14 = converters.uriToString(entity.imageUri);
                if (_tmp_14 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_14);
                }
                if (entity.chunkId == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.chunkId);
                }
                if (entity.family == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.family);
                }
                if (entity.address == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.address);
                }
                // villageId is a boxed integral value bound as a long, with null becoming NULL.
                if (entity.villageId == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.villageId);
                }
                // issue uses the same enum-to-string path as waterType and size, through its own
                // converter pair.
                final String _tmp_15 = converters.fromWaterSourceIssue(entity.issue);
                if (_tmp_15 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_15);
                }
                // taskId is a primitive and is always bound. Unlike the nullable fields, it can
                // never be stored as NULL by this adapter.
                statement.bindLong(23, entity.taskId);
                // The embedded GeoPoint is split across two columns. GeoPoint(12.5, -3.25) binds
                // 12.5 to column 24 and -3.25 to column 25, and a null point binds NULL to both,
                // which is the state the readers treat as no point.
                final GeoPoint _tmp_16 = entity.cordOfAction;
                if (_tmp_16 != null) {
                    statement.bindDouble(24, _tmp_16.getLatitude());
                    statement.bindDouble(25, _tmp_16.getLongitude());
                } else {
                    statement.bindNull(24);
                    statement.bindNull(25);
                }
            }
        };
        // The delete adapter is its own class. It only needs the database to compile its
        // statement.
        this.deleteAdapter = new WorkDeleteAdapter(database);
    }

    /**
     * One-shot read of every row in Works, in whatever order SQLite returns them, since there is
     * no ORDER BY. It runs on Room's query executor and the caller resumes with the list.
     */
    @Override
    public Object getAllWorks(final Continuation<? super List<WorkEntity>> p) {
        final String _sql = "SELECT * from Works";
        // Zero bind arguments. The acquired query is released in the finally of the callable, so
        // each call acquires a fresh one and nothing is shared between calls.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passed to CoroutinesRoom so that cancelling the calling coroutine can cancel the running
        // query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag means the read is not wrapped in a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<WorkEntity>>() {
            @Override
            @NonNull
            public List<WorkEntity> call() throws Exception {
                // The query is run without copying the cursor into memory first and without a
                // cancellation signal of its own, so rows are read straight from the live cursor.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query, before the loop, so
                    // the physical column order of SELECT * does not matter. A missing column
                    // throws an IllegalArgumentException before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWaterSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "waterSourceId");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfCreateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfWaterType = CursorUtil.getColumnIndexOrThrow(_cursor, "waterType");
                    final int _cursorIndexOfShaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isShaded");
                    final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfHasWater = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWater");
                    final int _cursorIndexOfPolluted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPolluted");
                    final int _cursorIndexOfVegetation = CursorUtil.getColumnIndexOrThrow(_cursor, "isVegetation");
                    final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
                    final int _cursorIndexOfSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "samples");
                    final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
                    final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                    final int _cursorIndexOfIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "issue");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfCordOfActionLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "cordOfActionlatitude");
                    final int _cursorIndexOfCordOfActionLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "cordOfActionlongitude");
                    // The row count sizes the list up front. An empty table gives an empty list,
                    // not null.
                    final List<WorkEntity> _result = new ArrayList<WorkEntity>(_cursor.getCount());
                    // Each pass builds one WorkEntity from the current row. Nullable columns are
                    // checked with isNull before reading, because a primitive getter cannot report
                    // NULL.
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        // The same isNull-then-read pattern is used for every nullable String,
                        // Double and Long column below.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpWaterSourceId;
                        if (_cursor.isNull(_cursorIndexOfWaterSourceId)) {
                            _tmpWaterSourceId = null;
                        } else {
                            _tmpWaterSourceId = _cursor.getString(_cursorIndexOfWaterSourceId);
                        }
                        final Double _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        final Double _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        final int _tmpAction;
                        // action is read with no NULL check, matching the primitive int that the
                        // insert bind always writes.
                        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDateTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreateDateTime);
                        }
                        // A NULL timestamp reaches toTaskRef as null, so that converter must
                        // accept null.
                        final LocalDateTime _tmpCreateDateTime = converters.toTaskRef(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfWaterType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfWaterType);
                        }
                        // toSourceType receives null for a NULL column, so it must accept null, as
                        // must toSourceSize, parseIntGroups, parseUri and toWaterSourceIssue
                        // further down.
                        final SourceType _tmpWaterType = converters.toSourceType(_tmp_1);
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfShaded)) {
                            _tmp_2 = null;
                        } else {
                            // The stored INTEGER is read back as an Integer first so that NULL can
                            // be told apart from 0.
                            _tmp_2 = _cursor.getInt(_cursorIndexOfShaded);
                        }
                        final Boolean _tmpShaded;
                        if (_tmp_2 == null) {
                            _tmpShaded = null;
                        } else {
                            // Any nonzero value counts as true. A stored 1 reads as true, and so
                            // would a 2 written by other code, while 0 reads as false.
                            _tmpShaded = _tmp_2 != 0;
                        }
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfTemporary)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfTemporary);
                        }
                        final Boolean _tmpTemporary;
                        if (_tmp_3 == null) {
                            _tmpTemporary = null;
                        } else {
                            _tmpTemporary = _tmp_3 != 0;
                        }
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSize)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSize);
                        }
                        final SourceSize _tmpSize = converters.toSourceSize(_tmp_4);
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfHasWater)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfHasWater);
                        }
                        final Boolean _tmpHasWater;
                        if (_tmp_5 == null) {
                            _tmpHasWater = null;
                        } else {
                            _tmpHasWater = _tmp_5 != 0;
                        }
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfPolluted)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfPolluted);
                        }
                        final Boolean _tmpPolluted;
                        if (_tmp_6 == null) {
                            _tmpPolluted = null;
                        } else {
                            _tmpPolluted = _tmp_6 != 0;
                        }
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfVegetation)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfVegetation);
                        }
                        final Boolean _tmpVegetation;
                        if (_tmp_7 == null) {
                            _tmpVegetation = null;
                        } else {
                            _tmpVegetation = _tmp_7 != 0;
                        }
                        final Integer _tmpDepth;
                        if (_cursor.isNull(_cursorIndexOfDepth)) {
                            _tmpDepth = null;
                        } else {
                            _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
                        }
                        // samples is read with a NULL check even though the insert bind always
                        // writes a string, so rows written by other means still reach
                        // parseIntGroups safely, as null.
                        final List<List<Integer>> _tmpSamples;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfSamples)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfSamples);
                        }
                        _tmpSamples = converters.parseIntGroups(_tmp_8);
                        // The localUri column is parsed into the value passed as the imageUriLocal
                        // argument of the constructor below.
                        final Uri _tmpLocalUri;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfLocalUri);
                        }
                        _tmpLocalUri = converters.parseUri(_tmp_9);
                        final Uri _tmpUrl;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _tmpUrl = converters.parseUri(_tmp_10);
                        final String _tmpChunkId;
                        if (_cursor.isNull(_cursorIndexOfChunkId)) {
                            _tmpChunkId = null;
                        } else {
                            _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
                        }
                        final String _tmpFamily;
                        if (_cursor.isNull(_cursorIndexOfFamily)) {
                            _tmpFamily = null;
                        } else {
                            _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
                        }
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        // villageId is read as a Long so that NULL stays null rather than becoming
                        // 0.
                        final Long _tmpVillageId;
                        if (_cursor.isNull(_cursorIndexOfVillageId)) {
                            _tmpVillageId = null;
                        } else {
                            _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                        }
                        final WaterSourceIssue _tmpIssue;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfIssue)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfIssue);
                        }
                        _tmpIssue = converters.toWaterSourceIssue(_tmp_11);
                        final long _tmpTaskId;
                        // taskId is read as a primitive long, mirroring the insert bind, which
                        // always writes it.
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final GeoPoint _tmpCordOfAction;
                        // A point is built whenever at least one of the two coordinate columns is
                        // non-NULL. Only a row with both columns NULL, as the insert bind writes
                        // for a null point, gives a null cordOfAction.
                        if (_cursor.isNull(_cursorIndexOfCordOfActionLatitude) && _cursor.isNull(_cursorIndexOfCordOfActionLongitude)) {
                            _tmpCordOfAction = null;
                        } else {
                            final double _tmp_12;
                            _tmp_12 = _cursor.getDouble(_cursorIndexOfCordOfActionLatitude);
                            final double _tmp_13;
                            _tmp_13 = _cursor.getDouble(_cursorIndexOfCordOfActionLongitude);
                            _tmpCordOfAction = new GeoPoint(_tmp_12, _tmp_13);
                        }
                        // The constructor is positional and its order differs from the column
                        // order: cordOfAction comes before taskId here, while taskId precedes the
                        // two coordinate columns in the table. Reordering the WorkEntity
                        // parameters requires editing this call in all three readers.
                        _result.add(new WorkEntity(_tmpId, _tmpWaterSourceId, _tmpLatitude, _tmpLongitude, _tmpAction, _tmpCreateDateTime, _tmpWaterType, _tmpShaded, _tmpTemporary, _tmpSize, _tmpHasWater, _tmpPolluted, _tmpVegetation, _tmpDepth, _tmpSamples, _tmpLocalUri, _tmpUrl, _tmpChunkId, _tmpFamily, _tmpAddress, _tmpVillageId, _tmpIssue, _tmpCordOfAction, _tmpTaskId));
                    }
                    // The list holds every row in cursor order. No de-duplication is done.
                    return _result;
                } finally {
                    // The cursor is closed before the query is released, and both happen even when
                    // mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p);
    }

    /**
     * Writes one entity. The true flag asks CoroutinesRoom to run the callable as a write
     * transaction, and the explicit begin and end below nest inside it.
     */
    @Override
    public Object insert(final WorkEntity item, final Continuation<? super Unit> p) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                // Begin, mark successful, end: this is the order Room requires. If insert throws,
                // setTransactionSuccessful is never reached and endTransaction rolls the insert
                // back.
                database.beginTransaction();
                try {
                    // Goes through INSERT OR IGNORE, so an entity that conflicts with an existing
                    // row returns normally having written nothing.
                    insertAdapter.insert(item);
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is the only result; a caller learns of failure only through the
                    // thrown exception.
                    return Unit.INSTANCE;
                } finally {
                    // In finally, so the transaction is closed on success and on failure alike.
                    database.endTransaction();
                }
            }
        }, p);
    }

    /**
     * Writes the whole array inside one transaction. Either every row that is not ignored is
     * committed, or, if any row throws, none are. An empty array commits an empty transaction.
     */
    @Override
    public Object insertAll(final WorkEntity[] items, final Continuation<? super Unit> p) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                database.beginTransaction();
                try {
                    // The adapter binds and executes its statement once for each element in array
                    // order, reusing the same compiled statement.
                    insertAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p);
    }

    /**
     * Deletes by the id of each given entity, all within one transaction. Entities whose id
     * matches no row are skipped without error.
     */
    @Override
    public Object delete(final WorkEntity[] items,
            final Continuation<? super Unit> p) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                database.beginTransaction();
                try {
                    // handleMultiple runs the DELETE once for each element. If one of them throws,
                    // the deletions made before it are rolled back together with it.
                    deleteAdapter.handleMultiple(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p);
    }

    /**
     * Deletes every row whose id is in the array. The SQL is built on each call because the number
     * of placeholders depends on the length of the array.
     */
    @Override
    public Object deleteByIds(final String[] ids,
            final Continuation<? super Unit> p) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                final StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("DELETE FROM Works WHERE id IN (");
                // For three ids the statement becomes DELETE FROM Works WHERE id IN (?,?,?), with
                // one placeholder per element.
                StringUtil.appendPlaceholders(_stringBuilder, ids.length);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // The statement is compiled fresh on each call and bound before the transaction
                // opens. Only its execution falls inside the transaction.
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                // Placeholders are 1-based, so the first id goes to index 1 and _argIndex moves on
                // once per element.
                for (String _item : ids) {
                    // A null id is bound as NULL. In SQL, id IN (NULL) is never true, so a null
                    // element removes nothing, while the other ids in the array are still deleted.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                database.beginTransaction();
                try {
                    // The count of deleted rows is discarded. The caller cannot tell how many ids
                    // actually matched.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p);
    }

    /**
     * Reads the rows that match both waterSourceId and action. The two values are bound before the
     * callable runs, so they are fixed for this call.
     */
    @Override
    public Object getWorksByQuery(final String waterSourceId, final int action,
            final Continuation<? super List<WorkEntity>> p) {
        final String _sql = "SELECT * FROM Works WHERE waterSourceId = ? AND `action` = ?";
        // Two bind arguments, matching the two placeholders in the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null waterSourceId is bound as NULL. Because waterSourceId = NULL is never true in
        // SQL, a null argument always yields an empty list, even when rows with a NULL
        // waterSourceId exist.
        if (waterSourceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, waterSourceId);
        }
        // action is a primitive and is bound as a long without a null check.
        _argIndex = 2;
        _statement.bindLong(_argIndex, action);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs as a one-shot, non-transactional read like getAllWorks, and can be cancelled
        // through the signal.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<WorkEntity>>() {
            @Override
            @NonNull
            public List<WorkEntity> call() throws Exception {
                // From here on the row mapping is the same as in getAllWorks. Any change to the
                // columns has to be made in all three readers and in the insert bind.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWaterSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "waterSourceId");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfCreateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfWaterType = CursorUtil.getColumnIndexOrThrow(_cursor, "waterType");
                    final int _cursorIndexOfShaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isShaded");
                    final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfHasWater = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWater");
                    final int _cursorIndexOfPolluted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPolluted");
                    final int _cursorIndexOfVegetation = CursorUtil.getColumnIndexOrThrow(_cursor, "isVegetation");
                    final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
                    final int _cursorIndexOfSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "samples");
                    final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
                    final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                    final int _cursorIndexOfIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "issue");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfCordOfActionLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "cordOfActionlatitude");
                    final int _cursorIndexOfCordOfActionLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "cordOfActionlongitude");
                    final List<WorkEntity> _result = new ArrayList<WorkEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpWaterSourceId;
                        if (_cursor.isNull(_cursorIndexOfWaterSourceId)) {
                            _tmpWaterSourceId = null;
                        } else {
                            _tmpWaterSourceId = _cursor.getString(_cursorIndexOfWaterSourceId);
                        }
                        final Double _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        final Double _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        final int _tmpAction;
                        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDateTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreateDateTime);
                        }
                        final LocalDateTime _tmpCreateDateTime = converters.toTaskRef(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfWaterType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfWaterType);
                        }
                        final SourceType _tmpWaterType = converters.toSourceType(_tmp_1);
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfShaded)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfShaded);
                        }
                        final Boolean _tmpShaded;
                        if (_tmp_2 == null) {
                            _tmpShaded = null;
                        } else {
                            _tmpShaded = _tmp_2 != 0;
                        }
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfTemporary)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfTemporary);
                        }
                        final Boolean _tmpTemporary;
                        if (_tmp_3 == null) {
                            _tmpTemporary = null;
                        } else {
                            _tmpTemporary = _tmp_3 != 0;
                        }
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSize)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSize);
                        }
                        final SourceSize _tmpSize = converters.toSourceSize(_tmp_4);
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfHasWater)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfHasWater);
                        }
                        final Boolean _tmpHasWater;
                        if (_tmp_5 == null) {
                            _tmpHasWater = null;
                        } else {
                            _tmpHasWater = _tmp_5 != 0;
                        }
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfPolluted)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfPolluted);
                        }
                        final Boolean _tmpPolluted;
                        if (_tmp_6 == null) {
                            _tmpPolluted = null;
                        } else {
                            _tmpPolluted = _tmp_6 != 0;
                        }
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfVegetation)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfVegetation);
                        }
                        final Boolean _tmpVegetation;
                        if (_tmp_7 == null) {
                            _tmpVegetation = null;
                        } else {
                            _tmpVegetation = _tmp_7 != 0;
                        }
                        final Integer _tmpDepth;
                        if (_cursor.isNull(_cursorIndexOfDepth)) {
                            _tmpDepth = null;
                        } else {
                            _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
                        }
                        final List<List<Integer>> _tmpSamples;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfSamples)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfSamples);
                        }
                        _tmpSamples = converters.parseIntGroups(_tmp_8);
                        final Uri _tmpLocalUri;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfLocalUri);
                        }
                        _tmpLocalUri = converters.parseUri(_tmp_9);
                        final Uri _tmpUrl;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _tmpUrl = converters.parseUri(_tmp_10);
                        final String _tmpChunkId;
                        if (_cursor.isNull(_cursorIndexOfChunkId)) {
                            _tmpChunkId = null;
                        } else {
                            _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
                        }
                        final String _tmpFamily;
                        if (_cursor.isNull(_cursorIndexOfFamily)) {
                            _tmpFamily = null;
                        } else {
                            _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
                        }
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final Long _tmpVillageId;
                        if (_cursor.isNull(_cursorIndexOfVillageId)) {
                            _tmpVillageId = null;
                        } else {
                            _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                        }
                        final WaterSourceIssue _tmpIssue;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfIssue)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfIssue);
                        }
                        _tmpIssue = converters.toWaterSourceIssue(_tmp_11);
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final GeoPoint _tmpCordOfAction;
                        if (_cursor.isNull(_cursorIndexOfCordOfActionLatitude) && _cursor.isNull(_cursorIndexOfCordOfActionLongitude)) {
                            _tmpCordOfAction = null;
                        } else {
                            final double _tmp_12;
                            _tmp_12 = _cursor.getDouble(_cursorIndexOfCordOfActionLatitude);
                            final double _tmp_13;
                            _tmp_13 = _cursor.getDouble(_cursorIndexOfCordOfActionLongitude);
                            _tmpCordOfAction = new GeoPoint(_tmp_12, _tmp_13);
                        }
                        // The same positional constructor call as in getAllWorks, with
                        // cordOfAction before taskId.
                        _result.add(new WorkEntity(_tmpId, _tmpWaterSourceId, _tmpLatitude, _tmpLongitude, _tmpAction, _tmpCreateDateTime, _tmpWaterType, _tmpShaded, _tmpTemporary, _tmpSize, _tmpHasWater, _tmpPolluted, _tmpVegetation, _tmpDepth, _tmpSamples, _tmpLocalUri, _tmpUrl, _tmpChunkId, _tmpFamily, _tmpAddress, _tmpVillageId, _tmpIssue, _tmpCordOfAction, _tmpTaskId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released per call, unlike the Flow query, because this callable runs only
                    // once.
                    _statement.release();
                }
            }
        }, p);
    }

    /**
     * Not a suspend function: it returns the Flow at once, and no query runs until the Flow is
     * collected.
     */
    @Override
    public Flow<List<WorkEntity>> observeWorks() {
        final String _sql = "SELECT * from Works";
        // Acquired once when observeWorks is called, not once per emission, and shared by every
        // run of the callable below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Works table name tells Room which invalidations re-run the query. Each insert,
        // insertAll, delete or deleteByIds on this database makes the Flow emit a fresh full list,
        // while changes to other tables do not.
        return CoroutinesRoom.createFlow(database, false, new String[] {"Works"}, new Callable<List<WorkEntity>>() {
            @Override
            @NonNull
            public List<WorkEntity> call() throws Exception {
                // Every emission runs the whole query again and maps every row again. Nothing is
                // diffed against the previous list.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWaterSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "waterSourceId");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfCreateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfWaterType = CursorUtil.getColumnIndexOrThrow(_cursor, "waterType");
                    final int _cursorIndexOfShaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isShaded");
                    final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfHasWater = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWater");
                    final int _cursorIndexOfPolluted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPolluted");
                    final int _cursorIndexOfVegetation = CursorUtil.getColumnIndexOrThrow(_cursor, "isVegetation");
                    final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
                    final int _cursorIndexOfSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "samples");
                    final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
                    final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                    final int _cursorIndexOfIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "issue");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfCordOfActionLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "cordOfActionlatitude");
                    final int _cursorIndexOfCordOfActionLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "cordOfActionlongitude");
                    final List<WorkEntity> _result = new ArrayList<WorkEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpWaterSourceId;
                        if (_cursor.isNull(_cursorIndexOfWaterSourceId)) {
                            _tmpWaterSourceId = null;
                        } else {
                            _tmpWaterSourceId = _cursor.getString(_cursorIndexOfWaterSourceId);
                        }
                        final Double _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        final Double _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        final int _tmpAction;
                        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDateTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreateDateTime);
                        }
                        final LocalDateTime _tmpCreateDateTime = converters.toTaskRef(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfWaterType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfWaterType);
                        }
                        final SourceType _tmpWaterType = converters.toSourceType(_tmp_1);
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfShaded)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfShaded);
                        }
                        final Boolean _tmpShaded;
                        if (_tmp_2 == null) {
                            _tmpShaded = null;
                        } else {
                            _tmpShaded = _tmp_2 != 0;
                        }
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfTemporary)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfTemporary);
                        }
                        final Boolean _tmpTemporary;
                        if (_tmp_3 == null) {
                            _tmpTemporary = null;
                        } else {
                            _tmpTemporary = _tmp_3 != 0;
                        }
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSize)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSize);
                        }
                        final SourceSize _tmpSize = converters.toSourceSize(_tmp_4);
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfHasWater)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfHasWater);
                        }
                        final Boolean _tmpHasWater;
                        if (_tmp_5 == null) {
                            _tmpHasWater = null;
                        } else {
                            _tmpHasWater = _tmp_5 != 0;
                        }
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfPolluted)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfPolluted);
                        }
                        final Boolean _tmpPolluted;
                        if (_tmp_6 == null) {
                            _tmpPolluted = null;
                        } else {
                            _tmpPolluted = _tmp_6 != 0;
                        }
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfVegetation)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfVegetation);
                        }
                        final Boolean _tmpVegetation;
                        if (_tmp_7 == null) {
                            _tmpVegetation = null;
                        } else {
                            _tmpVegetation = _tmp_7 != 0;
                        }
                        final Integer _tmpDepth;
                        if (_cursor.isNull(_cursorIndexOfDepth)) {
                            _tmpDepth = null;
                        } else {
                            _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
                        }
                        final List<List<Integer>> _tmpSamples;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfSamples)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfSamples);
                        }
                        _tmpSamples = converters.parseIntGroups(_tmp_8);
                        final Uri _tmpLocalUri;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfLocalUri);
                        }
                        _tmpLocalUri = converters.parseUri(_tmp_9);
                        final Uri _tmpUrl;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _tmpUrl = converters.parseUri(_tmp_10);
                        final String _tmpChunkId;
                        if (_cursor.isNull(_cursorIndexOfChunkId)) {
                            _tmpChunkId = null;
                        } else {
                            _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
                        }
                        final String _tmpFamily;
                        if (_cursor.isNull(_cursorIndexOfFamily)) {
                            _tmpFamily = null;
                        } else {
                            _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
                        }
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final Long _tmpVillageId;
                        if (_cursor.isNull(_cursorIndexOfVillageId)) {
                            _tmpVillageId = null;
                        } else {
                            _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                        }
                        final WaterSourceIssue _tmpIssue;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfIssue)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfIssue);
                        }
                        _tmpIssue = converters.toWaterSourceIssue(_tmp_11);
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final GeoPoint _tmpCordOfAction;
                        if (_cursor.isNull(_cursorIndexOfCordOfActionLatitude) && _cursor.isNull(_cursorIndexOfCordOfActionLongitude)) {
                            _tmpCordOfAction = null;
                        } else {
                            final double _tmp_12;
                            _tmp_12 = _cursor.getDouble(_cursorIndexOfCordOfActionLatitude);
                            final double _tmp_13;
                            _tmp_13 = _cursor.getDouble(_cursorIndexOfCordOfActionLongitude);
                            _tmpCordOfAction = new GeoPoint(_tmp_12, _tmp_13);
                        }
                        _result.add(new WorkEntity(_tmpId, _tmpWaterSourceId, _tmpLatitude, _tmpLongitude, _tmpAction, _tmpCreateDateTime, _tmpWaterType, _tmpShaded, _tmpTemporary, _tmpSize, _tmpHasWater, _tmpPolluted, _tmpVegetation, _tmpDepth, _tmpSamples, _tmpLocalUri, _tmpUrl, _tmpChunkId, _tmpFamily, _tmpAddress, _tmpVillageId, _tmpIssue, _tmpCordOfAction, _tmpTaskId));
                    }
                    // Each emission is a new list. A collector sees an empty list, not null, while
                    // Works has no rows.
                    return _result;
                } finally {
                    // Only the cursor is closed per emission, because the same query object is
                    // needed again on the next invalidation.
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is released only when the callable is collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }
}
