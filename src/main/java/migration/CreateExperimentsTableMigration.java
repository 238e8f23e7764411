/*
 * Creates experiments_table with an autoincrement integer key and a text experiment column, unless
 * the table already exists.
 */
package migration;

import android.database.sqlite.SQLiteDatabase;

public final class CreateExperimentsTableMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS experiments_table ( experiment_id INTEGER PRIMARY KEY AUTOINCREMENT,experiment TEXT)");
    }
}
