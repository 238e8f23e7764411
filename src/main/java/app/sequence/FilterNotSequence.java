package app.sequence;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

/**
 * A sequence that returns values from the underlying [sequence]
 * that either match or do not match the [predicate].
 */
public final class FilterNotSequence<T> implements Sequence<T> {
    public final Sequence<T> sequence;
    public final boolean sendWhen;
    public final Function1<T, Boolean> predicate;

    public FilterNotSequence(Sequence sequence, Function1 predicate) {
        this.sequence = sequence;
        // Always false here, so the iterator keeps only items for which the predicate returns
        // false.
        sendWhen = false;
        this.predicate = predicate;
    }

    @Override
    public final Iterator<T> iterator() {
        return new FilterNotSequenceIterator(this);
    }
}
