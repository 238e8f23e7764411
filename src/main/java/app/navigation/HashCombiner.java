package app.navigation;

/**
 * One step of a data class hashCode for an object field: (seed + hash of value) * factor.
 */
public final class HashCombiner {
    public static int combine(Object value, int seed, int factor) {
        return (value.hashCode() + seed) * factor;
    }
}
