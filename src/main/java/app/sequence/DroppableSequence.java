package app.sequence;

import kotlin.sequences.Sequence;

/**
 * A sequence that can drop its first items as one new sequence instead of a nested one.
 */
public interface DroppableSequence<T> extends Sequence<T> {
    Sequence<T> drop(int n);
}
