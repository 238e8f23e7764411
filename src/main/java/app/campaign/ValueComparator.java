/*
 * Orders objects by sort key: each argument is cast to Wrapper, its inner value to Key, and the
 * two sortKey values are compared as Comparable.
 */
package app.campaign;

import core.Key;
import core.Wrapper;
import ordering.Comparisons;

import java.util.Comparator;

/**
 * Compares based on selector value.
 */
public final class ValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return Comparisons.compareValues((Comparable) ((Key) ((Wrapper) a).inner).sortKey,
                (Comparable) ((Key) ((Wrapper) b).inner).sortKey);
    }
}
