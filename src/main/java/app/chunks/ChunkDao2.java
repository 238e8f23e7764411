package app.chunks;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.work.convert.WorkTypeConverter;

import app.util.g_2;
import app.util.h_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import k2.j_2;
import k2.u_2;
import k2.x_2;
import k2.z_2;

import o2.f_2;

/**
 * DAO for the Chunks table. Each statement binds by position, so bind indices must follow the
 * column order written in the SQL.
 */
public final class ChunkDao2 implements ChunkDao {
    public final u_2 database;
    public final j_2 insertAdapter;
    public final j_2 updateAdapter;
    /**
     * Shared by both adapters and all queries. It maps lastUpdated to and from epoch values and
     * maps status to the state column.
     */
    public final WorkTypeConverter converters = new WorkTypeConverter();

    public ChunkDao2(u_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new j_2(roomDatabase, 1) {
            @Override
            public final void d(f_2 statement, Object obj) {
                ChunkEntity chunk = (ChunkEntity) obj;
                String str = chunk.chunkId;
                // A null chunkId is stored as SQL NULL rather than as text.
                if (str == null) {
                    statement.c0(1);
                } else {
                    statement.o(1, str);
                }
                statement.H(2, chunk.villageId);
                // A lastUpdated the converter maps to null is stored as NULL.
                Long epochOf = converters.getEpochOf(chunk.lastUpdated);
                if (epochOf == null) {
                    statement.c0(3);
                } else {
                    statement.H(3, epochOf);
                }
                // Stored as 1 or 0. Readers treat any non-zero value as true.
                statement.H(4, (long) (chunk.isCore ? 1 : 0));
                // Indices 5 to 12 follow the SQL column list, which alternates bottom and top
                // corners. They do not follow any grouping of the fields.
                statement.u(5, chunk.bottomRightLongitude);
                statement.u(6, chunk.topRightLongitude);
                statement.u(7, chunk.bottomRightLatitude);
                statement.u(8, chunk.topRightLatitude);
                statement.u(9, chunk.bottomLeftLongitude);
                statement.u(10, chunk.topLeftLongitude);
                statement.u(11, chunk.bottomLeftLatitude);
                statement.u(12, chunk.topLeftLatitude);
                WorkTypeConverter converter = converters;
                ApprovalStatus status = chunk.status;
                Objects.requireNonNull(converter);
                n8.e_2.u(status, "status");
                String value = status.getValue();
                // A status whose value is null leaves the state column NULL.
                if (value == null) {
                    statement.c0(13);
                } else {
                    statement.o(13, value);
                }
            }

            @Override
            public final String b() {
                // OR IGNORE: a row that breaks a uniqueness constraint is skipped without error,
                // and the stored row is kept, not replaced.
                return "INSERT OR IGNORE INTO `Chunks` (`chunkId`,`villageId`,`lastUpdated`,`isCore`,`bottomRightLongitude`,`topRightLongitude`,`bottomRightLatitude`,`topRightLatitude`,`bottomLeftLongitude`,`topLeftLongitude`,`bottomLeftLatitude`,`topLeftLatitude`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new j_2(roomDatabase, 0) {
            @Override
            public final void d(f_2 statement, Object obj) {
                ChunkEntity chunk = (ChunkEntity) obj;
                String str = chunk.chunkId;
                if (str == null) {
                    statement.c0(1);
                } else {
                    statement.o(1, str);
                }
                statement.H(2, chunk.villageId);
                // Bindings 1 to 13 repeat the insert adapter's. Both must change together whenever
                // the column list changes.
                Long epochOf = converters.getEpochOf(chunk.lastUpdated);
                if (epochOf == null) {
                    statement.c0(3);
                } else {
                    statement.H(3, epochOf);
                }
                statement.H(4, (long) (chunk.isCore ? 1 : 0));
                statement.u(5, chunk.bottomRightLongitude);
                statement.u(6, chunk.topRightLongitude);
                statement.u(7, chunk.bottomRightLatitude);
                statement.u(8, chunk.topRightLatitude);
                statement.u(9, chunk.bottomLeftLongitude);
                statement.u(10, chunk.topLeftLongitude);
                statement.u(11, chunk.bottomLeftLatitude);
                statement.u(12, chunk.topLeftLatitude);
                WorkTypeConverter converter = converters;
                ApprovalStatus status = chunk.status;
                Objects.requireNonNull(converter);
                n8.e_2.u(status, "status");
                String value = status.getValue();
                if (value == null) {
                    statement.c0(13);
                } else {
                    statement.o(13, value);
                }
                // Index 14 is the WHERE key. It comes from the same chunkId as index 1, so the
                // row's key is rewritten to its own value.
                String str2 = chunk.chunkId;
                if (str2 == null) {
                    statement.c0(14);
                } else {
                    statement.o(14, str2);
                }
            }

            @Override
            public final String b() {
                // OR ABORT: a constraint violation aborts this statement and undoes its changes. A
                // chunkId with no row updates nothing.
                return "UPDATE OR ABORT `Chunks` SET `chunkId` = ?,`villageId` = ?,`lastUpdated` = ?,`isCore` = ?,`bottomRightLongitude` = ?,`topRightLongitude` = ?,`bottomRightLatitude` = ?,`topRightLatitude` = ?,`bottomLeftLongitude` = ?,`topLeftLongitude` = ?,`bottomLeftLatitude` = ?,`topLeftLatitude` = ?,`state` = ? WHERE `chunkId` = ?";
            }
        };
        new DeleteByVillageStatement(roomDatabase);
    }

    @Override
    public final Object getChunksByVillage(long villageId, bp.d_2<? super List<ChunkEntity>> continuation) {
        z_2 query = z_2.g("SELECT * FROM Chunks WHERE villageId = ?", 1);
        query.H(1, villageId);
        return h_2.k(this.database, false, new CancellationSignal(), new Callable<ArrayList<ChunkEntity>>() {
            @Override
            public final ArrayList<ChunkEntity> call() {
                ChunkDao2 chunkDao = ChunkDao2.this;
                Cursor cursor = h_2.m(chunkDao.database, query, false);
                try {
                    // Column positions are resolved once before the loop, not per row.
                    int chunkIdIndex = g_2.A(cursor, "chunkId");
                    int villageIdIndex = g_2.A(cursor, "villageId");
                    int lastUpdatedIndex = g_2.A(cursor, "lastUpdated");
                    int isCoreIndex = g_2.A(cursor, "isCore");
                    int bottomRightLongitudeIndex = g_2.A(cursor, "bottomRightLongitude");
                    int topRightLongitudeIndex = g_2.A(cursor, "topRightLongitude");
                    int bottomRightLatitudeIndex = g_2.A(cursor, "bottomRightLatitude");
                    int topRightLatitudeIndex = g_2.A(cursor, "topRightLatitude");
                    int bottomLeftLongitudeIndex = g_2.A(cursor, "bottomLeftLongitude");
                    int topLeftLongitudeIndex = g_2.A(cursor, "topLeftLongitude");
                    int bottomLeftLatitudeIndex = g_2.A(cursor, "bottomLeftLatitude");
                    int topLeftLatitudeIndex = g_2.A(cursor, "topLeftLatitude");
                    int stateIndex = g_2.A(cursor, "state");
                    // Sized to the row count. No rows yields an empty list, never null.
                    ArrayList<ChunkEntity> chunks = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String chunkId = cursor.isNull(chunkIdIndex) ? null : cursor.getString(chunkIdIndex);
                        long rowVillageId = cursor.getLong(villageIdIndex);
                        // isNull is checked first so a NULL lastUpdated reaches fromEpoch as null
                        // rather than as a number.
                        Long epoch = cursor.isNull(lastUpdatedIndex) ? null : cursor.getLong(lastUpdatedIndex);
                        wq.e_2 lastUpdated = chunkDao.converters.fromEpoch(epoch);
                        // Any non-zero value counts as true, matching the 1/0 written by the
                        // adapters.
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
                    // Runs on success and on a mapping exception alike, so the cursor never stays
                    // open.
                    cursor.close();
                    query.B();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getChunkByVillageAndId(long villageId, String chunkId, bp.d_2<? super ChunkEntity> continuation) {
        // LIMIT 1 means at most one row. If several match, which one is returned is not fixed by
        // the query.
        z_2 query = z_2.g("SELECT * FROM Chunks WHERE villageId = ? AND chunkId = ? LIMIT 1", 2);
        query.H(1, villageId);
        // In SQL, chunkId = NULL never matches, so a null chunkId always yields a null result.
        if (chunkId == null) {
            query.c0(2);
        } else {
            query.o(2, chunkId);
        }
        return h_2.k(this.database, false, new CancellationSignal(), new Callable<ChunkEntity>() {
            @Override
            public final ChunkEntity call() {
                ChunkDao2 chunkDao = ChunkDao2.this;
                Cursor cursor = h_2.m(chunkDao.database, query, false);
                try {
                    int chunkIdIndex = g_2.A(cursor, "chunkId");
                    int villageIdIndex = g_2.A(cursor, "villageId");
                    int lastUpdatedIndex = g_2.A(cursor, "lastUpdated");
                    int isCoreIndex = g_2.A(cursor, "isCore");
                    int bottomRightLongitudeIndex = g_2.A(cursor, "bottomRightLongitude");
                    int topRightLongitudeIndex = g_2.A(cursor, "topRightLongitude");
                    int bottomRightLatitudeIndex = g_2.A(cursor, "bottomRightLatitude");
                    int topRightLatitudeIndex = g_2.A(cursor, "topRightLatitude");
                    int bottomLeftLongitudeIndex = g_2.A(cursor, "bottomLeftLongitude");
                    int topLeftLongitudeIndex = g_2.A(cursor, "topLeftLongitude");
                    int bottomLeftLatitudeIndex = g_2.A(cursor, "bottomLeftLatitude");
                    int topLeftLatitudeIndex = g_2.A(cursor, "topLeftLatitude");
                    int stateIndex = g_2.A(cursor, "state");
                    // Stays null when no row matches, and the continuation then receives null.
                    ChunkEntity chunkEntity = null;
                    if (cursor.moveToFirst()) {
                        String rowChunkId = cursor.isNull(chunkIdIndex) ? null : cursor.getString(chunkIdIndex);
                        long rowVillageId = cursor.getLong(villageIdIndex);
                        Long epoch = cursor.isNull(lastUpdatedIndex) ? null : Long.valueOf(cursor.getLong(lastUpdatedIndex));
                        wq.e_2 lastUpdated = chunkDao.converters.fromEpoch(epoch);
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
                    return chunkEntity;
                } finally {
                    cursor.close();
                    query.B();
                }
            }
        }, continuation);
    }

    @Override
    public final wp.f_2<List<ChunkEntity>> observeChunksByVillage(long villageId) {
        z_2 query = z_2.g("SELECT * FROM Chunks WHERE villageId = ?", 1);
        query.H(1, villageId);
        // Same row mapping as getChunksByVillage; keep the three readers in step.
        return h_2.g(this.database, false, new String[]{"Chunks"}, new Callable<ArrayList<ChunkEntity>>() {
            @Override
            public final ArrayList<ChunkEntity> call() {
                ChunkDao2 chunkDao = ChunkDao2.this;
                Cursor cursor = h_2.m(chunkDao.database, query, false);
                try {
                    int chunkIdIndex = g_2.A(cursor, "chunkId");
                    int villageIdIndex = g_2.A(cursor, "villageId");
                    int lastUpdatedIndex = g_2.A(cursor, "lastUpdated");
                    int isCoreIndex = g_2.A(cursor, "isCore");
                    int bottomRightLongitudeIndex = g_2.A(cursor, "bottomRightLongitude");
                    int topRightLongitudeIndex = g_2.A(cursor, "topRightLongitude");
                    int bottomRightLatitudeIndex = g_2.A(cursor, "bottomRightLatitude");
                    int topRightLatitudeIndex = g_2.A(cursor, "topRightLatitude");
                    int bottomLeftLongitudeIndex = g_2.A(cursor, "bottomLeftLongitude");
                    int topLeftLongitudeIndex = g_2.A(cursor, "topLeftLongitude");
                    int bottomLeftLatitudeIndex = g_2.A(cursor, "bottomLeftLatitude");
                    int topLeftLatitudeIndex = g_2.A(cursor, "topLeftLatitude");
                    int stateIndex = g_2.A(cursor, "state");
                    ArrayList<ChunkEntity> chunks = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String chunkId = cursor.isNull(chunkIdIndex) ? null : cursor.getString(chunkIdIndex);
                        long rowVillageId = cursor.getLong(villageIdIndex);
                        Long epoch = cursor.isNull(lastUpdatedIndex) ? null : cursor.getLong(lastUpdatedIndex);
                        wq.e_2 lastUpdated = chunkDao.converters.fromEpoch(epoch);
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
                    // Only the cursor is closed here. The query stays bound in case call() runs
                    // again, and is released in finalize.
                    cursor.close();
                }
            }

            // The query is released only when the observing callable is collected
            @Override
            public final void finalize() {
                query.B();
            }
        });
    }

    @Override
    public final Object updateChunk(ChunkEntity chunkEntity, bp.d_2<? super xo.j_2> continuation) {
        return h_2.j(this.database, new Callable<xo.j_2>() {
            @Override
            public final xo.j_2 call() {
                ChunkDao2 chunkDao = ChunkDao2.this;
                // The statement runs between c() and s(). If it throws, s() is skipped while o()
                // in finally still runs.
                chunkDao.database.c();
                try {
                    j_2 adapter = chunkDao.updateAdapter;
                    ChunkEntity chunk = chunkEntity;
                    // The statement taken from the adapter is handed back through c(statement)
                    // even if binding or execution throws.
                    f_2 statement = adapter.a();
                    try {
                        adapter.d(statement, chunk);
                        statement.q();
                    } finally {
                        adapter.c(statement);
                    }
                    ChunkDao2.this.database.s();
                    return xo.j_2.a;
                } finally {
                    ChunkDao2.this.database.o();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertChunks(ChunkEntity[] chunks, bp.d_2<? super xo.j_2> continuation) {
        return h_2.j(this.database, new Callable<xo.j_2>() {
            @Override
            public final xo.j_2 call() {
                ChunkDao2 chunkDao = ChunkDao2.this;
                chunkDao.database.c();
                try {
                    // The whole array goes through one c()/s() pair. Rows that conflict are
                    // skipped by INSERT OR IGNORE instead of failing the batch. An empty array
                    // still passes through c(), s() and o().
                    chunkDao.insertAdapter.g(chunks);
                    ChunkDao2.this.database.s();
                    return xo.j_2.a;
                } finally {
                    ChunkDao2.this.database.o();
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateChunkStatus(long villageId, String chunkId, ApprovalStatus approvalStatus, wq.e_2 timestamp, bp.d_2<? super xo.j_2> continuation) {
        // The arguments are captured in ChunkQueryLambda and passed, with the continuation, to
        // x_2.b. The lambda later calls the status helper with this DAO.
        return x_2.b(this.database, new ChunkQueryLambda(this, villageId, chunkId, approvalStatus, timestamp), continuation);
    }
}
