/*
 * Shared Room UPDATE that sets isUploaded to 1 on the Pixels row matching the bound id and taskId,
 * bound in that order.
 */
package app.pixel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkUploadedStatement extends SharedSQLiteStatement {

    public MarkUploadedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "UPDATE Pixels SET isUploaded = 1 WHERE id = ? AND taskId = ?";
        return _query;
    }
}
