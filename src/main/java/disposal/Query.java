/*
 * Empty base type for queries; the cleaner casts each one to UserDataQuery.
 */
package disposal;

@Deprecated
public abstract class Query {

    public static final class Builder {
    }
}
