/*
 * Supplies the delete SQL and its binding for the deleteAdapter of WorkDaoImpl. Room compiles the
 * SQL from createQuery and calls bind once for each entity passed to handleMultiple.
 */
package app.work.db;

import androidx.annotation.NonNull;

import com.brirador.app.data.persistance.db.table.work.WorkEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes a row of the Works table by its id.
 */
public final class WorkDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public WorkDeleteAdapter(@NonNull final RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM `Works` WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement,
            final Object item) {
        // Only the id is bound. A null id becomes NULL, and id = NULL matches no row, so that
        // entity deletes nothing.
        final WorkEntity entity = (WorkEntity) item;
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.id);
        }
    }
}
