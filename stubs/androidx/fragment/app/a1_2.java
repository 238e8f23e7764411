/*
 * Stand-in for the R8-outlined null check that the shrunk build placed in androidx.fragment.app:
 * an enum unboxed to an int (ordinal + 1) is null when it is 0. Only the member the tree calls.
 */
package androidx.fragment.app;

public final class a1_2 {
    private a1_2() {
    }

    /** Throws NullPointerException naming the parameter when the unboxed enum value is 0 (null). */
    public static void a(int value, String name) {
        if (value == 0) {
            throw new NullPointerException(name);
        }
    }
}
