package disposal;

/**
 * If any checker returns true, an expired record is kept.
 */
@Deprecated
public interface InUseChecker {
    /**
     * Checks if the item on which this interface is implemented is still in use.
     * @return true if this item is still in use, else false
     */
    boolean isInUse();
}
