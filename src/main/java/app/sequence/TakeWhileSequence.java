package app.sequence;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

/**
 * A sequence that returns values from the underlying [sequence] as long as they match
 * the [predicate].
 */
public final class TakeWhileSequence<T> implements Sequence<T> {
    public final Sequence<T> sequence;
    public final Function1<T, Boolean> predicate;

    public TakeWhileSequence(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        this.sequence = (Sequence<T>) sequence;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    @Override
    public final Iterator<T> iterator() {
        // Each call starts a new pass over the source, rerunning the predicate from its first
        // item.
        return new TakeWhileSequenceIterator(this);
    }
}
