/*
 * One-argument Kotlin function that turns any Number into the decimal string of its int value,
 * used to join integers.
 */
package app.work.convert;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class IntStringFormatter extends Lambda implements Function1 {
    public static final IntStringFormatter INSTANCE = new IntStringFormatter();

    public IntStringFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // intValue truncates, so 3.9 would give "3".
        int intValue = ((Number) obj).intValue();
        return String.valueOf(intValue);
    }
}
