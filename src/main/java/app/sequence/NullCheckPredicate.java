/*
 * Shared one-argument function that returns true only for a null argument; used as a
 * FilterNotSequence predicate, it lets only non-null items through.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NullCheckPredicate extends Lambda implements Function1 {
    public static final NullCheckPredicate INSTANCE = new NullCheckPredicate();

    public NullCheckPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        return o == null;
    }
}
