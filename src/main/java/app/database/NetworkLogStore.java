package app.database;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;

/**
 * A network log table's store; its database manager may be null.
 */
public final class NetworkLogStore {
    public final DatabaseManager databaseManager;

    public NetworkLogStore(DatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
    }
}
