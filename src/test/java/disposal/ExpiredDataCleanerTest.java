/*
 * Seeds the user table in the SDK's database with three rows of differing last-seen times, then
 * runs ExpiredDataCleaner with only the user-data policy. Only the row older than the policy's
 * maximum age should be removed. The row with last_seen 0 is expected to stay.
 */
package disposal;

import android.app.Application;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpiredDataCleanerTest {

    @Test
    public void removesOnlyExpiredUsers() {
        DatabaseManager.init(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        SQLiteDatabaseWrapper db = DatabaseManager.getInstance().openDatabase();
        // The SDK's database outlives a test; a user the app's start stored there is no part of this.
        db.delete("user", null, null);
        // This row is one minute past the maximum age, so it is the only one beyond the cutoff.
        // The recent row is one minute old.
        insert(db, "old", now - DataType.USER_DATA.getMaxAgeMillis() - 60_000);
        insert(db, "recent", now - 60_000);
        insert(db, "never", 0);

        new ExpiredDataCleaner(new PolicyList(Collections.singletonList(new UserDataPolicy(DataType.USER_DATA)))).run();

        db = DatabaseManager.getInstance().openDatabase();
        StringBuilder left = new StringBuilder();
        // Ordering by uuid makes the joined string fixed: never sorts before recent, and old must
        // be absent.
        try (Cursor c = db.query("user", new String[]{"uuid"}, null, null, null, null, "uuid")) {
            while (c.moveToNext()) left.append(c.getString(0)).append(' ');
        }
        assertEquals("never recent ", left.toString());
    }

    private static void insert(SQLiteDatabaseWrapper db, String uuid, long lastSeen) {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("last_seen", lastSeen);
        db.insert("user", null, values);
    }
}
