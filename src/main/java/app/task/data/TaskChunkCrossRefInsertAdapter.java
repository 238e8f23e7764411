/*
 * Binds one TaskChunkCrossRef into an insert of a TaskChunkCrossRef row: taskId goes to the first
 * placeholder, and chunkId, or SQL NULL when it is null, goes to the second. Under OR ABORT a
 * constraint conflict throws instead of skipping the row.
 */
package app.task.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class TaskChunkCrossRefInsertAdapter extends EntityInsertionAdapter {
    public TaskChunkCrossRefInsertAdapter(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `TaskChunkCrossRef` (`taskId`,`chunkId`) VALUES (?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement stmt, final Object item) {
        final TaskChunkCrossRef entity = (TaskChunkCrossRef) item;
        stmt.bindLong(1, entity.taskId);
        final String chunkId = entity.chunkId;
        if (chunkId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, chunkId);
        }
    }
}
