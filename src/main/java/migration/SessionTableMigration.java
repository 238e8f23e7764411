/*
 * Makes sure session_table has a production_usage column. It checks the table's column names with
 * an empty query; if the column is missing, it builds session_table_temp with the full schema,
 * copies the nineteen shared columns, drops the original and renames the copy. Any exception along
 * that path drops session_table and recreates it empty with the full schema, so its rows are lost.
 * The helpers splice table and column names into SQL without quoting, so those names must be plain
 * identifiers.
 */
package migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SessionTableMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the column names, which is all
            // getColumnIndex needs.
            String checkColumnExist = "SELECT * FROM session_table LIMIT 0";
            Cursor cursor = null;
            boolean isColumnExist = false;

            // check whether the production_usage column is already there
            try {
                cursor = db.rawQuery(checkColumnExist, new String[0]);
                // getColumnIndex returns -1 when no column has that name.
                int columnIndex = cursor.getColumnIndex("production_usage");
                if (columnIndex != -1) {
                    isColumnExist = true;
                }
            } catch (Exception ignored) {
            } finally {
                // Closing in finally releases the cursor even if the lookup threw.
                if (cursor != null) {
                    cursor.close();
                }
            }

            // A failed probe, for instance because session_table is missing, also leaves this
            // false; the copy then throws and the outer handler creates a fresh table.
            if (!isColumnExist) {
                String tempTableName = "session_table_temp";
                createTable(db, tempTableName);

                // production_usage is left out, so copied rows take that column's default; each
                // listed name must exist in both tables.
                String columnList = "session_id,started_at,duration,user_events,user_attributes,user_events_keys,user_attributes_keys,user_email,uuid,user_name,os,app_token,device,sdk_version,app_version,crash_reporting_enabled,users_page_enabled,sync_status,stitched_session_lead";

                copyColumns(db, "session_table", tempTableName, columnList);
                // Dropping only after the copy keeps the old rows readable until they are saved.
                dropTable(db, "session_table");
                // The rename can only succeed because the original name was freed by the drop.
                renameTable(db, tempTableName, "session_table");
            }
        } catch (Exception ignored) {
            // remove the session table if there is any error
            dropTable(db, "session_table");
            // then create a new one that has all the needed columns
            createTable(db, "session_table");
        }
    }

    /**
     * Builds a CREATE TABLE IF NOT EXISTS statement for the twenty-column session schema under the
     * given name; if a table with that name already exists, it is left unchanged even if its
     * columns differ.
     */
    public void createTable(SQLiteDatabase db, String tableName) {
        StringBuilder sessionTable = new StringBuilder();
        String createStatement = "CREATE TABLE IF NOT EXISTS ";


        sessionTable.append(createStatement)
                .append(tableName)
                .append(" ( ")
                .append("session_id")
                .append(" TEXT, ")
                .append("started_at")
                .append(" INTEGER, ")
                .append("duration")
                .append(" INTEGER, ")
                .append("user_events")
                .append(" TEXT, ")
                .append("user_attributes")
                .append(" TEXT, ")
                .append("user_events_keys")
                .append(" TEXT, ")
                .append("user_attributes_keys")
                .append(" TEXT, ")
                .append("user_email")
                .append(" TEXT, ")
                .append("uuid")
                .append(" TEXT, ")
                .append("user_name")
                .append(" TEXT, ")
                .append("os")
                .append(" TEXT, ")
                .append("app_token")
                .append(" TEXT, ")
                .append("device")
                .append(" TEXT, ")
                .append("sdk_version")
                .append(" TEXT, ")
                .append("app_version")
                .append(" TEXT, ")
                .append("crash_reporting_enabled")
                .append(" INTEGER, ")
                .append("users_page_enabled")
                .append(" INTEGER, ")
                .append("sync_status")
                .append(" INTEGER, ")
                .append("production_usage")
                .append(" TEXT DEFAULT \"\", ")
                .append("stitched_session_lead")
                .append(" INTEGER )");

        String query = sessionTable.toString();
        db.execSQL(query);
    }

    /**
     * IF EXISTS makes dropping an absent table a no-op instead of an error.
     */
    public void dropTable(SQLiteDatabase db, String tableName) {
        // drop the old table
        StringBuilder query = new StringBuilder();
        query.append("DROP TABLE IF EXISTS ")
                .append(tableName)
                .append("");
        String dropQuery = query.toString();
        db.execSQL(dropQuery);
    }

    /**
     * SQLite refuses the rename if newTableName is already taken, which is why callers drop the
     * original first.
     */
    private void renameTable(SQLiteDatabase db, String oldTableName, String newTableName) {
        // rename the new temp table with the old one to preserve old data
        StringBuilder renameQuery = new StringBuilder();
        String alterQuery = "ALTER TABLE ";


        renameQuery.append(alterQuery)
                .append(oldTableName)
                .append(" RENAME TO ")
                .append(newTableName);

        db.execSQL(renameQuery.toString());
    }

    /**
     * The same comma-separated list is used on both sides, so the columns match by position; for
     * example, "a,b" becomes INSERT INTO new(a,b) SELECT a,b FROM old, copying every row.
     */
    public void copyColumns(SQLiteDatabase db, String oldTable, String newTable, String columnList) {
        StringBuilder insertQuery = new StringBuilder();
        String insertStatement = "INSERT INTO ";


        insertQuery.append(insertStatement)
                .append(newTable)
                .append("(")
                .append(columnList)
                .append(") SELECT ")
                .append(columnList)
                .append(" FROM ")
                .append(oldTable);

        db.execSQL(insertQuery.toString());
    }
}
