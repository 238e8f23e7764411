/*
 * Lazily maps each source item through transform as it is pulled. Results are not cached: each
 * iterator() call walks the source again and runs transform again, once per next call.
 */
package app.sequence;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A sequence which returns the results of applying the given [transform] function
 * to the underlying [sequence].
 */
public final class TransformSequence<T, R> implements Sequence<R> {
    public final Sequence<T> sequence;
    public final Function1<T, R> transform;

    public TransformSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        this.sequence = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public final Iterator<R> iterator() {
        final class TransformIterator implements Iterator<R>, KMappedMarker {
            /**
             * The source iterator is obtained as soon as iterator() builds this object, before any
             * hasNext or next call.
             */
            public final Iterator<T> iterator = TransformSequence.this.sequence.iterator();

            @Override
            public final R next() {
                // Transform runs only here, so hasNext never calls it, and skipping an item
                // without calling next never transforms that item.
                return TransformSequence.this.transform.invoke(iterator.next());
            }

            @Override
            public final boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformIterator();
    }
}
