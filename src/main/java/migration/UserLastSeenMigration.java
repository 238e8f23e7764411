/*
 * Adds an integer last_seen column to the user table; existing rows get 0.
 */
package migration;

import android.database.sqlite.SQLiteDatabase;

public final class UserLastSeenMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE user ADD COLUMN last_seen INTEGER DEFAULT 0");
    }
}
