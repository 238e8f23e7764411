/*
 * Carries the arguments of one status update into a Room transaction. ChunkDao2.updateChunkStatus
 * builds it and withTransaction invokes it with a continuation; invoke then forwards the stored
 * DAO, village id, chunk id, status and timestamp to ChunkDao.UpdateStatusHelper.updateChunkStatus
 * and returns that call's result.
 */
package app.chunks;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class ChunkQueryLambda implements Function1 {
    public final ChunkDao2 dao;
    public final long villageId;
    public final String chunkId;
    public final ApprovalStatus status;
    public final org.threeten.bp.LocalDateTime timestamp;

    public ChunkQueryLambda(ChunkDao2 chunkDao, long villageId, String chunkId, ApprovalStatus approvalStatus, org.threeten.bp.LocalDateTime timestamp) {
        this.dao = chunkDao;
        this.villageId = villageId;
        this.chunkId = chunkId;
        this.status = approvalStatus;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        ChunkDao2 chunkDao = this.dao;
        long villageId = this.villageId;
        String chunkId = this.chunkId;
        ApprovalStatus approvalStatus = this.status;
        org.threeten.bp.LocalDateTime timestamp = this.timestamp;
        // The argument must be a Continuation. Anything else throws ClassCastException before the helper
        // runs.
        Continuation continuation = (Continuation) obj;
        // A null DAO throws NullPointerException here, before the helper is reached.
        Objects.requireNonNull(chunkDao);
        return ChunkDao.UpdateStatusHelper.updateChunkStatus(chunkDao, villageId, chunkId, approvalStatus, timestamp, continuation);
    }
}
