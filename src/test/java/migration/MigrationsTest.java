/*
 * Runs migration steps against an in-memory SQLite database. open() fills it with the bare tables
 * the steps touch and one ANR row, and close() discards it after each test. The first test runs
 * four steps in order, then checks the added columns, the kept ANR row, the dropped bugs table and
 * the created experiments table. The second test shows that the bugs-table step keeps the table
 * when it holds a row.
 */
package migration;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationsTest {
    private SQLiteDatabase db;

    @Before
    public void open() {
        // create(null) gives an in-memory database, so each test starts from exactly the schema
        // below and nothing carries over.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE user (uuid TEXT)");
        db.execSQL("CREATE TABLE session_table (session_id TEXT)");
        db.execSQL("CREATE TABLE anrs_table (anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT)");
        db.execSQL("CREATE TABLE bugs_table (id TEXT)");
        ContentValues anr = new ContentValues();
        anr.put("anr_id", "a1");
        db.insert("anrs_table", null, anr);
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void stepsUpgradeTheSchemaAndKeepRows() {
        Migration[] steps = {new UserLastSeenMigration(), new AnrsTableMigration(), new BugsTableMigration(),
                new CreateExperimentsTableMigration()};
        for (Migration step : steps) step.migrate(db);

        assertTrue(hasColumn("user", "last_seen"));
        assertTrue(hasColumn("session_table", "production_usage"));
        try (Cursor c = db.rawQuery("SELECT anr_id, long_message FROM anrs_table", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("a1", c.getString(0));
            // The pre-existing ANR row must read an empty string, not null, in the added
            // long_message column.
            assertEquals("", c.getString(1));
        }
        // The bugs table held no rows in this test, so the step drops it.
        assertFalse(hasTable("bugs_table"));
        assertTrue(hasTable("experiments_table"));
    }

    @Test
    public void bugsTableWithRowsIsKept() {
        ContentValues bug = new ContentValues();
        bug.put("id", "b1");
        db.insert("bugs_table", null, bug);
        new BugsTableMigration().migrate(db);
        assertTrue(hasTable("bugs_table"));
    }

    private boolean hasTable(String table) {
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return c.moveToFirst();
        }
    }

    private boolean hasColumn(String table, String column) {
        // LIMIT 0 returns no rows, but the cursor still carries the column names, so
        // getColumnIndex returns -1 only for a column the table lacks.
        try (Cursor c = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null)) {
            return c.getColumnIndex(column) >= 0;
        }
    }
}
