/*
 * Lazily skips the first count items of the wrapped sequence. Further drop calls are folded into
 * one DropSequence with a summed count where possible. Each iterator skips its items on its first
 * hasNext or next call, not when it is created.
 */
package app.sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A sequence that returns the values from the underlying [sequence] except the first [count] ones.
 */
public final class DropSequence<T> implements Sequence<T>, DroppableSequence<T> {
    public final Sequence<T> sequence;
    public final int count;

    public DropSequence(Sequence<? extends T> sequence, int count) {
        this.sequence = (Sequence<T>) sequence;
        this.count = count;
        // The fields are set before this check, but the constructor throws, so no instance with a
        // negative count escapes. For example, a count of -1 throws IllegalArgumentException.
        if (count < 0) {
            String message = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public final Sequence<T> drop(int n) {
        // Example: a sequence dropping 3, then dropped by 2, becomes one DropSequence over the
        // original source with count 5, so iteration makes a single skip pass.
        int newCount = count + n;
        // A negative sum means the counts overflowed, so the drops are nested instead of merged.
        return newCount < 0 ? new DropSequence<>(this, n) : new DropSequence<>(sequence, newCount);
    }

    @Override
    public final Iterator<T> iterator() {
        final class DropSequenceIterator implements Iterator<T>, KMappedMarker {
            public final Iterator<T> sourceIterator;
            /**
             * Counts down while items are skipped. It stays above zero only if the source ran out
             * first.
             */
            public int left;

            public DropSequenceIterator(DropSequence<T> dropSequence) {
                sourceIterator = dropSequence.sequence.iterator();
                left = dropSequence.count;
            }

            public final void drop() {
                // Stops early if the source is shorter than count, so hasNext then returns false
                // instead of throwing. Once left is 0, later calls skip nothing.
                while (left > 0 && sourceIterator.hasNext()) {
                    sourceIterator.next();
                    left--;
                }
            }

            @Override
            public final boolean hasNext() {
                drop();
                return sourceIterator.hasNext();
            }

            @Override
            public final T next() {
                drop();
                // When the source has no more items, whatever its next throws passes straight
                // through to the caller.
                return sourceIterator.next();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropSequenceIterator(this);
    }
}
