package app.task.data;

import k2.j_2;
import k2.u_2;

public final class TaskDeleteAdapter extends j_2 {
    public TaskDeleteAdapter(final u_2 __db) {
        super(__db, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `Tasks` WHERE `taskId` = ?";
    }

    @Override
    public final void d(final o2.f_2 stmt, final Object item) {
        // Only taskId is bound. A taskId with no row deletes nothing and raises nothing.
        stmt.H(1, ((TaskEntity) item).taskId);
    }
}
