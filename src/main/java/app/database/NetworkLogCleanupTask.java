/*
 * Deletes network log rows with response code 0 and no error message from two tables reached
 * through the shared holder; in the main table a row must also have no gRPC method name. A store
 * is skipped when its database manager is null.
 */
package app.database;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

/**
 * Removes stored network logs that have no response code and no error recorded.
 */
public final class NetworkLogCleanupTask implements Runnable {
    public final DatabaseHolder holder;

    @Override
    public final void run() {
        DatabaseManager databaseManager = this.holder.networkLogStore.databaseManager;
        String str = "delete from apm_network_log where response_code = 0 and grpc_method_name is NULL and error_message is NULL";
        if (databaseManager != null) {
            // Each database is opened, written and closed within its own block, so no connection
            // stays open between the two deletes.
            SQLiteDatabaseWrapper database = databaseManager.openDatabase();
            database.execSQL(str);
            database.close();
        }
        DatabaseManager databaseManager2 = this.holder.danglingNetworkLogStore.databaseManager;
        if (databaseManager2 != null) {
            SQLiteDatabaseWrapper database2 = databaseManager2.openDatabase();
            // Unlike the main table's query, this one does not test a gRPC column.
            str = "delete from dangling_apm_network_log where response_code = 0 and error_message is NULL";
            database2.execSQL(str);
            database2.close();
        }
    }

    public NetworkLogCleanupTask(DatabaseHolder holder) {
        this.holder = holder;
    }
}
