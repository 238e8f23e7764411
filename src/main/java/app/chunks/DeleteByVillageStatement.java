/*
 * Holds a reusable shared statement that deletes every chunk row of one village, with the village
 * id as its single parameter.
 */
package app.chunks;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteByVillageStatement extends SharedSQLiteStatement {
    public DeleteByVillageStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Chunks WHERE villageId = ?";
    }
}
