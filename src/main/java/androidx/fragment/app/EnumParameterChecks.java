package androidx.fragment.app;

import kotlin.jvm.internal.Intrinsics;

/**
 * The non-null parameter check for an enum passed as its int code, where 0 stands for null.
 */
public final class EnumParameterChecks {
    public static void check(int value, String paramName) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, paramName);
        }
    }
}
