/*
 * Resets non-fatal storage by clearing occurrences and recreating the non_fatal table empty. If
 * any statement fails, it falls back to a separate migration.
 */
package app.valralin.db;

import android.database.sqlite.SQLiteDatabase;

import com.instabug.library.util.InstabugSDKLogger;

public final class NonFatalTable extends NonFatalTableBase {

    public final SQLiteDatabase database;

    public NonFatalTable(SQLiteDatabase database) {
        super(database);
        this.database = database;
    }
   
    public final void resetTable() {
        try {
            // Occurrences are deleted first, then the table is dropped and recreated with the
            // listed columns, so no old non_fatal rows survive the reset.
            String[] resetCommands = new String[]{
                    "DELETE FROM non_fatal_occurrence",
                    "DROP TABLE IF EXISTS non_fatal",
                    "CREATE TABLE IF NOT EXISTS non_fatal ( id INTEGER PRIMARY KEY AUTOINCREMENT," + "exception_type TEXT," + "declaring_class TEXT," + "file_name TEXT," + "method_name TEXT," + "message TEXT," + "stackTrace TEXT," + "line_number INTEGER," + "priority INTEGER DEFAULT 0)"
            };
            for (String resetCommand : resetCommands) {
                database.execSQL(resetCommand);
            }
        } catch (Exception e) {
            InstabugSDKLogger.e("IBG-Core", "Error while migrating to DB version: " + 5, e);
            // Runs when any statement throws; statements that already ran stay applied because no
            // transaction wraps them here.
            new NonFatalFallbackMigration(database).migrate();
        }
    }
}
