package util;

/**
 * The state a supplier reads its value under.
 */
public final class SupplierState {
}
