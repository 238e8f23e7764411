/*
 * Deletes stored rows that have outlived their data type's maximum age. run walks the policies in
 * list order. For each policy it reads identifier and timestamp pairs from that policy's table,
 * tests each pair for expiry, and deletes the matching rows one at a time. Each read and each
 * delete opens and closes its own database handle, so no connection is held between steps.
 */
package disposal;

import android.database.Cursor;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ExpiredDataCleaner implements Runnable {

    public final PolicyList policyList;

    public ExpiredDataCleaner(PolicyList policyList) {
        this.policyList = policyList;
    }

    @Override
    public void run() {
        // An unchecked exception escaping one policy's cleanup stops the remaining policies from
        // running.
        for (DisposalPolicy policy : policyList.policies) {
            deleteExpiredRecords(policy.getQuery(), policy.getDataType());
        }
    }

    private void deleteExpiredRecords(Query query, DataType info) {
        long maxAgeMillis = info.getMaxAgeMillis();
        List<InUseChecker> inUseCheckers = Collections.emptyList();

        // All rows are read before any is deleted, so deletions never interleave with an open
        // cursor.
        List<CachedRecord> records = fetchCachedRecords(query);
        for (CachedRecord record : records) {
            if (isExpired(record, maxAgeMillis) && !isInUse(record, inUseCheckers)) {
                deleteRecord(record, query);
            }
        }
    }

    /**
     * A stored timestamp of 0 means the row never expires; otherwise, with ttl 1000 ms and a
     * timestamp 1500 ms old, aliveTime 1500 > 1000 marks it expired, while at exactly 1000 it is
     * kept.
     */
    private boolean isExpired(CachedRecord record, long ttlMillis) {
        if (record.timestamp.value == 0) {
            return false;
        }

        long aliveTime = System.currentTimeMillis() - record.timestamp.value;
        return aliveTime > ttlMillis;
    }

    private boolean isInUse(CachedRecord record, List<InUseChecker> checkers) {
        for (InUseChecker checker : checkers) {
            if (checker.isInUse()) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private List<CachedRecord> fetchCachedRecords(Query query) {
        List<CachedRecord> cachedRecords = new ArrayList<>();

        String tableName;
        String identifierColumn;
        String timestampColumn;

        // The cast and requireNonNull run before the database opens, so a query of another type or
        // a null builder throws without touching storage.
        UserDataQuery userDataQuery = (UserDataQuery) query;
        tableName = userDataQuery.tableName;
        identifierColumn = userDataQuery.uuidColumn;
        timestampColumn = userDataQuery.lastSeenColumn;
        Objects.requireNonNull(userDataQuery.builder);

        SQLiteDatabaseWrapper database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;

        try {
            // Only the two needed columns are selected, with no filter or ordering, so every row
            // in the table comes back.
            cursor = database.query(
                    tableName,
                    new String[]{identifierColumn, timestampColumn},
                    null,
                    null,
                    null,
                    null,
                    null);

            if (cursor != null && cursor.getCount() > 0) {
                // Column indexes are looked up once, outside the row loop.
                int uuidIndex = cursor.getColumnIndex(identifierColumn);
                int timestampIndex = cursor.getColumnIndex(timestampColumn);
                while (cursor.moveToNext()) {
                    String uuid = cursor.getString(uuidIndex);
                    long timestamp = cursor.getLong(timestampIndex);
                    KeyValue<String> uuidKeyValue = new KeyValue<>(identifierColumn, uuid);
                    KeyValue<Long> timestampKeyValue = new KeyValue<>(timestampColumn, timestamp);
                    cachedRecords.add(new CachedRecord(uuidKeyValue, timestampKeyValue));
                }
            }
        } catch (Exception e) {
            // A failed query is logged and the rows collected so far are returned, so the cleaner
            // simply deletes fewer records.
            InstabugSDKLogger.e("IBG-Core", "DB query failed: ", e);

        } finally {
            // The cursor and database are closed even when the query fails.
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }

        return cachedRecords;
    }

    private void deleteRecord(CachedRecord record, Query query) {
        String tableName;

        UserDataQuery userDataQuery = (UserDataQuery) query;
        tableName = userDataQuery.tableName;

        // Matching on both identifier and timestamp means a row whose timestamp changed after it
        // was read is left in place.
        String selection = record.identifier.key + " = ? AND " +
                record.timestamp.key + " = ?";

        String[] selectionArgs = new String[]{
                record.identifier.value,
                record.timestamp.value.toString()};

        SQLiteDatabaseWrapper database = DatabaseManager.getInstance().openDatabase();

        try {
            // endTransaction in the finally block rolls the delete back if it throws before
            // setTransactionSuccessful is reached.
            database.beginTransaction();
            database.delete(tableName, selection, selectionArgs);
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
            database.close();
        }
    }
}
