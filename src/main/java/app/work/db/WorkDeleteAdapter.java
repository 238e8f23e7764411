package app.work.db;

import androidx.annotation.NonNull;

import com.brirador.app.data.persistance.db.table.work.WorkEntity;

import k2.j_2;
import k2.u_2;

import o2.f_2;

/**
 * Deletes a row of the Works table by its id.
 */
public final class WorkDeleteAdapter extends j_2 {
    public WorkDeleteAdapter(@NonNull final u_2 database) {
        super(database, 0);
    }

    @Override
    @NonNull
    public final String b() {
        return "DELETE FROM `Works` WHERE `id` = ?";
    }

    @Override
    public final void d(@NonNull final f_2 statement,
            final Object item) {
        final WorkEntity entity = (WorkEntity) item;
        // Only id is used. A null id deletes nothing, because `id = ?` never matches NULL in SQL.
        if (entity.getId() == null) {
            statement.c0(1);
        } else {
            statement.o(1, entity.getId());
        }
    }
}
