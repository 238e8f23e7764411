/*
 * Immutable pairing of a row's identifier and timestamp, each carried along with its column name.
 */
package disposal;

@Deprecated
public final class CachedRecord {
    public final KeyValue<String> identifier;
    public final KeyValue<Long> timestamp;

    public CachedRecord(KeyValue<String> identifier, KeyValue<Long> timestamp) {
        this.identifier = identifier;
        this.timestamp = timestamp;
    }
}
