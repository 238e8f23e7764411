/*
 * Shared sequence with no items: drop returns the same instance for any n, and iteration uses
 * Kotlin's shared empty iterator.
 */
package app.sequence;

import kotlin.sequences.Sequence;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Sequence drop(int n) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
