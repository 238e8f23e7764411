package app.sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Lets a Kotlin Sequence be used in for-each loops. Each loop calls the sequence's iterator()
 * again, so repeated loops work only as often as the sequence allows.
 */
public final class SequenceIterable implements Iterable<Object>, KMappedMarker {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
