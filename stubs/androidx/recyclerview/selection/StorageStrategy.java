/*
 * Stand-in for androidx.recyclerview:recyclerview-selection (no registry here serves it): names
 * the type of the selection keys. Own code, only the members the app calls.
 */
package androidx.recyclerview.selection;

public final class StorageStrategy<K> {
    private final Class<K> keyType;

    private StorageStrategy(Class<K> keyType) {
        this.keyType = keyType;
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>(Long.class);
    }
}
