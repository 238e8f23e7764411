package services;

import provider.StoreProvider;

/**
 * Holds the single store provider of the launch tracking.
 */
public final class ServiceLocator {
    private static StoreProvider storeProvider;

    public static synchronized StoreProvider getStoreProvider() {
        if (storeProvider == null) {
            storeProvider = new StoreProvider();
        }
        return storeProvider;
    }
}
