/*
 * Maps ChunkEntity objects to and from the Chunks table through Room. Two statement adapters bind
 * an entity's thirteen fields for insert and update, three queries read rows back into entities,
 * and a status change runs through ChunkQueryLambda inside a transaction. Each reader repeats the
 * same column-to-constructor mapping, and each writer binds columns in the order of its SQL text,
 * so a new column has to be added to both adapters, all three readers and their SQL together. One
 * shared WorkTypeConverter turns timestamps into epoch numbers and statuses into strings, and back
 * again.
 */
package app.chunks;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.work.convert.WorkTypeConverter;

import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChunkDao2 implements ChunkDao {
    /**
     * Database that every query, adapter and transaction in this class runs against.
     */
    public final RoomDatabase database;
    /**
     * Binds and runs the INSERT OR IGNORE statement; insertChunks is its only caller here.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Binds and runs the UPDATE keyed on chunkId; updateChunk is its only caller here.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared converter: lastUpdated goes from LocalDateTime to an epoch Long and back, and status
     * goes from ApprovalStatus to a string and back.
     */
    public final WorkTypeConverter converters = new WorkTypeConverter();

    /**
     * Both adapters read the converters field from this instance when they bind, which works
     * because Java runs field initialisers before this constructor body.
     */
    public ChunkDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                // Positions 1 to 13 follow the column list in createQuery, so reordering either
                // side writes values into the wrong columns.
                ChunkEntity chunk = (ChunkEntity) obj;
                String str = chunk.id;
                // A null id becomes SQL NULL here instead of failing in Java.
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                statement.bindLong(2, chunk.villageId);
                // The converter yields null for a missing timestamp, which is stored as NULL;
                // otherwise the epoch number goes into column 3.
                Long epochOf = converters.getEpochOf(chunk.lastUpdated);
                if (epochOf == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, epochOf);
                }
                // SQLite has no boolean type, so isCore is stored as 1 or 0, and the readers map
                // any non-zero value back to true.
                statement.bindLong(4, (long) (chunk.isCore ? 1 : 0));
                // The eight corner values are not grouped by corner: position 5 is the
                // bottom-right longitude and position 7 the bottom-right latitude, so check both
                // lists when editing.
                statement.bindDouble(5, chunk.bottomRightLongitude);
                statement.bindDouble(6, chunk.topRightLongitude);
                statement.bindDouble(7, chunk.bottomRightLatitude);
                statement.bindDouble(8, chunk.topRightLatitude);
                statement.bindDouble(9, chunk.bottomLeftLongitude);
                statement.bindDouble(10, chunk.topLeftLongitude);
                statement.bindDouble(11, chunk.bottomLeftLatitude);
                statement.bindDouble(12, chunk.topLeftLatitude);
                WorkTypeConverter converter = converters;
                ApprovalStatus status = chunk.status;
                Objects.requireNonNull(converter);
                // A chunk with a null status throws here after positions 1 to 12 are bound, so the
                // statement is not executed and, inside insertChunks, the whole batch rolls back.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
                String value = status.getValue();
                // The status's string value goes into the state column, and a null value is stored
                // as NULL.
                if (value == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value);
                }
            }

            @Override
            public final String createQuery() {
                // OR IGNORE makes SQLite skip a row that violates a uniqueness or other constraint
                // without raising, leaving any stored row unchanged.
                return "INSERT OR IGNORE INTO `Chunks` (`chunkId`,`villageId`,`lastUpdated`,`isCore`,`bottomRightLongitude`,`topRightLongitude`,`bottomRightLatitude`,`topRightLatitude`,`bottomLeftLongitude`,`topLeftLongitude`,`bottomLeftLatitude`,`topLeftLatitude`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                // Binds the same thirteen SET values as the insert adapter, then binds the id
                // again at position 14 for the WHERE clause.
                ChunkEntity chunk = (ChunkEntity) obj;
                String str = chunk.id;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                statement.bindLong(2, chunk.villageId);
                Long epochOf = converters.getEpochOf(chunk.lastUpdated);
                if (epochOf == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, epochOf);
                }
                statement.bindLong(4, (long) (chunk.isCore ? 1 : 0));
                statement.bindDouble(5, chunk.bottomRightLongitude);
                statement.bindDouble(6, chunk.topRightLongitude);
                statement.bindDouble(7, chunk.bottomRightLatitude);
                statement.bindDouble(8, chunk.topRightLatitude);
                statement.bindDouble(9, chunk.bottomLeftLongitude);
                statement.bindDouble(10, chunk.topLeftLongitude);
                statement.bindDouble(11, chunk.bottomLeftLatitude);
                statement.bindDouble(12, chunk.topLeftLatitude);
                WorkTypeConverter converter = converters;
                ApprovalStatus status = chunk.status;
                Objects.requireNonNull(converter);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
                String value = status.getValue();
                if (value == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value);
                }
                // The WHERE key is the entity's own id, so the updated row is the one whose
                // chunkId equals it; with a null id, chunkId = NULL matches no row and nothing
                // changes.
                String str2 = chunk.id;
                if (str2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, str2);
                }
            }

            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint failure undo this statement's changes and raise, and
                // updateChunk's transaction then rolls back.
                return "UPDATE OR ABORT `Chunks` SET `chunkId` = ?,`villageId` = ?,`lastUpdated` = ?,`isCore` = ?,`bottomRightLongitude` = ?,`topRightLongitude` = ?,`bottomRightLatitude` = ?,`topRightLatitude` = ?,`bottomLeftLongitude` = ?,`topLeftLongitude` = ?,`bottomLeftLatitude` = ?,`topLeftLatitude` = ?,`state` = ? WHERE `chunkId` = ?";
            }
        };
        new DeleteByVillageStatement(roomDatabase);
    }

    /**
     * Loads every chunk of one village. The query is taken from Room's pool with one argument slot
     * and runs outside a transaction; an unknown village yields an empty list, not null.
     */
    @Override
    public final Object getChunksByVillage(long villageId, Continuation<? super List<ChunkEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Chunks WHERE villageId = ?", 1);
        query.bindLong(1, villageId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<ArrayList<ChunkEntity>>() {
            @Override
            public final ArrayList<ChunkEntity> call() {
                ChunkDao2 chunkDao = ChunkDao2.this;
                // With maybeCopy false, the cursor is read directly instead of first being copied
                // into memory.
                Cursor cursor = DBUtil.query(chunkDao.database, query, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop, so the order of
                    // SELECT * does not matter, and a missing column throws instead of reading the
                    // wrong one.
                    int chunkIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chunkId");
                    int villageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "villageId");
                    int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
                    int isCoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCore");
                    int bottomRightLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomRightLongitude");
                    int topRightLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topRightLongitude");
                    int bottomRightLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomRightLatitude");
                    int topRightLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topRightLatitude");
                    int bottomLeftLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomLeftLongitude");
                    int topLeftLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topLeftLongitude");
                    int bottomLeftLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomLeftLatitude");
                    int topLeftLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topLeftLatitude");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    // Presized to the row count so the list never grows while filling.
                    ArrayList<ChunkEntity> chunks = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // chunkId and state are checked for NULL before reading, so a NULL column
                        // reaches the entity as null.
                        String chunkId = cursor.isNull(chunkIdIndex) ? null : cursor.getString(chunkIdIndex);
                        long rowVillageId = cursor.getLong(villageIdIndex);
                        // A NULL lastUpdated is passed to the converter as null, mirroring how the
                        // adapters store a null epoch.
                        Long epoch = cursor.isNull(lastUpdatedIndex) ? null : cursor.getLong(lastUpdatedIndex);
                        org.threeten.bp.LocalDateTime lastUpdated = chunkDao.converters.toTaskRef(epoch);
                        boolean isCore = cursor.getInt(isCoreIndex) != 0;
                        double bottomRightLongitude = cursor.getDouble(bottomRightLongitudeIndex);
                        double topRightLongitude = cursor.getDouble(topRightLongitudeIndex);
                        double bottomRightLatitude = cursor.getDouble(bottomRightLatitudeIndex);
                        double topRightLatitude = cursor.getDouble(topRightLatitudeIndex);
                        double bottomLeftLongitude = cursor.getDouble(bottomLeftLongitudeIndex);
                        double topLeftLongitude = cursor.getDouble(topLeftLongitudeIndex);
                        double bottomLeftLatitude = cursor.getDouble(bottomLeftLatitudeIndex);
                        double topLeftLatitude = cursor.getDouble(topLeftLatitudeIndex);
                        String state = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                        ApprovalStatus status = chunkDao.converters.parseStatus(state);
                        // Constructor arguments follow the adapters' binding order, positions 1 to
                        // 13.
                        chunks.add(new ChunkEntity(chunkId, rowVillageId, lastUpdated, isCore, bottomRightLongitude, topRightLongitude, bottomRightLatitude, topRightLatitude, bottomLeftLongitude, topLeftLongitude, bottomLeftLatitude, topLeftLatitude, status));
                    }
                    return chunks;
                } finally {
                    // Releasing in finally returns the pooled query even when reading throws, so
                    // the query must not be touched after this call.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Finds one chunk by village and id, or resumes with null when no row matches. For example,
     * villageId 7 and chunkId "a" with no such row leave moveToFirst false, and null is returned.
     */
    @Override
    public final Object getChunkByVillageAndId(long villageId, String chunkId, Continuation<? super ChunkEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Chunks WHERE villageId = ? AND chunkId = ? LIMIT 1", 2);
        query.bindLong(1, villageId);
        // A null chunkId binds NULL, and chunkId = NULL is never true in SQL, so this lookup then
        // always yields null.
        if (chunkId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, chunkId);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<ChunkEntity>() {
            @Override
            public final ChunkEntity call() {
                ChunkDao2 chunkDao = ChunkDao2.this;
                Cursor cursor = DBUtil.query(chunkDao.database, query, false, null);
                try {
                    int chunkIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chunkId");
                    int villageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "villageId");
                    int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
                    int isCoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCore");
                    int bottomRightLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomRightLongitude");
                    int topRightLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topRightLongitude");
                    int bottomRightLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomRightLatitude");
                    int topRightLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topRightLatitude");
                    int bottomLeftLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomLeftLongitude");
                    int topLeftLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topLeftLongitude");
                    int bottomLeftLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomLeftLatitude");
                    int topLeftLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topLeftLatitude");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    ChunkEntity chunkEntity = null;
                    // LIMIT 1 and moveToFirst read at most one row; if several rows match, SQLite
                    // picks which one comes back.
                    if (cursor.moveToFirst()) {
                        String rowChunkId = cursor.isNull(chunkIdIndex) ? null : cursor.getString(chunkIdIndex);
                        long rowVillageId = cursor.getLong(villageIdIndex);
                        Long epoch = cursor.isNull(lastUpdatedIndex) ? null : Long.valueOf(cursor.getLong(lastUpdatedIndex));
                        org.threeten.bp.LocalDateTime lastUpdated = chunkDao.converters.toTaskRef(epoch);
                        boolean isCore = cursor.getInt(isCoreIndex) != 0;
                        double bottomRightLongitude = cursor.getDouble(bottomRightLongitudeIndex);
                        double topRightLongitude = cursor.getDouble(topRightLongitudeIndex);
                        double bottomRightLatitude = cursor.getDouble(bottomRightLatitudeIndex);
                        double topRightLatitude = cursor.getDouble(topRightLatitudeIndex);
                        double bottomLeftLongitude = cursor.getDouble(bottomLeftLongitudeIndex);
                        double topLeftLongitude = cursor.getDouble(topLeftLongitudeIndex);
                        double bottomLeftLatitude = cursor.getDouble(bottomLeftLatitudeIndex);
                        double topLeftLatitude = cursor.getDouble(topLeftLatitudeIndex);
                        String state = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                        ApprovalStatus status = chunkDao.converters.parseStatus(state);
                        chunkEntity = new ChunkEntity(rowChunkId, rowVillageId, lastUpdated, isCore, bottomRightLongitude, topRightLongitude, bottomRightLatitude, topRightLatitude, bottomLeftLongitude, topLeftLongitude, bottomLeftLatitude, topLeftLatitude, status);
                    }
                    // Still null here when the cursor had no rows.
                    return chunkEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns a Flow that first emits the current rows when collected and then reruns the query to
     * emit a fresh list each time Room reports a change to Chunks. The query is acquired and bound
     * once and shared by every rerun.
     */
    @Override
    public final Flow<List<ChunkEntity>> observeChunksByVillage(long villageId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Chunks WHERE villageId = ?", 1);
        query.bindLong(1, villageId);
        // Only the Chunks table is observed, so writes to other tables do not trigger a rerun.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Chunks"}, new Callable<List<ChunkEntity>>() {
            @Override
            public final List<ChunkEntity> call() {
                ChunkDao2 chunkDao = ChunkDao2.this;
                Cursor cursor = DBUtil.query(chunkDao.database, query, false, null);
                try {
                    int chunkIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chunkId");
                    int villageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "villageId");
                    int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
                    int isCoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCore");
                    int bottomRightLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomRightLongitude");
                    int topRightLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topRightLongitude");
                    int bottomRightLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomRightLatitude");
                    int topRightLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topRightLatitude");
                    int bottomLeftLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomLeftLongitude");
                    int topLeftLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topLeftLongitude");
                    int bottomLeftLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bottomLeftLatitude");
                    int topLeftLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topLeftLatitude");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    ArrayList<ChunkEntity> chunks = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String chunkId = cursor.isNull(chunkIdIndex) ? null : cursor.getString(chunkIdIndex);
                        long rowVillageId = cursor.getLong(villageIdIndex);
                        Long epoch = cursor.isNull(lastUpdatedIndex) ? null : cursor.getLong(lastUpdatedIndex);
                        org.threeten.bp.LocalDateTime lastUpdated = chunkDao.converters.toTaskRef(epoch);
                        boolean isCore = cursor.getInt(isCoreIndex) != 0;
                        double bottomRightLongitude = cursor.getDouble(bottomRightLongitudeIndex);
                        double topRightLongitude = cursor.getDouble(topRightLongitudeIndex);
                        double bottomRightLatitude = cursor.getDouble(bottomRightLatitudeIndex);
                        double topRightLatitude = cursor.getDouble(topRightLatitudeIndex);
                        double bottomLeftLongitude = cursor.getDouble(bottomLeftLongitudeIndex);
                        double topLeftLongitude = cursor.getDouble(topLeftLongitudeIndex);
                        double bottomLeftLatitude = cursor.getDouble(bottomLeftLatitudeIndex);
                        double topLeftLatitude = cursor.getDouble(topLeftLatitudeIndex);
                        String state = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                        ApprovalStatus status = chunkDao.converters.parseStatus(state);
                        chunks.add(new ChunkEntity(chunkId, rowVillageId, lastUpdated, isCore, bottomRightLongitude, topRightLongitude, bottomRightLatitude, topRightLatitude, bottomLeftLongitude, topLeftLongitude, bottomLeftLatitude, topLeftLatitude, status));
                    }
                    return chunks;
                } finally {
                    // Only the cursor is closed here; the query stays bound because later reruns
                    // use it again.
                    cursor.close();
                }
            }

            // The query is released only when the observing callable is collected
            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    /**
     * Writes every column of the given chunk to the row whose chunkId matches its id. If handle
     * throws, setTransactionSuccessful is skipped and endTransaction rolls the update back; a
     * chunk with no matching row changes nothing and still completes normally.
     */
    @Override
    public final Object updateChunk(ChunkEntity chunkEntity, Continuation<? super Unit> continuation) {
        // Passing true marks this as a transaction, so Room runs it on its transaction executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                ChunkDao2 chunkDao = ChunkDao2.this;
                chunkDao.database.beginTransaction();
                try {
                    // handle returns the number of affected rows, which is discarded here.
                    chunkDao.updateAdapter.handle(chunkEntity);
                    ChunkDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChunkDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts all given chunks in one transaction, so if a bind or statement throws, none of them
     * is committed. Rows skipped by OR IGNORE are not reported, and an empty array commits an
     * empty transaction.
     */
    @Override
    public final Object insertChunks(ChunkEntity[] chunks, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                ChunkDao2 chunkDao = ChunkDao2.this;
                chunkDao.database.beginTransaction();
                try {
                    // The adapter reuses one compiled statement for every element and rebinds it
                    // for each chunk.
                    chunkDao.insertAdapter.insert(chunks);
                    ChunkDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChunkDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the status change as a suspending Room transaction: withTransaction invokes
     * ChunkQueryLambda with the transaction's continuation, and the lambda passes this DAO and the
     * four values to ChunkDao.UpdateStatusHelper.updateChunkStatus, so that helper's work commits
     * or rolls back as one unit.
     */
    @Override
    public final Object updateChunkStatus(long villageId, String chunkId, ApprovalStatus approvalStatus, org.threeten.bp.LocalDateTime timestamp, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new ChunkQueryLambda(this, villageId, chunkId, approvalStatus, timestamp), continuation);
    }
}
