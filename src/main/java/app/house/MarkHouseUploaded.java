/*
 * Reusable Room statement that stores a server id on one HouseEntity row and sets isUploaded to 1;
 * bind the server id first, then the id.
 */
package app.house;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class MarkHouseUploaded extends SharedSQLiteStatement {
    public MarkHouseUploaded(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE HouseEntity SET serverId = ?, isUploaded = 1 WHERE id = ?";
    }
}
