package util;

/**
 * Holds the state suppliers currently read under.
 */
public final class SupplierStates {
    public static volatile SupplierState current = new SupplierState();
}
