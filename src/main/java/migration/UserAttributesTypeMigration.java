/*
 * Adds an integer type column to user_attributes_table; existing rows get 0.
 */
package migration;

import android.database.sqlite.SQLiteDatabase;

public final class UserAttributesTypeMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE user_attributes_table ADD COLUMN type INTEGER DEFAULT 0");
    }
}
