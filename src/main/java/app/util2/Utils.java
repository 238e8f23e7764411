/*
 * Static helpers: a zero check that throws a NullPointerException naming the argument, a buffer
 * taken from IntUtils.copyPrefix(8), and names for type codes one to four.
 */
package app.util2;

import app.dispatch.IntUtils;

/**
 * Helpers for the message type constants.
 */
public final class Utils {

    public static void requireNotNull(int obj, String name) {
        if (obj == 0) throw new NullPointerException(name + " must not be null");
    }

    public static int[] allocateBuffer() {
        return IntUtils.copyPrefix(8);
    }

    public static String typeName(int type) {
        if (type == 1) return "MESSAGE"; else if (type == 2) return "IMAGE"; else if (type == 3) return "AUDIO"; else if (type == 4) return "VIDEO";
        // Codes outside one to four return the text "null", not a null reference.
        return "null";
    }
}
