package app.task.data;

import k2.j_2;
import k2.u_2;

/**
 * OR ABORT makes a link that breaks a table constraint raise, so insertTaskChunkCrossRefs fails
 * instead of skipping that link.
 */
public final class TaskChunkCrossRefInsertAdapter extends j_2 {
    public TaskChunkCrossRefInsertAdapter(final u_2 __db) {
        super(__db, 1);
    }

    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `TaskChunkCrossRef` (`taskId`,`chunkId`) VALUES (?,?)";
    }

    @Override
    public final void d(final o2.f_2 stmt, final Object item) {
        final TaskChunkCrossRef entity = (TaskChunkCrossRef) item;
        stmt.H(1, entity.taskId);
        final String chunkId = entity.chunkId;
        if (chunkId == null) {
            stmt.c0(2);
        } else {
            stmt.o(2, chunkId);
        }
    }
}
