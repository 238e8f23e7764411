/*
 * One schema change applied to a database; lambdas can implement it.
 */
package migration;

import android.database.sqlite.SQLiteDatabase;

@FunctionalInterface
public interface Migration {
    void migrate(SQLiteDatabase db);
}
