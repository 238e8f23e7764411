/*
 * Immutable holder of a column name and the value read from it.
 */
package disposal;

@Deprecated
public final class KeyValue<T> {

    public final String key;
    public final T value;

    public KeyValue(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
