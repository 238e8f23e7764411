package app.database;

/**
 * Holds the stores of the two network log tables that NetworkLogCleanupTask clears.
 */
public final class DatabaseHolder {
    public final NetworkLogStore networkLogStore;
    public final NetworkLogStore danglingNetworkLogStore;

    public DatabaseHolder(NetworkLogStore networkLogStore, NetworkLogStore danglingNetworkLogStore) {
        this.networkLogStore = networkLogStore;
        this.danglingNetworkLogStore = danglingNetworkLogStore;
    }
}
