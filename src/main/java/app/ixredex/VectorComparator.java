/*
 * Exposes Vector's magnitude ordering as a raw Comparator, so sorting puts shorter vectors first.
 */
package app.ixredex;

import java.util.Comparator;

public final class VectorComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Either argument that is not a Vector throws a ClassCastException.
        return ((Vector) first).compareTo((Vector) second);
    }
}
