/*
 * Binds a TaskEntity's id as the only parameter of a DELETE on Tasks by taskId, so every other
 * field of the entity is ignored and a missing id deletes nothing.
 */
package app.task.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class TaskDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public TaskDeleteAdapter(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Tasks` WHERE `taskId` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement stmt, final Object item) {
        stmt.bindLong(1, ((TaskEntity) item).id);
    }
}
