/*
 * Passes the database unchanged to VillageStore and adds no behaviour of its own.
 */
package app.valralin.db;

import android.database.sqlite.SQLiteDatabase;

import app.village.VillageStore;

public class NonFatalTableBase extends VillageStore {
    public NonFatalTableBase(SQLiteDatabase database) {
        super(database);
    }
}
