/*
 * Adds a production_usage column to session_table, then rebuilds anrs_table through a temporary
 * copy so that it gains a long_message column. The six existing columns are copied across, the old
 * table is dropped, and the copy is renamed into its place.
 */
package migration;

import android.database.sqlite.SQLiteDatabase;

public final class AnrsTableMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        // This requires that session_table does not already have production_usage, or SQLite
        // raises an error and the rebuild below never runs.
        db.execSQL("Alter TABLE session_table ADD COLUMN production_usage TEXT");
        db.execSQL("CREATE TABLE IF NOT EXISTS anrs_table_temp ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\")");
        db.execSQL("INSERT INTO anrs_table_temp(anr_id,anr_main_thread_data,anr_rest_of_threads_data,anr_upload_state,temporary_server_token,state) SELECT anr_id,anr_main_thread_data,anr_rest_of_threads_data,anr_upload_state,temporary_server_token,state FROM anrs_table");
        // The drop must follow the copy, or the rows would be lost before being read.
        db.execSQL("DROP TABLE IF EXISTS anrs_table");
        db.execSQL("ALTER TABLE anrs_table_temp RENAME TO anrs_table");
    }
}
