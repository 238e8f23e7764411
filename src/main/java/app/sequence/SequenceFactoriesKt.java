package app.sequence;

import kotlin.sequences.ConstrainedOnceSequence;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public class SequenceFactoriesKt {
    /**
     * Wraps the iterator in a sequence that can be iterated only once.
     */
    public static final <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        Sequence<T> sequence = new Sequence<T>() {
            @Override
            public final Iterator<T> iterator() {
                return (Iterator<T>) iterator;
            }
        };
        // The anonymous sequence is never a ConstrainedOnceSequence, so it is always wrapped.
        // Without the wrapper, every pass would share the same iterator.
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence<>(sequence) : sequence;
    }

    /**
     * Returns a sequence starting at [seed] whose following values come from [nextFunction];
     * an empty sequence when [seed] is null.
     */
    public static final <T> Sequence<T> generateSequence(T seed, Function1<? super T, ? extends T> nextFunction) {
        final class SeedFunction extends Lambda<T> implements Function0<T> {
            public SeedFunction() {
                super(0);
            }

            @Override
            public final T invoke() {
                return seed;
            }
        }
        // A non-null seed becomes the first value through SeedFunction, which captures it.
        return seed == null ? EmptySequence.INSTANCE : new GeneratorSequence<>(new SeedFunction(), nextFunction);
    }
}
