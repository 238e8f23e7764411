package util;

/**
 * Supplies one value on request.
 */
public interface ObjectSupplier {
    Object get();
}
