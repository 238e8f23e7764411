package app.chunks;

import ip.l_2;

import java.util.Objects;

/**
 * Captures the arguments of updateChunkStatus, so the status helper can run later with the
 * continuation supplied at invoke time.
 */
public final class ChunkQueryLambda implements l_2 {
    public final ChunkDao2 dao;
    public final long villageId;
    public final String chunkId;
    public final ApprovalStatus status;
    public final wq.e_2 timestamp;

    public ChunkQueryLambda(ChunkDao2 chunkDao, long villageId, String chunkId, ApprovalStatus approvalStatus, wq.e_2 timestamp) {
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
        wq.e_2 timestamp = this.timestamp;
        // The argument must be a bp.d_2. Anything else throws ClassCastException before the helper
        // runs.
        bp.d_2 continuation = (bp.d_2) obj;
        // A null dao fails here with NullPointerException instead of inside the helper.
        Objects.requireNonNull(chunkDao);
        return ChunkDao.UpdateStatusHelper.updateChunkStatus(chunkDao, villageId, chunkId, approvalStatus, timestamp, continuation);
    }
}
