/*
 * Carries the table and column names the cleaner uses to select and delete rows; the builder is
 * only checked for null.
 */
package disposal;

public final class UserDataQuery extends Query {

    public final Builder builder;

    public final String tableName;
    public final String uuidColumn;
    public final String lastSeenColumn;

    public UserDataQuery(Builder builder, String tableName, String uuidColumn, String lastSeenColumn) {
        this.builder = builder;
        this.tableName = tableName;
        this.uuidColumn = uuidColumn;
        this.lastSeenColumn = lastSeenColumn;
    }
}
