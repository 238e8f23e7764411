/*
 * Small int helpers. isEqual and decrement throw a NullPointerException through throw null when
 * their first argument is zero.
 */
package app.dispatch;

/** Helpers over one-based int constants. */
public final class IntUtils {
    public static final int ONE_TO_NINE_RANGE[] = {1, 2, 3, 4, 5, 6, 7, 8, 9};

    public static boolean isEqual(int a, int b) {
        if (a == 0) {
            throw null;
        }
        return a == b;
    }

    public static int decrement(int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }

    /**
     * copyPrefix(3) gives {1, 2, 3}; any n above 9 makes arraycopy throw.
     */
    public static int[] copyPrefix(int n) {
        int[] out = new int[n];
        System.arraycopy(ONE_TO_NINE_RANGE, 0, out, 0, n);
        return out;
    }

}
