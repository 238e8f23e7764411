/*
 * Base for a policy that pairs a data kind with its query.
 */
package disposal;

@Deprecated
public abstract class DisposalPolicy {

    public abstract DataType getDataType();

    public abstract Query getQuery();
}
