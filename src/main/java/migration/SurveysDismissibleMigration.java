/*
 * Adds an isDismissible column to surveys_table; existing and new rows default to 1.
 */
package migration;

import android.database.sqlite.SQLiteDatabase;

public final class SurveysDismissibleMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE surveys_table ADD COLUMN isDismissible BOOLEAN DEFAULT 1");
    }
}
