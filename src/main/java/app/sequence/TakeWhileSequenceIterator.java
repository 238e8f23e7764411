/*
 * Iterator that yields the leading items of the source while the predicate holds, with one item of
 * look-ahead cached in nextItem and tracked by nextState. The first item that fails the predicate
 * is read and discarded, and from then on the iterator reports no more items.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class TakeWhileSequenceIterator implements Iterator, KMappedMarker {
    public Object nextItem;
    public final TakeWhileSequence sequence;
    public final Iterator iterator;
    public int nextState; // -1 for unknown, 0 for done, 1 for continue

    public TakeWhileSequenceIterator(TakeWhileSequence takeWhileSequence) {
        sequence = takeWhileSequence;
        iterator = takeWhileSequence.sequence.iterator();
        nextState = -1;
    }

    public final void calcNext() {
        // Only one source item is examined per call (an if, not a loop). Example: for [1, 2, 5, 3]
        // with x < 4, it yields 1 and 2; 5 is consumed and dropped, and 3 is never read.
        if (iterator.hasNext()) {
            Object item = iterator.next();
            if ((Boolean) ((Function1) sequence.predicate).invoke(item)) {
                nextState = 1;
                nextItem = item;
                return;
            }
        }
        // Set both when the source is exhausted and at the first failing item. Since it is not -1,
        // later hasNext or next calls never read the source again.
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
        nextItem = null;
        // Back to -1, so the next call reads and tests one more source item.
        nextState = -1;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
