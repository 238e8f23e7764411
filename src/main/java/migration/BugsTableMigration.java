/*
 * Drops bugs_table when it has no rows or cannot be queried, and keeps it when it holds data. A
 * null database does nothing. The query reads every column of every row only to count them.
 */
package migration;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class BugsTableMigration implements Migration {

    @Override
    @SuppressLint("ERADICATE_NULLABLE_DEREFERENCE")
    public void migrate(SQLiteDatabase db) {
        if (db != null) {
            try {
                try (Cursor cursor = db.query(
                        "bugs_table",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                )) {
                    // only an empty table is dropped
                    if (cursor == null || cursor.getCount() <= 0) {
                        db.execSQL("DROP TABLE IF EXISTS bugs_table");
                    }
                }
            } catch (Exception ignored) {
                // Any query failure, such as a missing table, ends up here; IF EXISTS keeps the
                // drop from failing when the table is absent.
                db.execSQL("DROP TABLE IF EXISTS bugs_table");
            }
        }
    }
}
