/*
 * Adds a threads_details text column to crashes_table; if SQLite rejects the statement, the error
 * is logged instead of reaching the caller.
 */
package migration;

import android.database.sqlite.SQLiteDatabase;

import com.instabug.library.util.InstabugSDKLogger;

public final class CrashesThreadsMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        try {
            String query = "ALTER TABLE crashes_table ADD COLUMN threads_details TEXT";

            // add 'threads_details' column to Crashes table
            db.execSQL(query);
        } catch (Exception e) {
            InstabugSDKLogger.e("IBG-Core", "Error in DB migration v 26 to 27", e);
        }
    }
}
