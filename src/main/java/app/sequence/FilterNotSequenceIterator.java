/*
 * Iterator that yields only the source items whose predicate result equals sendWhen. It looks one
 * item ahead: calcNext scans forward to the next match, caches it in nextItem, and records the
 * outcome in nextState. hasNext and next both fill the cache only when nextState is -1, so
 * repeated hasNext calls never skip items.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilterNotSequenceIterator implements Iterator, KMappedMarker {
    public Object nextItem;
    public final FilterNotSequence sequence;
    public final Iterator iterator;
    public int nextState; // -1 for unknown, 0 for done, 1 for continue

    public FilterNotSequenceIterator(FilterNotSequence filterNotSequence) {
        sequence = filterNotSequence;
        iterator = filterNotSequence.sequence.iterator();
        nextState = -1;
    }

    public final void calcNext() {
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Example: with a predicate that is true for null, sendWhen false, and source [a,
            // null, b], the matches are a and b, and null is consumed and dropped.
            if (((Boolean) ((Function1) sequence.predicate).invoke(item)).booleanValue() == sequence.sendWhen) {
                nextItem = item;
                nextState = 1;
                return;
            }
        }
        // Reached only when the source is exhausted. Because the state is no longer -1, later
        // calls neither rescan nor touch the source.
        nextState = 0;
    }

    @Override
    public final boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public final Object next() {
        if (nextState == -1) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        // Clearing the cache releases the yielded item, and resetting to -1 makes the next call
        // search again.
        nextItem = null;
        nextState = -1;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
