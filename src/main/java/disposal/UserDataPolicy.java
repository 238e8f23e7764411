/*
 * Disposal policy for the user table, identifying rows by uuid and aging them by last_seen; the
 * caller supplies the data type.
 */
package disposal;

public final class UserDataPolicy extends DisposalPolicy {

    public final DataType type;

    public final String tableName;
    public final String uuidColumn;
    public final String lastSeenColumn;

    public UserDataPolicy(DataType type) {
        this.type = type;
        this.tableName = "user";
        this.uuidColumn = "uuid";
        this.lastSeenColumn = "last_seen";
    }

    @Override
    public DataType getDataType() {
        return type;
    }

    /**
     * Each call builds a new query with a fresh, empty builder.
     */
    @Override
    public Query getQuery() {
        return new UserDataQuery(new Query.Builder(), tableName, uuidColumn, lastSeenColumn);
    }
}
